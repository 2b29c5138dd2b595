/*
 * Extracts the audio of a time span from a video with ffmpeg inside a foreground service. onCreate
 * posts an ongoing notification and enters the foreground. Each start command stores the requested
 * codec in a static field, records the pid of a running service whose process name contains
 * "videotomp3service3", and calls VideoToMp3. VideoToMp3 saves the output path in shared
 * preferences and runs ffmpeg on a new thread. sendBroadcast then reports the result, records a
 * success or failure flag, kills the recorded process and stops the service.
 */
package com.dorsalia.ffmpeg.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.app.NotificationCompat;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.ffmpeg.Videokit;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.SharedPref;
import com.sybevan.audiovideomixer.activity.progressShowActivity;

import java.util.List;

public class VideoToMp3Service extends Service {

	private Notification myNotification;

	private static int processid;
	/**
	 * Static fields, reassigned on every start command. The worker threads read their own
	 * outputPath argument, which a later start cannot change.
	 */
	static String outputPath, audioCodec;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		Intent notificationIntent = new Intent(this,
				progressShowActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		myNotification = new NotificationCompat.Builder(this)
				.setContentTitle("Videos Editor Notification")
				.setContentText("Video generation in Progress...")
				.setTicker("Notification!").setWhen(System.currentTimeMillis())
				.setContentIntent(pendingIntent).setOngoing(true)
				.setAutoCancel(true)
				.setSmallIcon(R.mipmap.appicon).build();
		startForeground(2291, myNotification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		String videouri = intent.getStringExtra("videoUri");

		String start_value_converted = intent.getStringExtra("startTime");
		String end_value_converted = intent.getStringExtra("endTime");
		String outputpath = intent.getStringExtra("outputPath");
		// Null when the extra is absent; VideoToMp3 then substitutes "mp3".
		audioCodec = intent.getStringExtra("audiocodec");

		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> procInfos = activityManager
				.getRunningServices(1000);
		for (int j = 0; j < procInfos.size(); j++) {

			String processName = procInfos.get(j).process;
			// Later matches overwrite earlier ones, so only the last matching pid is kept for
			// sendBroadcast to kill.
			if (processName.contains("videotomp3service3")) {

				processid = procInfos.get(j).pid;
			}

		}

		// Returns at once, because the conversion runs on its own thread.
		VideoToMp3(videouri, start_value_converted, end_value_converted,
				outputpath, this);

		return Service.START_NOT_STICKY;

	}

	/**
	 * "success" records flag 2 and any other result records flag 3, in SucessFlagGetService and in
	 * the settings.
	 */
	private static void sendBroadcast(String action, String result, Context context) {
		// The two branches differ only in the flag they send and store: 2 for success, 3 for
		// anything else.
		if (result.equals("success")) {

			final Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra("success", result);
			context.sendBroadcast(intent);

			Intent in = new Intent(context, SucessFlagGetService.class);
			in.putExtra("flag", 2);
			in.putExtra("intent", "video");
			context.startService(in);
			FFmpegSettings.getSettings(context).SetSuccessFlagVideo(2);

			// Every report is sent before the process is killed, so none of them is lost when it
			// ends.
			Process.killProcess(processid);
			Intent stopIntent = new Intent(context, VideoToMp3Service.class);
			context.stopService(stopIntent);

		} else {

			final Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra("success", result);
			context.sendBroadcast(intent);

			Intent in = new Intent(context, SucessFlagGetService.class);
			in.putExtra("flag", 3);
			in.putExtra("intent", "video");
			context.startService(in);
			FFmpegSettings.getSettings(context).SetSuccessFlagVideo(3);

			Process.killProcess(processid);
			Intent stopIntent = new Intent(context, VideoToMp3Service.class);
			context.stopService(stopIntent);
		}

	}

	/**
	 * Extracts the audio of the given span of a video, re-encoded to mp3 or
	 * copied unchanged depending on the requested audio codec.
	 */
	public void VideoToMp3(final String inputPath,
			final String start_value_converted, final String end_value_converted,
			final String outputPath, final Context context) {

		// Only a null codec becomes "mp3". The check below is case-sensitive, so "MP3" or "aac"
		// both take the stream-copy path.
		if (VideoToMp3Service.audioCodec == null) {
			audioCodec = "mp3";
		}

		VideoToMp3Service.outputPath = outputPath;
		// Saved before ffmpeg runs, so the stored path is there whether the conversion later
		// succeeds or fails.
		SharedPref.setPreferencesPath(this, SharedPref.outputfilepath_string,
				VideoToMp3Service.outputPath);
		if(audioCodec.equals("mp3")){
			
			
		new Thread(new Runnable() {

			@Override
			public void run() {

				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// With -ss after -i, ffmpeg reads from the start and discards input up to the
				// start time; -t is a length counted from there, not an end time. -vn drops video,
				// and -q:a 9 sets the mp3 encoder's variable quality level.
				boolean isconverted = Videokit.getInstance().process(
						new String[] { "-progress", progressPath, "-i",
								inputPath, "-ss", start_value_converted, "-t", end_value_converted, "-vn",
								"-acodec", "mp3", "-q:a", "9", "-y",
								outputPath }) == true;

				sendBroadcast("com.dorsalia.ffmpeg.videoeditorvideotomp3",
						isconverted ? "success" : "fail", context);

			}
		}).start();
		
		}
		else{
			
			
			new Thread(new Runnable() {

				@Override
				public void run() {

					String progressPath = FFmpegBroadCastReciever
							.getVideoTextFilePath1();

					// Stream copy keeps the source audio codec without re-encoding, so ffmpeg
					// fails if the output file's format cannot hold that codec.
					boolean isconverted = Videokit.getInstance().process(
							new String[] { "-progress", progressPath, "-i",
									inputPath, "-ss", start_value_converted, "-t", end_value_converted, "-vn",
									"-acodec", "copy", "-y",
									outputPath }) == true;

					// Uses the same action as the mp3 path, so a listener receives one kind of
					// result for both codecs.
					sendBroadcast("com.dorsalia.ffmpeg.videoeditorvideotomp3",
							isconverted ? "success" : "fail", context);

				}
			}).start();
			
			
		}
	}

}
