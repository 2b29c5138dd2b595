/*
 * Cuts the service's video to the window between the two raw trim times, copying both streams, and
 * writes it to trim_video_path; the result is only logged.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.Process;

import android.util.Log;

import com.dorsalia.ffmpeg.Videokit;

class TrimVideoTask implements Runnable {

	private AddAudioWithVideoProcess service;

	TrimVideoTask(AddAudioWithVideoProcess service) {
		this.service = service;
	}

	@Override
	public void run() {
		String startTime = AddAudioWithVideoProcess
				.getTimeForTrackFormat((int) Float
						.parseFloat(service.audio_start_time_trim));
		// This is a length for -t, not an end point: start 5000 and end 20000 give "00:00:05" for
		// -ss and "00:00:15" here.
		String endTime = AddAudioWithVideoProcess
				.getTimeForTrackFormat((int) Float
						.parseFloat(""
								+ (int) (Float
										.parseFloat(service.audio_end_time_trim) - Float
										.parseFloat(service.audio_start_time_trim))));

		String msg;

		Log.e("Audio Cut Process", "" + startTime);
		if (Videokit.getInstance().process(
				new String[] { "-ss", startTime, "-i", service.video_inputpath,
						"-t", endTime, "-acodec", "copy", "-vcodec", "copy",
						"-y", service.trim_video_path })) {
			msg = "video trim success";
		} else {
			msg = "video trim fail";
		}
		Log.e("Audio Cut Process", msg);
	}
}
