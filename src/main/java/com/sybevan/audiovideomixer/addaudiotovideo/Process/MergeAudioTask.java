/*
 * Joins the files named in the service's concat list file into merge_audio_path, copying codecs;
 * -safe 0 allows absolute paths in the list. The success or failure result is only logged.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.Process;

import android.util.Log;

import com.dorsalia.ffmpeg.Videokit;

class MergeAudioTask implements Runnable {

	private AddAudioWithVideoProcess service;

	MergeAudioTask(AddAudioWithVideoProcess service) {
		this.service = service;
	}

	@Override
	public void run() {
		Log.d("merging", "start");
		String msg;
		if (Videokit.getInstance().process(
				new String[] { "-f", "concat", "-safe", "0", "-i",
						service.merged_path_string, "-codec", "copy", "-y",
						service.merge_audio_path })) {
			msg = "success";
			Log.d("merging", "start");
		} else {
			msg = "fail";
			Log.d("merging", "start");
		}
		Log.e("Audio Cut Process", msg);
	}
}
