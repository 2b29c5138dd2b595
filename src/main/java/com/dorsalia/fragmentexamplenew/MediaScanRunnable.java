/*
 * Runs on the thread that DeleteVideoListener starts and asks the media scanner to rescan the
 * deleted path through the application context. activityContext must still be set when it runs.
 */
package com.dorsalia.fragmentexamplenew;

import android.media.MediaScannerConnection;

class MediaScanRunnable implements Runnable {
    private DeleteVideoListener owner;

    MediaScanRunnable(DeleteVideoListener owner) {
        this.owner = owner;
    }

    public void run() {
        MediaScannerConnection.scanFile(
                ActivityOutputFragmentNew.activityContext.getApplicationContext(),
                new String[]{owner.path}, null,
                new ScanCompletedCallback(this));
    }
}
