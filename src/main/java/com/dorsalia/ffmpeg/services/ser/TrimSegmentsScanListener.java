/*
 * Scan completion callback used by scanMediaCardClient; it ignores the scanned path and URI.
 */
package com.dorsalia.ffmpeg.services.ser;

import android.media.MediaScannerConnection;
import android.net.Uri;

class TrimSegmentsScanListener implements MediaScannerConnection.OnScanCompletedListener {

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}

}
