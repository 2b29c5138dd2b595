/*
 * Scan-completion callback that TrimAudioProcess hands to MediaScannerConnection; its method body
 * is empty, so a finished scan has no effect.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.Process;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    private TrimAudioProcess trimAudioProcess;

    ScanCompleteListener(TrimAudioProcess trimAudioProcess) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
