/*
 * Completion listener for the scan started by MediaScanRunnable; onScanCompleted ignores its
 * arguments, so nothing follows the scan.
 */
package com.dorsalia.fragmentexamplenew;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {
    private MediaScanRunnable owner;

    ScanCompletedCallback(MediaScanRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
