/*
 * Runs one ffmpeg hue and saturation filter pass over a video inside a foreground service, then
 * reports the outcome. onCreate posts an ongoing notification and enters the foreground.
 * onStartCommand records a pid, reads the paths and colour values from the intent and hands them
 * to setFilter, which runs Videokit on a new thread. When that run ends, sendBroadcast announces
 * "success" or "fail", stores a result flag, kills the recorded process and stops the service.
 */
package com.dorsalia.ffmpeg.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.app.NotificationCompat.Builder;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.ffmpeg.Videokit;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.progressShowActivity;

import java.util.List;

public class FilterService extends Service {
	/**
	 * Pid of the last running service whose process name contains "filterser", set in
	 * onStartCommand and passed to killProcess in sendBroadcast. It is static, so when nothing
	 * matches it keeps its earlier value, which is 0 before the first match.
	 */
	private static int processid;
	private Notification myNotification;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * The two branches differ only in the flag value: 2 for "success" and 3 for any other result.
	 * That value goes both to SucessFlagGetService, with "intent" set to "video", and to
	 * SetSuccessFlagVideo. The broadcast and the flag writes come before killProcess, because if
	 * the recorded pid is this service's own process, nothing after that call runs.
	 */
	private static void sendBroadcast(String actionName, String result,
			Context context) {
		// Broadcasting
		if (result.equals("success")) {
			Intent intent = new Intent();
			intent.setAction(actionName);
			intent.putExtra("success", result);
			context.sendBroadcast(intent);
			Intent intent1 = new Intent(context, SucessFlagGetService.class);
			intent1.putExtra("flag", 2);
			intent1.putExtra("intent", "video");
			context.startService(intent1);
			FFmpegSettings.getSettings(context).SetSuccessFlagVideo(2);
			Process.killProcess(processid);
			context.stopService(new Intent(context, FilterService.class));

		} else {
			Intent intent = new Intent();
			intent.setAction(actionName);
			intent.putExtra("success", result);
			context.sendBroadcast(intent);
			Intent intent1 = new Intent(context, SucessFlagGetService.class);
			intent1.putExtra("flag", 3);
			intent1.putExtra("intent", "video");
			context.startService(intent1);

			FFmpegSettings.getSettings(context).SetSuccessFlagVideo(3);
			Process.killProcess(processid);
			context.stopService(new Intent(context, FilterService.class));
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		Intent notificationIntent = new Intent(this, progressShowActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		myNotification = new Builder(this)
				.setContentTitle("Videos Editor Notification")
				.setContentText("Video generation in Progress...")
				.setTicker("Notification!")
				.setWhen(System.currentTimeMillis())
				.setContentIntent(
						PendingIntent.getActivity(this, 0, notificationIntent,
								0)).setOngoing(true).setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_launcher).build();

		// Going foreground keeps the service running while the worker thread encodes.
		// MergeVideoService uses the same id 2291.
		startForeground(2291, myNotification);
	}

	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// The loop never breaks, so when several services match, the last one in the list sets
		// processid.
		List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(1000);
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).process.contains("filterser")) {
				processid = serviceList.get(i).pid;
			}
		}

		String videoPath = intent.getStringExtra("videoUri");
		String outputPath = intent.getStringExtra("outPutPath");
		String hColor = intent.getStringExtra("hColor");
		String sColor = intent.getStringExtra("sColor");
		String bColor = intent.getStringExtra("bColor");

		setFilter(videoPath, outputPath, hColor, sColor, bColor, this);

		// Not sticky, so after the system kills the service it is not restarted with a null
		// intent, which the getStringExtra calls above could not handle.
		return START_NOT_STICKY;
	}

	/**
	 * Returns at once; the encode and the report both happen on the new thread. The colour values
	 * go into the filter verbatim: hColor "90", sColor "2" and bColor "b=1" give
	 * "[0:v]hue=90:s=2:b=1[out]". Only the filtered video and the input's audio are mapped.
	 * Because 0:a has no "?" suffix, an input without audio makes ffmpeg fail, and "fail" is
	 * reported.
	 */
	public void setFilter(final String filepath, final String finalFilePath,
			final String hColor, final String sColor, final String bColor,
			final Context context) {
		Thread startFFmpegCommand = new Thread(new Runnable() {

			@Override
			public void run() {
				String result = "";
				String mVideoProgressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();
				// -progress writes ffmpeg's progress lines to the path from getVideoTextFilePath1,
				// and -y overwrites any existing output file.
				if (Videokit
						.getInstance()
						.process(
								new String[] {
										"-progress",
										mVideoProgressPath,
										"-i",
										filepath,
										"-strict",
										"experimental",
										"-filter_complex",
										"[0:v]hue=" + hColor + ":s=" + sColor
												+ ":" + bColor + "[out]",
										"-map", "[out]", "-map", "0:a", "-q:v",
										"5", "-y", finalFilePath })) {
					result = "success";

				} else {
					result = "fail";
				}
				sendBroadcast("com.dorsalia.ffmpeg.videoeditorfilter",
						result, context);

			}
		});
		startFFmpegCommand.start();

	}

}
