/*
 * Media scan completion callback that ignores the scanned path and URI it receives.
 */
package com.dorsalia.ffmpeg.services.ser;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MergeAudioScanListener implements MediaScannerConnection.OnScanCompletedListener {

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}

}
