/*
 * Completion listener for the scan started by AudioMediaScanRunnable; onScanCompleted ignores the
 * path and URI, so nothing follows the scan.
 */
package com.dorsalia.fragmentexamplenew;

import android.media.MediaScannerConnection;
import android.net.Uri;

class AudioScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {
    private AudioMediaScanRunnable owner;

    AudioScanCompletedCallback(AudioMediaScanRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
