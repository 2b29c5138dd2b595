/*
 * Receives media scanner completion for scanMediaCard and ignores it; nothing waits for the scan.
 */
package com.dorsalia.ffmpeg;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
