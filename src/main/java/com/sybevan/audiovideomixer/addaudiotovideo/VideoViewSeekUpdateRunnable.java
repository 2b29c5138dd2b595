/*
 * Runnable for video_control_seek_handler. Each run refreshes the position bar and re-posts itself
 * after 500 ms.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

class VideoViewSeekUpdateRunnable implements Runnable {
    private AddMusicActivity activity;

    VideoViewSeekUpdateRunnable(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateVideoViewSeek();

    }
}
