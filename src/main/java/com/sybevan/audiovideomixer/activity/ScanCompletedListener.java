/*
 * Completion callback that scanMediaCard hands to the media scanner; it ignores the result, so a
 * scan is never waited on.
 */
package com.sybevan.audiovideomixer.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    private progressShowActivity activity;


    ScanCompletedListener(progressShowActivity target) {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
