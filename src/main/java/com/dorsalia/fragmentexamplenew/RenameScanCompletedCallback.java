/*
 * Completion listener for the scan started by RenameScanRunnable; onScanCompleted ignores the path
 * and URI, so nothing follows the scan.
 */
package com.dorsalia.fragmentexamplenew;

import android.media.MediaScannerConnection;
import android.net.Uri;

class RenameScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {
    private RenameScanRunnable owner;

    RenameScanCompletedCallback(RenameScanRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
