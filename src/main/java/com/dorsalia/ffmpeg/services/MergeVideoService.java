/*
 * Concatenates several videos into one file inside a foreground service and reports the result by
 * broadcast. onStartCommand records a pid and the progress file path, then passes the path list
 * and output path to mergeAllVideosDiffrentResolution. That method builds per-input scale and pad
 * chains into the static scaleFilters and runs Videokit on a worker thread, with a command chosen
 * by the list size. sendBroadcast then clears the video list file, sends the result, stores a
 * flag, stops the service and kills the recorded process. mergeAllVideosSameResolution instead
 * joins videos with a stream copy, driven by a concat list file.
 */
package com.dorsalia.ffmpeg.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.app.NotificationCompat.Builder;
import android.util.Log;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.ffmpeg.Videokit;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.progressShowActivity;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class MergeVideoService extends Service {
	public static long MergeVideoTotalTime;
	public static boolean CheckFor3GpVideo;
	private String outputPath;
	private String inputTextpath;
	private static String Check_video_have_audio_or_not;
	/**
	 * Pid of the last running service whose process name contains "videotomergeservice4", found in
	 * onStartCommand. sendBroadcast passes it to killProcess after the stop calls.
	 */
	private static int processid;

	private Notification myNotification;
	/**
	 * Input paths from the "allPathStringList" extra. Their order fixes the -i order, and so the
	 * [vN] and [N:a] labels in the filter graph.
	 */
	private ArrayList allPathStringList;
	/**
	 * Static. It is set in onStartCommand before either merge method starts its thread, and both
	 * commands pass it to -progress.
	 */
	static String progressFilePath;

	// filter graph prefix that scales and pads every input to 480x480
	static String scaleFilters = "";

	// reports the merge result and stops the service
	private void sendBroadcast(String actionName, String result,
			Context context) {

		// Empties the video list file before reporting. Any error here is swallowed so the broadcast and
		// flag updates still happen.
		try {
			// A PrintWriter opened on a File truncates it, so printing an empty string leaves the
			// list file empty.
			PrintWriter pw = new PrintWriter(new File(
					FFmpegBroadCastReciever.getVideoListPath()));
			pw.print("");
			pw.close();
		} catch (Exception e) {

		}

		// Broadcasting
		if (result.equals("success")) {
			Log.e("Mergevideo", "Mergevideo ffmpeg sucess jdoe");
			Intent intent = new Intent();
			intent.setAction(actionName);
			result = "success";
			intent.putExtra("success", result);
			context.sendBroadcast(intent);
			// Flag 2 marks success here, both for SucessFlagGetService and for
			// SetSuccessFlagVideo; the fail branch uses 3.
			Intent intent1 = new Intent(context, SucessFlagGetService.class);
			intent1.putExtra("flag", 2);
			intent1.putExtra("intent", "video");
			context.startService(intent1);

			FFmpegSettings.getSettings(context).SetSuccessFlagVideo(2);
			Log.e("Mergevideo", "Mergevideo stop self jdoe");
			stopSelf(2291);
			Log.e("Mergevideo", "Mergevideo stop self jdoe");
			context.stopService(new Intent(context, MergeVideoService.class));
			// Runs after the broadcast, the flag writes and the stop calls, because if the
			// recorded pid is this service's own process, nothing after the kill executes.
			Process.killProcess(processid);
		} else {
			Log.e("Mergevideo", "Mergevideo ffmpeg fail jdoe");
			Intent intent = new Intent();
			intent.setAction(actionName);
			intent.putExtra("success", result);
			context.sendBroadcast(intent);
			Intent intent1 = new Intent(context, SucessFlagGetService.class);
			intent1.putExtra("flag", 3);
			intent1.putExtra("intent", "video");
			context.startService(intent1);

			FFmpegSettings.getSettings(context).SetSuccessFlagVideo(3);

			Log.e("Mergevideo", "Mergevideo stop self jdoe");
			stopSelf(2291);
			Log.e("Mergevideo", "Mergevideo stop self jdoe");
			context.stopService(new Intent(context, MergeVideoService.class));
			Process.killProcess(processid);
		}
	}

	/**
	 * Appends one scale/pad chain per path, labelled [v0], [v1] and so on by list index, so
	 * paths.get(i) must be the i-th -i input. For 1920x1080 the scale gives width min(853,480)=480
	 * and height min(480,270)=270. The pad then places it in 480x480 at offsets 0 and 105. The
	 * escaped commas keep the filter graph parser from splitting inside min(). scaleFilters is
	 * cleared first, so it holds the chains of this merge alone.
	 */
	public void calculateVideosInformation(ArrayList paths) {
		scaleFilters = "";
		for (int i = 0; i < paths.size(); i++) {
			scaleFilters = scaleFilters
					+ "["
					+ i
					+ ":v]scale=min(iw*480/ih\\,480):min(480\\,ih*480/iw), pad=480:480:(480-iw)/2:(480-ih)/2,setsar=1:1[v"
					+ i + "];";
		}
	}

	/**
	 * Decodes one frame with MediaMetadataRetriever; getFrameAtTime with no argument picks a
	 * representative frame. Returns that bitmap's height in pixels, so the value is the decoded
	 * frame size rather than a metadata field. The retriever is released before the height is
	 * read, which is fine because the bitmap is already decoded.
	 */
	public int getHieght(String path) throws IOException {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(path);
		Bitmap frame = retriever.getFrameAtTime();
		retriever.release();
		return frame.getHeight();
	}

	/**
	 * Same frame decode as getHieght, but returns the bitmap's width.
	 */
	public int getWidth(String path) throws IOException {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(path);
		Bitmap frame = retriever.getFrameAtTime();
		retriever.release();
		return frame.getWidth();
	}

	// merges 2 to 10 videos of different resolutions
	public void mergeAllVideosDiffrentResolution(final ArrayList paths,
			final String finalFilePath, final Context context) {

		Log.e("Mergevideo", "Mergevideo method jdoe");
		// scaleFilters is built on the calling thread before the worker starts, because every
		// command below reads it.
		calculateVideosInformation(paths);
		// Each branch pairs [vi] with [i:a], so every input needs an audio stream for the concat
		// filter's a=1 output, and n always equals the list size. For two inputs the graph is the
		// two scale chains followed by "[v0][0:a][v1][1:a] concat=n=2:v=1:a=1". -b:a 32k sets the
		// audio bitrate, -q:v and -qscale:v name the same video quality option, and -strict -2
		// permits experimental encoders.
		Thread startFFmpegCommand = new Thread(new Runnable() {
			@Override
			public void run() {
				String result = "";
				if (paths.size() == 2) {
					String mVideoPath1 = (String) paths.get(0);
					String mVideoPath2 = (String) paths.get(1);

					if (Videokit
							.getInstance()
							.process(

									new String[] {
											"-progress",
											progressFilePath,
											"-y",
											"-i",
											mVideoPath1,
											"-i",
											mVideoPath2,
											"-filter_complex",
											scaleFilters
													+ "[v0][0:a][v1][1:a] concat=n=2:v=1:a=1",
											"-b:a", "32k", "-q:v", "6",
											"-strict", "-2", "-y",
											finalFilePath })) {
						result = "success";
					} else {
						// A failed run reports and returns here, so the shared broadcast after the
						// if/else chain is not reached a second time.
						result = "fail";
						sendBroadcast("com.dorsalia.ffmpeg.videoeditormerge",
								result, context);
						return;
					}

				} else if (paths.size() == 3) {
					String mVideoPath1 = (String) paths.get(0);
					String mVideoPath2 = (String) paths.get(1);
					String mVideoPath3 = (String) paths.get(2);

					if (Videokit
							.getInstance()
							.process(

									new String[] {
											"-progress",
											progressFilePath,
											"-y",
											"-i",
											mVideoPath1,
											"-i",
											mVideoPath2,
											"-i",
											mVideoPath3,
											"-filter_complex",
											scaleFilters
													+ "[v0][0:a][v1][1:a][v2][2:a] concat=n=3:v=1:a=1",
											"-b:a", "32k", "-q:v", "6",
											"-strict", "-2", "-y",
											finalFilePath })) {
						result = "success";
					} else {
						result = "fail";
						sendBroadcast("com.dorsalia.ffmpeg.videoeditormerge",
								result, context);
						return;
					}

				} else if (paths.size() == 4) {
					String mVideoPath1 = (String) paths.get(0);
					String mVideoPath2 = (String) paths.get(1);
					String mVideoPath3 = (String) paths.get(2);
					String mVideoPath4 = (String) paths.get(3);

					if (Videokit
							.getInstance()
							.process(

									new String[] {
											"-progress",
											progressFilePath,
											"-y",
											"-i",
											mVideoPath1,
											"-i",
											mVideoPath2,
											"-i",
											mVideoPath3,
											"-i",
											mVideoPath4,
											"-filter_complex",
											scaleFilters
													+ "[v0][0:a][v1][1:a][v2][2:a][v3][3:a] concat=n=4:v=1:a=1",
											"-b:a", "32k", "-q:v", "6",
											"-strict", "-2", "-y",
											finalFilePath })) {
						result = "success";
					} else {
						result = "fail";
						sendBroadcast("com.dorsalia.ffmpeg.videoeditormerge",
								result, context);
						return;
					}

				} else if (paths.size() == 5) {
					String mVideoPath1 = (String) paths.get(0);
					String mVideoPath2 = (String) paths.get(1);
					String mVideoPath3 = (String) paths.get(2);
					String mVideoPath4 = (String) paths.get(3);
					String mVideoPath5 = (String) paths.get(4);

					if (Videokit
							.getInstance()
							.process(

									new String[] {
											"-progress",
											progressFilePath,
											"-y",
											"-i",
											mVideoPath1,
											"-i",
											mVideoPath2,
											"-i",
											mVideoPath3,
											"-i",
											mVideoPath4,
											"-i",
											mVideoPath5,
											"-filter_complex",
											scaleFilters
													+ "[v0][0:a][v1][1:a][v2][2:a][v3][3:a][v4][4:a] concat=n=5:v=1:a=1",
											"-b:a", "32k", "-q:v", "6",
											"-strict", "-2", "-y",
											finalFilePath })) {
						result = "success";
					} else {
						result = "fail";
						sendBroadcast("com.dorsalia.ffmpeg.videoeditormerge",
								result, context);
						return;
					}

				} else if (paths.size() == 6) {
					String mVideoPath1 = (String) paths.get(0);
					String mVideoPath2 = (String) paths.get(1);
					String mVideoPath3 = (String) paths.get(2);
					String mVideoPath4 = (String) paths.get(3);
					String mVideoPath5 = (String) paths.get(4);
					String mVideoPath6 = (String) paths.get(5);

					if (Videokit
							.getInstance()
							.process(

									new String[] {
											"-progress",
											progressFilePath,
											"-y",
											"-i",
											mVideoPath1,
											"-i",
											mVideoPath2,
											"-i",
											mVideoPath3,
											"-i",
											mVideoPath4,
											"-i",
											mVideoPath5,
											"-i",
											mVideoPath6,
											"-filter_complex",
											scaleFilters
													+ "[v0][0:a][v1][1:a][v2][2:a][v3][3:a][v4][4:a][v5][5:a] concat=n=6:v=1:a=1",
											"-b:a", "32k", "-q:v", "6",
											"-strict", "-2", "-y",
											finalFilePath })) {
						result = "success";
					} else {
						result = "fail";
						sendBroadcast("com.dorsalia.ffmpeg.videoeditormerge",
								result, context);
						return;
					}

				} else if (paths.size() == 7) {
					String mVideoPath1 = (String) paths.get(0);
					String mVideoPath2 = (String) paths.get(1);
					String mVideoPath3 = (String) paths.get(2);
					String mVideoPath4 = (String) paths.get(3);
					String mVideoPath5 = (String) paths.get(4);
					String mVideoPath6 = (String) paths.get(5);
					String mVideoPath7 = (String) paths.get(6);

					if (Videokit
							.getInstance()
							.process(
									new String[] {
											"-progress",
											progressFilePath,
											"-y",
											"-i",
											mVideoPath1,
											"-i",
											mVideoPath2,
											"-i",
											mVideoPath3,
											"-i",
											mVideoPath4,
											"-i",
											mVideoPath5,
											"-i",
											mVideoPath6,
											"-i",
											mVideoPath7,
											"-filter_complex",
											scaleFilters
													+ "[v0][0:a][v1][1:a][v2][2:a][v3][3:a][v4][4:a][v5][5:a][v6][6:a] concat=n=7:v=1:a=1",
											"-b:a", "32k", "-qscale:v", "6",
											"-strict", "-2", "-y",
											finalFilePath })) {
						result = "success";
					} else {
						result = "fail";
						sendBroadcast("com.dorsalia.ffmpeg.videoeditormerge",
								result, context);
						return;
					}

				} else if (paths.size() == 8) {
					String mVideoPath1 = (String) paths.get(0);
					String mVideoPath2 = (String) paths.get(1);
					String mVideoPath3 = (String) paths.get(2);
					String mVideoPath4 = (String) paths.get(3);
					String mVideoPath5 = (String) paths.get(4);
					String mVideoPath6 = (String) paths.get(5);
					String mVideoPath7 = (String) paths.get(6);
					String mVideoPath8 = (String) paths.get(7);

					if (Videokit
							.getInstance()
							.process(
									new String[] {
											"-progress",
											progressFilePath,
											"-y",
											"-i",
											mVideoPath1,
											"-i",
											mVideoPath2,
											"-i",
											mVideoPath3,
											"-i",
											mVideoPath4,
											"-i",
											mVideoPath5,
											"-i",
											mVideoPath6,
											"-i",
											mVideoPath7,
											"-i",
											mVideoPath8,
											"-filter_complex",
											scaleFilters
													+ "[v0][0:a][v1][1:a][v2][2:a][v3][3:a][v4][4:a][v5][5:a][v6][6:a][v7][7:a] concat=n=8:v=1:a=1",
											"-b:a", "32k", "-qscale:v", "6",
											"-strict", "-2", "-y",
											finalFilePath })) {
						result = "success";
					} else {
						// For 8 and 9 inputs a failure is not reported here. The result falls
						// through to the shared broadcast after the chain, which sends the same
						// "fail".
						result = "fail";
					}

				} else if (paths.size() == 9) {
					String mVideoPath1 = (String) paths.get(0);
					String mVideoPath2 = (String) paths.get(1);
					String mVideoPath3 = (String) paths.get(2);
					String mVideoPath4 = (String) paths.get(3);
					String mVideoPath5 = (String) paths.get(4);
					String mVideoPath6 = (String) paths.get(5);
					String mVideoPath7 = (String) paths.get(6);
					String mVideoPath8 = (String) paths.get(7);
					String mVideoPath9 = (String) paths.get(8);

					if (Videokit
							.getInstance()
							.process(
									new String[] {
											"-progress",
											progressFilePath,
											"-y",
											"-i",
											mVideoPath1,
											"-i",
											mVideoPath2,
											"-i",
											mVideoPath3,
											"-i",
											mVideoPath4,
											"-i",
											mVideoPath5,
											"-i",
											mVideoPath6,
											"-i",
											mVideoPath7,
											"-i",
											mVideoPath8,
											"-i",
											mVideoPath9,
											"-filter_complex",
											scaleFilters
													+ "[v0][0:a][v1][1:a][v2][2:a][v3][3:a][v4][4:a][v5][5:a][v6][6:a][v7][7:a][v8][8:a] concat=n=9:v=1:a=1",
											"-b:a", "32k", "-qscale:v", "6",
											"-strict", "-2", "-y",
											finalFilePath })) {
						result = "success";
					} else {
						result = "fail";
					}

				} else if (paths.size() == 10) {
					String mVideoPath1 = (String) paths.get(0);
					String mVideoPath2 = (String) paths.get(1);
					String mVideoPath3 = (String) paths.get(2);
					String mVideoPath4 = (String) paths.get(3);
					String mVideoPath5 = (String) paths.get(4);
					String mVideoPath6 = (String) paths.get(5);
					String mVideoPath7 = (String) paths.get(6);
					String mVideoPath8 = (String) paths.get(7);
					String mVideoPath9 = (String) paths.get(8);
					String mVideoPath10 = (String) paths.get(9);

					if (Videokit
							.getInstance()
							.process(
									new String[] {
											"-progress",
											progressFilePath,
											"-y",
											"-i",
											mVideoPath1,
											"-i",
											mVideoPath2,
											"-i",
											mVideoPath3,
											"-i",
											mVideoPath4,
											"-i",
											mVideoPath5,
											"-i",
											mVideoPath6,
											"-i",
											mVideoPath7,
											"-i",
											mVideoPath8,
											"-i",
											mVideoPath9,
											"-i",
											mVideoPath10,
											"-filter_complex",
											scaleFilters
													+ "[v0][0:a][v1][1:a][v2][2:a][v3][3:a][v4][4:a][v5][5:a][v6][6:a][v7][7:a][v8][8:a][v9][9:a] concat=n=10:v=1:a=1",
											"-b:a", "32k", "-qscale:v", "6",
											"-strict", "-2", "-y",
											finalFilePath })) {
						result = "success";
					} else {
						result = "fail";
						sendBroadcast("com.dorsalia.ffmpeg.videoeditormerge",
								result, context);
						return;
					}

				} else {
					// unsupported number of videos: nothing is reported
					return;
				}
				// Reached on success for any size from 2 to 10, and on failure only for 8 or 9
				// inputs.
				sendBroadcast("com.dorsalia.ffmpeg.videoeditormerge", result,
						context);

			}
		});

		startFFmpegCommand.start();

	}

	// merges videos of the same resolution listed in a concat text file
	public void mergeAllVideosSameResolution(final String files_lists_textfile,
			final ArrayList paths, final String outputpath, final Context context) {

		// Uses ffmpeg's concat demuxer: files_lists_textfile lists the inputs, and -safe 0 lets
		// that list name absolute paths. -codec copy joins the streams without re-encoding, so the
		// inputs must share codecs and stream parameters. progressFilePath must already be set,
		// since it is read when the thread builds the command.
		Thread startFFmpegCommand = new Thread(new Runnable() {

			@Override
			public void run() {
				String result = "";
				if (Videokit
						.getInstance()
						.process(
								new String[] { "-progress", progressFilePath,
										"-f", "concat", "-safe", "0", "-i",
										files_lists_textfile, "-codec", "copy",
										"-y", outputpath })) {
					result = "success";
				} else {
					result = "fail";
				}
				sendBroadcast("com.dorsalia.ffmpeg.videoeditormerge", result,
						context);
			}
		});

		startFFmpegCommand.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("Mergevideo", "Mergevideo on start Command jdoe");

		Intent notificationIntent = new Intent(this, progressShowActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The ongoing notification opens progressShowActivity when tapped. Starting the foreground
		// with it keeps the service alive while the worker thread merges; the id 2291 matches
		// FilterService's.
		myNotification = new Builder(this)
				.setContentTitle("Videos Editor Notification")
				.setContentText("Video generation in Progress...")
				.setTicker("Notification!")
				.setWhen(System.currentTimeMillis())
				.setContentIntent(
						PendingIntent.getActivity(this, 0, notificationIntent,
								0)).setOngoing(true).setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_launcher).build();

		startForeground(2291, myNotification);
	}

	@Override
	public void onDestroy() {
		Log.e("Mergevideo", "Mergevideo Destroy method jdoe");
		super.onDestroy();
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The "flag" extra must be present. If it is missing, flag is null and the equals call below
		// throws.
		String flag = intent.getStringExtra("flag");

		// Replaced a few lines below by the list taken from the intent.
		allPathStringList = new ArrayList();

		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for up to 1000 entries. Without a break, the last matching service decides
		// processid.
		List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(1000);
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).process.contains("videotomergeservice4")) {
				processid = serviceList.get(i).pid;
			}
		}

		// Must be set before the merge call, whose worker thread reads it when building the
		// command.
		progressFilePath = FFmpegBroadCastReciever.getVideoTextFilePath1();
		if (flag.equals("txt")) 
			intent.getStringExtra("inputTextUri");
		// The extras "allPathStringList" and "outpuPath" are required. A null list would fail on
		// paths.size() inside calculateVideosInformation before any thread starts.
		allPathStringList = intent.getStringArrayListExtra("allPathStringList");
		outputPath = intent.getStringExtra("outpuPath");
		// Only the re-encoding merge is started here. The call returns at once, and the outcome
		// arrives later through sendBroadcast.
		mergeAllVideosDiffrentResolution(allPathStringList, outputPath, this);

		// Not sticky, so the service is not restarted with a null intent, which the extras reads
		// above could not handle.
		return START_NOT_STICKY;
	}

	@Override
	public void onLowMemory() {
		Log.e("Low_Memory", "Mergevideo low memory jdoe");
		super.onLowMemory();
	}
}
