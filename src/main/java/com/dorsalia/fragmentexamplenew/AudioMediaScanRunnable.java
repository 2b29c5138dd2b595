/*
 * Runs on the worker thread that DeleteAudioListener starts and asks the media scanner to rescan
 * the deleted path, using the activity's application context. It reads activityContext when run.
 */
package com.dorsalia.fragmentexamplenew;

import android.media.MediaScannerConnection;

class AudioMediaScanRunnable implements Runnable {
    private DeleteAudioListener owner;

    AudioMediaScanRunnable(DeleteAudioListener owner) {
        this.owner = owner;
    }

    public void run() {
        MediaScannerConnection.scanFile(
                ActivityOutputFragmentNew.activityContext.getApplicationContext(),
                new String[]{owner.path}, null,
                new AudioScanCompletedCallback(this));
    }
}
