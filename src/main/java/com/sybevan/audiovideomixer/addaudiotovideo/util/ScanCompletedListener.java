/*
 * A package-private MediaScannerConnection callback whose onScanCompleted has an empty body, so a
 * completed scan triggers nothing.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener{
    ScanCompletedListener(){
    }
    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
