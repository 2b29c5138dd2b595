/*
 * Scan completion callback used by TrimSegments.scanMediaCard; it ignores the scanned path and
 * URI.
 */
package com.dorsalia.ffmpeg.services.ser;

import android.media.MediaScannerConnection;
import android.net.Uri;

class TrimSegmentsFileScanListener implements MediaScannerConnection.OnScanCompletedListener {

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}

}
