/*
 * Runnable posted on audio_control_handler. Each run performs one sync pass, which re-posts this
 * runnable after 200 ms.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

class ControlSelectedAudioRunnable implements Runnable {
    private AddMusicActivity activity;

    ControlSelectedAudioRunnable(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runTimeAudioControl();
    }
}
