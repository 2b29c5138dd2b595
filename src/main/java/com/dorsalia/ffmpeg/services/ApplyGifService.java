/*
 * Runs ffmpeg through Videokit on a background thread to trim a video and, when asked, to draw on
 * it a full-frame image-sequence overlay and up to five positioned, rotated, time-limited sticker
 * sequences. onCreate puts the service in the foreground with an ongoing notification.
 * onStartCommand reads the job from intent extras, records the pid of a running service whose
 * process name contains "ApplyGifService2", and picks one trim method from whether gifName is
 * "none" and how many sticker entries arrived. Each trim method converts sticker entries from
 * canvas units to the 540-pixel-high output, builds an ffmpeg argument array and filter graph, and
 * runs it on a new thread that finishes in sendBroadcast, which announces the result, records a
 * result code, kills the recorded process and stops this service.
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
import android.support.v4.app.NotificationCompat;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.ffmpeg.Videokit;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.progressShowActivity;

import java.util.List;

/**
 * Instances share processid through a static field, and every other field belongs to one instance.
 * The trim methods are public, but each of their threads ends in sendBroadcast, which reads
 * processid, so they are meant to run after onStartCommand has scanned for it.
 */
public class ApplyGifService extends Service {

	/**
	 * Overlay and sticker names are appended right after this path and followed by "/img%4d.png",
	 * so the trailing slash is what separates folder from name. Each name given to a trim method
	 * has to be a subfolder here holding the numbered PNG frames that ffmpeg reads as an image
	 * sequence.
	 */
	String mediaFolderPath = "/sdcard/Android/data/com.dorsalia.videoeditor/.files/";
	/**
	 * Static so the static sendBroadcast, running on a worker thread, can reach it. It is written
	 * on the main thread in onStartCommand, keeps the last matching pid across starts, and holds 0
	 * until a match has been seen.
	 */
	private static int processid;
	/**
	 * Raw List of the sticker-entry strings from the latest start. Each trim method receives it as
	 * a parameter and casts entries back to String, and its size is what onStartCommand dispatches
	 * on.
	 */
	private List smallGif;
	/**
	 * Built once in onCreate and passed to startForeground; nothing later in this class changes
	 * it.
	 */
	private Notification myNotification;

	/**
	 * Reports the end of an ffmpeg run. Both branches send the same action with the result text
	 * under "success". They then pass a result code to SucessFlagGetService and to FFmpegSettings:
	 * 2 when result is "success", 3 for any other text. A null result throws before anything is sent.
	 */
	private static void sendBroadcast(String action, String result, Context context) {
		// Assigned in both branches, so stopService at the end always receives an explicit intent
		// naming this class.
		Intent intent;
		// The branches differ only in the code 2 or 3. The broadcast extra carries the result text
		// itself, so a receiver can tell success from failure without reading the code.
		if (result.equals("success")) {
			Intent in = new Intent();
			in.setAction(action);
			in.putExtra("success", result);
			// The broadcast is sent first, ahead of the flag service start, the settings write,
			// the kill and the stop.
			context.sendBroadcast(in);

			Intent sucessServiceFlag = new Intent(context,
					SucessFlagGetService.class);
			// SucessFlagGetService receives the code under "flag" and the text "video" under
			// "intent"; these key names have to match what that service reads.
			sucessServiceFlag.putExtra("flag", 2);
			sucessServiceFlag.putExtra("intent", "video");
			context.startService(sucessServiceFlag);
			// The same code also goes to FFmpegSettings, so there are two places to find it
			// besides the broadcast above.
			FFmpegSettings.getSettings(context).SetSuccessFlagVideo(2);
			// Ends the process whose pid onStartCommand recorded. This runs on the worker thread
			// straight after ffmpeg returns, so the kill follows the finished job rather than the
			// start of it.
			Process.killProcess(processid);
			intent = new Intent(context, ApplyGifService.class);

		} else {
			Intent in = new Intent();
			in.setAction(action);
			in.putExtra("success", result);
			context.sendBroadcast(in);

			Intent sucessServiceFlag = new Intent(context,
					SucessFlagGetService.class);
			sucessServiceFlag.putExtra("flag", 3);
			sucessServiceFlag.putExtra("intent", "video");
			context.startService(sucessServiceFlag);
			FFmpegSettings.getSettings(context).SetSuccessFlagVideo(3);
			Process.killProcess(processid);
			intent = new Intent(context, ApplyGifService.class);

		}
		// Stopping the service takes down the foreground notification posted in onCreate along
		// with the service.
		context.stopService(intent);
	}

	/**
	 * Returns the start of the [1:v] filter chain. The overlay frames are scaled to 540 pixels
	 * high with the width following their aspect ratio, and the string ends in a comma so the
	 * caller can append setpts directly. Matching ignores case, so "OVERLAY_RAINFALL" also gets
	 * the alpha step, and the caller's text then forms
	 * "scale=-1:540,colorchannelmixer=aa=0.5,setpts=PTS-STARTPTS[fg];". A null name throws before
	 * anything is returned.
	 */
	public String getTransperncyOrNot(String effectName) {
		// the rainfall overlay is drawn half transparent
		if (effectName.equalsIgnoreCase("overlay_rainfall")) {
			return "scale=-1:540,colorchannelmixer=aa=0.5,";
		} else {
			return "scale=-1:540,";
		}
	}

	/**
	 * Maps a sticker folder name to the -framerate given to that sticker's image sequence, as a
	 * string because it goes straight into the ffmpeg argument array. Matching ignores case.
	 * stkr2_hearta gives "8", stkr2_loove gives "6", and every other name, listed or not, gives
	 * "5". A higher rate plays the frames faster and, with -loop 1, restarts the cycle sooner. A
	 * null name throws NullPointerException at the first comparison.
	 */
	public String getstickerFrameRate(String stickerName) {
		if (stickerName.equalsIgnoreCase("stkr_angrybird")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_bday")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_bdayb")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_bdayc")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_bird")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_dancing")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_dancingbanana")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_ghost")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_giraffdance")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_hello")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_mankeydance")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_peguing")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_staystrong")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_thankyou")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_turtle")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr_twity")) {
			return "5";
		}

		else if (stickerName.equalsIgnoreCase("stkr2_amazing")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_awesome")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_baloon")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_behappy")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_boys")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_doll")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_femalecap")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_friendsforever")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_friendsforevera")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_gogle")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_hearta")) {
			return "8";
		} else if (stickerName.equalsIgnoreCase("stkr2_hey")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_hurray")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_loove")) {
			return "6";
		} else if (stickerName.equalsIgnoreCase("stkr2_splash")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_summera")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_summertree")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr2_tomato")) {
			return "5";
		} else if (stickerName.equalsIgnoreCase("stkr3_sixteen")) {
			return "5";
		}
		// Names matching none of the entries get the same "5" as most listed ones.
		return "5";
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service does its work through start
		// intents handled in onStartCommand.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		/* use for show notification */
		
		Intent notificationIntent = new Intent(this, progressShowActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets progressShowActivity start from a context that is not an
		// activity, as when the notification's PendingIntent fires.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Request code 0 with flags 0: a later call with an equal intent gets back the existing
		// PendingIntent instead of a new one.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		// setOngoing(true) stops the user from swiping the notification away while the job runs,
		// and setAutoCancel(true) removes it once it is tapped.
		myNotification = new NotificationCompat.Builder(this)
				.setContentTitle("Videos Editor Notification")
				.setContentText("Video generation in Progress...")
				.setTicker("Notification!")
				.setWhen(System.currentTimeMillis())
				.setContentIntent(pendingIntent).setOngoing(true)
				.setAutoCancel(true)
				.setSmallIcon(R.mipmap.appicon)
				.build();	
				
		// Calling startForeground in onCreate makes the service a foreground service before any
		// command is handled, so the long ffmpeg run does not proceed as plain background work;
		// 2291 is the id this notification is posted under.
		startForeground(2291, myNotification);
	}

	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// All extras are read up front. videoUri, startTime, endTime and outputPath go unchanged
		// into ffmpeg arguments. gifName and effectName must not be null, because equals is called
		// on them during dispatch. spdVal becomes the -framerate of the overlay sequence.
		final String videoPathUri = intent.getStringExtra("videoUri");
		final String start = intent.getStringExtra("startTime");
		// endTime is placed after -t, which ffmpeg reads as a duration: with startTime 5 and
		// endTime 10 the output holds 10 seconds starting at second 5.
		final String end = intent.getStringExtra("endTime");
		final String outputPath = intent.getStringExtra("outputPath");
		final String gifName = intent.getStringExtra("gifName");
		final String effectName = intent.getStringExtra("effectName");
		final String spdVal = intent.getStringExtra("spdVal");

		// Each entry describes one sticker as "##"-separated fields: folder, size, rotation in
		// degrees, x, y, start in ms, end in ms, canvas height. getStringArrayListExtra
		// returns null when the extra is missing, and the size() call below then throws.
		smallGif = intent.getStringArrayListExtra("allPathStringList");
		for (int i = 0; i < smallGif.size(); i++) {
			String entry = (String) smallGif.get(i);
			String[] fields = entry.split("##");
		}

		// Looks through running services for one whose process name contains "ApplyGifService2"
		// and stores its pid for sendBroadcast to kill. With several matches the last one in the
		// list wins; with none, processid keeps whatever value it already had.
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// 1000 is the largest number of entries the call may return.
		List<ActivityManager.RunningServiceInfo> procInfos = activityManager
				.getRunningServices(1000);
		for (int i = 0; i < procInfos.size(); i++) {
			if (procInfos.get(i).process.contains("ApplyGifService2")) {
				processid = procInfos.get(i).pid;
			}
		}

		// The service itself is the context each worker thread uses for broadcasts, service starts
		// and settings.
		final Context context = this;
		// Every branch requires effectName "none". Within that, gifName chooses between the
		// overlay and non-overlay families, and the sticker count picks the method: gifName "x"
		// with two entries goes to trimVideoOverlaySticker2. A non-"none" effectName or more than
		// five entries matches no branch, so no thread starts, nothing is broadcast and the
		// service stays running.
		if (gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() <= 0) {

			trimVideoNone(videoPathUri, start, end, outputPath, context);

		} else if (!gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() <= 0) {

			trimVideoOverlayOnly(videoPathUri, start, end, outputPath,
					context, gifName, spdVal);

		} else if (!gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 1) {

			trimVideoOverlaySticker1(videoPathUri, start, end, outputPath,
					context, gifName, smallGif, spdVal);

		} else if (!gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 2) {

			trimVideoOverlaySticker2(videoPathUri, start, end, outputPath,
					context, gifName, smallGif, spdVal);

		} else if (!gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 3) {

			trimVideoOverlaySticker3(videoPathUri, start, end, outputPath,
					context, gifName, smallGif, spdVal);

		} else if (!gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 4) {

			trimVideoOverlaySticker4(videoPathUri, start, end, outputPath,
					context, gifName, smallGif, spdVal);

		} else if (!gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 5) {

			trimVideoOverlaySticker5(videoPathUri, start, end, outputPath,
					context, gifName, smallGif, spdVal);
		}

		/*------------------------No Overlay with sticker-------------------------*/

		else if (gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 1) {

			// Without an overlay, the sticker sequences are the only inputs after the main video,
			// so their stream labels begin at [1:v] rather than [2:v].
			trimVideoSticker1(videoPathUri, start, end, outputPath,
					context, gifName, smallGif);

		} else if (gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 2) {

			trimVideoSticker2(videoPathUri, start, end, outputPath,
					context, gifName, smallGif);

		} else if (gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 3) {

			trimVideoSticker3(videoPathUri, start, end, outputPath,
					context, gifName, smallGif);

		} else if (gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 4) {

			trimVideoSticker4(videoPathUri, start, end, outputPath,
					context, gifName, smallGif);

		} else if (gifName.equals("none") && effectName.equals("none")
				&& smallGif.size() == 5) {

			trimVideoSticker5(videoPathUri, start, end, outputPath,
					context, gifName, smallGif);
		}

		// START_NOT_STICKY: if the system kills the service, it is not recreated until a new start
		// intent arrives, so an interrupted job is not rerun.
		return START_NOT_STICKY;
	}

	/*
	 * 
	 * Video trim without any overlay or sticker
	 */

	public void trimVideoNone(final String videoPathUri, final String start,
			final String end, final String outputPath, final Context context) {

		// The work runs on a new thread so onStartCommand returns at once; each call starts its
		// own thread, and the thread's last step is sendBroadcast.
		new Thread(new Runnable() {
			public void run() {
				// ffmpeg writes periodic key=value progress lines to this file while it runs,
				// through the -progress option below.
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();
				// Both streams are copied without re-encoding, so this path applies no scaling or
				// filters; -ss before -i starts the copy at the start time. -y overwrites an
				// existing output file.
				boolean status = Videokit
						.getInstance()
						.process(new String[] { "-progress", progressPath,
								"-ss", start, "-i", videoPathUri, "-t", end,
								"-acodec", "copy", "-vcodec", "copy", "-y",
								outputPath });
				// process returns a boolean: true sends "success" and code 2, false sends "fail"
				// and code 3. An exception thrown inside process ends the thread before either
				// branch runs.
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with overlay but no sticker
	 */
	public void trimVideoOverlayOnly(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName, final String spdVal) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();
				// Inputs are [0:v], the video, and [1:v], the gifName frames at spdVal frames per
				// second, repeated forever by -loop 1. -ss and -t follow all inputs, so they act
				// on the output: frames before start are decoded and dropped, and the output lasts
				// for the value of end. The overlay is centred on the 540-high main video,
				// shortest=1 ends the output with the main video, and -q:v 3 sets a fixed encoder
				// quality.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,

								"-framerate",
								spdVal,
								"-loop",
								"1",
								"-i",
								mediaFolderPath + gifName + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]"
										+ getTransperncyOrNot(gifName)
										+ "setpts=PTS-STARTPTS[fg];"
										+ "[bg][fg]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2:shortest=1",
								"-q:v", "3", "-y", outputPath });
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with overlay and sticker 1 only
	 */
	public void trimVideoOverlaySticker1(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif, final String spdVal) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// The values are rescaled from the canvasHeight scale to the 540 scale and then shifted
				// by 20 px. For example, canvasHeight 1080 gives ratio 0.5, so x 200 becomes 200*0.5+20
				// = 120, and size 300 becomes drawnSize 150-44 = 106. Fewer than eight fields throws
				// ArrayIndexOutOfBoundsException and a non-numeric field throws
				// NumberFormatException; either happens on the worker thread, before any
				// broadcast.
				String entry = (String) smallGif.get(0);
				String[] fields = entry.split("##");
				String folderName = fields[0];
				int stickerSize = Integer.parseInt(fields[1]);
				double rotation = Double.parseDouble(fields[2]);
				// Integer division truncates: 2500 ms gives 2 and 999 ms gives 0.
				long startSeconds = (Long.parseLong(fields[5]) / 1000);
				long endSeconds = (Long.parseLong(fields[6]) / 1000);
				// Fixed at 540 to match the scale=-1:540 applied to the main video in the filter
				// graph; changing one without the other puts every sticker in the wrong place.
				float videoHeight = (float) 540.0;
				int canvasHeight = Integer.parseInt(fields[7]);
				// This is float division, so canvasHeight 0 yields Infinity rather than throwing.
				float ratio = (videoHeight / canvasHeight);
				double xcor = Double.parseDouble(fields[3]) * ratio + 20;
				double ycor = Double.parseDouble(fields[4]) * ratio + 20;
				// drawnSize is used as both scale width and scale height, so the sticker is always
				// drawn square. A scaled height of 44 or less passes zero or a negative number to
				// scale.
				int drawnSize = (int) (stickerSize * ratio) - 44;

				// The -i order fixes the stream labels: [0:v] is the main video, [1:v] the gifName
				// frames and [2:v] the sticker. Reordering the input groups means renumbering the
				// filter graph. rotate takes the rotation in degrees through *PI/180 and fills the
				// uncovered corners with black at alpha 0, so they stay see-through.
				boolean status = Videokit.getInstance().process(
						new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,

								"-framerate", spdVal, "-loop", "1", "-i",
								mediaFolderPath + gifName + "/img%4d.png",

								"-framerate", getstickerFrameRate(folderName),
								"-loop", "1", "-i",
								mediaFolderPath + folderName + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]"
										+ getTransperncyOrNot(gifName)
										+ "setpts=PTS-STARTPTS[fg];"
										+ "[2:v]scale=" + drawnSize + ":" + drawnSize
										+ ",rotate=" + rotation
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];[bg][fg]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2:shortest=1[bg2]"
										+ ";[bg2][fsg]overlay=" + xcor + ":"
										+ ycor + ":enable='between(t," + startSeconds
										+ "," + endSeconds + ")':shortest=1",

								"-q:v", "3", "-y", outputPath });
				// Same result mapping as the other trim methods: true gives "success" and code 2,
				// false gives "fail" and code 3.
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with overlay and sticker 2 only
	 */

	public void trimVideoOverlaySticker2(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif, final String spdVal) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// One slot per sticker. The size 2 matches the branch in onStartCommand that sends
				// exactly two entries; a longer list would run past these arrays.
				String[] folderName = new String[2];
				int[] stickerSize = new int[2];
				double[] rotation = new double[2];
				long[] startSeconds = new long[2];
				long[] endSeconds = new long[2];
				float[] videoHeight = new float[2];
				int[] canvasHeight = new int[2];
				float[] ratio = new float[2];
				double[] xcor = new double[2];
				double[] ycor = new double[2];
				int[] drawnSize = new int[2];

				// Each pass reads one entry into slot i and then rescales it in place, so x, y and
				// size hold canvas units first and output pixels after. An entry that fails to
				// parse ends the thread here, before ffmpeg runs, and the whole job is lost with
				// no broadcast.
				for (int i = 0; i < smallGif.size(); i++) {

					String entry = (String) smallGif.get(i);
					String[] fields = entry.split("##");
					folderName[i] = fields[0];
					stickerSize[i] = Integer.parseInt(fields[1]);
					rotation[i] = Double.parseDouble(fields[2]);
					xcor[i] = Double.parseDouble(fields[3]);
					ycor[i] = Double.parseDouble(fields[4]);
					startSeconds[i] = (Long.parseLong(fields[5]) / 1000);
					endSeconds[i] = (Long.parseLong(fields[6]) / 1000);
					canvasHeight[i] = Integer.parseInt(fields[7]);

					// here is calculating ratio & co-ordinates according to
					// original frame size
					videoHeight[i] = (float) 540.0;
					// With canvasHeight 720 the ratio is 0.75, so below x 100 becomes 75 and then
					// 95, y 40 becomes 30 and then 50, and size 201 becomes 150 (the int cast
					// drops the .75) and then drawnSize 106.
					ratio[i] = (videoHeight[i] / canvasHeight[i]);

					// here we multiply ratio with currently x co-ordinates of
					// sticker
					xcor[i] = xcor[i] * ratio[i];

					// here we multiply ratio with currently y co-ordinates of
					// sticker
					ycor[i] = ycor[i] * ratio[i];

					// here we multiply ratio with currently sticker size
					stickerSize[i] = (int) (stickerSize[i] * ratio[i]);

					// The 20 px shift comes after scaling, so it stays 20 px whatever canvasHeight is.
					xcor[i] = xcor[i] + 20;
					ycor[i] = ycor[i] + 20;
					// The 44 px reduction is also taken after scaling; drawnSize is used as both sides
					// of the scale filter.
					drawnSize[i] = stickerSize[i] - 44;
				}

				// Input order gives [0:v] the video, [1:v] the gifName frames, [2:v] sticker 0 and
				// [3:v] sticker 1. The overlays chain: [bg] with [fg] centred becomes [bg2],
				// sticker 0 drawn on that becomes [bg3], and sticker 1 drawn on [bg3] is the
				// output, so later stickers sit above earlier ones where they overlap.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,

								"-framerate", spdVal, "-loop", "1", "-i",
								mediaFolderPath + gifName + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[0]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[0] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[1]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[1] + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]"
										+ getTransperncyOrNot(gifName)
										+ "setpts=PTS-STARTPTS[fg];"

										+ "[2:v]scale="
										+ drawnSize[0]
										+ ":"
										+ drawnSize[0]
										+ ",rotate="
										+ rotation[0]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];"

										+ "[3:v]scale="
										+ drawnSize[1]
										+ ":"
										+ drawnSize[1]
										+ ",rotate="
										+ rotation[1]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg2];"

										+ "[bg][fg]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2:shortest=1[bg2];"
										+ "[bg2][fsg]overlay=" + xcor[0]
										+ ":" + ycor[0] + ":enable='between(t,"
										+ startSeconds[0] + "," + endSeconds[0]
										+ ")':shortest=1[bg3]" + ";"

										+ "[bg3][fsg2]overlay=" + xcor[1] + ":"
										+ ycor[1] + ":enable='between(t,"
										+ startSeconds[1] + "," + endSeconds[1]
										+ ")':shortest=1",

								"-q:v", "3", "-y", outputPath });
				// The broadcast action is the same string for every trim method, so a receiver
				// cannot tell from it which sticker count was processed.
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with overlay and sticker 3 only
	 */

	public void trimVideoOverlaySticker3(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif, final String spdVal) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// Sized for exactly three entries, the count onStartCommand sends to this method.
				String[] folderName = new String[3];
				int[] stickerSize = new int[3];
				double[] rotation = new double[3];
				long[] startSeconds = new long[3];
				long[] endSeconds = new long[3];
				float[] videoHeight = new float[3];
				int[] canvasHeight = new int[3];
				float[] ratio = new float[3];
				double[] xcor = new double[3];
				double[] ycor = new double[3];
				int[] drawnSize = new int[3];

				for (int i = 0; i < smallGif.size(); i++) {

					String entry = (String) smallGif.get(i);
					String[] fields = entry.split("##");
					folderName[i] = fields[0];
					stickerSize[i] = Integer.parseInt(fields[1]);
					rotation[i] = Double.parseDouble(fields[2]);
					xcor[i] = Double.parseDouble(fields[3]);
					ycor[i] = Double.parseDouble(fields[4]);
					startSeconds[i] = (Long.parseLong(fields[5]) / 1000);
					endSeconds[i] = (Long.parseLong(fields[6]) / 1000);
					canvasHeight[i] = Integer.parseInt(fields[7]);

					//here is calculating ratio & co-ordinates according to original frame size		
					videoHeight[i] = (float) 540.0;
					ratio[i] = (videoHeight[i] / canvasHeight[i]);

					// here we multiply ratio with currently x co-ordinates of sticker
					xcor[i] = xcor[i] * ratio[i];

					// here we multiply ratio with currently y co-ordinates of sticker	
					ycor[i] = ycor[i] * ratio[i];

					// here we multiply ratio with currently sticker size	
					stickerSize[i] = (int) (stickerSize[i] * ratio[i]);

					// The shift and size reduction use the same constants as the other sticker
					// methods, so a sticker lands in the same spot whichever method draws it.
					xcor[i] = xcor[i] + 20;
					ycor[i] = ycor[i] + 20;
					drawnSize[i] = stickerSize[i] - 44;
				}

				// Same layout as the two-sticker version with one more input: [4:v] is sticker 2,
				// labelled [fsg3] and drawn last through [bg4], so it sits above the others. Each
				// overlay step has shortest=1, so no looping sequence stretches the output past
				// the main video.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,

								"-framerate", spdVal, "-loop", "1", "-i",
								mediaFolderPath + gifName + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[0]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[0] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[1]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[1] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[2]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[2] + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]"
										+ getTransperncyOrNot(gifName)
										+ "setpts=PTS-STARTPTS[fg];"
										+ "[2:v]scale=" + drawnSize[0] + ":"
										+ drawnSize[0] + ",rotate=" + rotation[0]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];"
										+ "[3:v]scale=" + drawnSize[1] + ":"
										+ drawnSize[1] + ",rotate=" + rotation[1]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg2];"
										+ "[4:v]scale=" + drawnSize[2] + ":"
										+ drawnSize[2] + ",rotate=" + rotation[2]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg3];"

										+ "[bg][fg]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2:shortest=1[bg2];"
										+ "[bg2][fsg]overlay=" + xcor[0]
										+ ":" + ycor[0] + ":enable='between(t,"
										+ startSeconds[0] + "," + endSeconds[0]
										+ ")':shortest=1[bg3]" + ";"

										+ "[bg3][fsg2]overlay=" + xcor[1] + ":"
										+ ycor[1] + ":enable='between(t,"
										+ startSeconds[1] + "," + endSeconds[1]
										+ ")':shortest=1[bg4]" + ";"

										+ "[bg4][fsg3]overlay=" + xcor[2]
										+ ":" + ycor[2] + ":enable='between(t,"
										+ startSeconds[2] + "," + endSeconds[2] + ")':shortest=1"

								, "-q:v", "3", "-y", outputPath });
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with overlay and sticker 4 only
	 */

	public void trimVideoOverlaySticker4(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif, final String spdVal) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// Sized for exactly four entries, the count onStartCommand sends here.
				String[] folderName = new String[4];
				int[] stickerSize = new int[4];
				double[] rotation = new double[4];
				long[] startSeconds = new long[4];
				long[] endSeconds = new long[4];
				float[] videoHeight = new float[4];
				int[] canvasHeight = new int[4];
				float[] ratio = new float[4];
				double[] xcor = new double[4];
				double[] ycor = new double[4];
				int[] drawnSize = new int[4];

				for (int i = 0; i < smallGif.size(); i++) {

					String entry = (String) smallGif.get(i);
					String[] fields = entry.split("##");
					folderName[i] = fields[0];
					stickerSize[i] = Integer.parseInt(fields[1]);
					rotation[i] = Double.parseDouble(fields[2]);
					xcor[i] = Double.parseDouble(fields[3]);
					ycor[i] = Double.parseDouble(fields[4]);
					startSeconds[i] = (Long.parseLong(fields[5]) / 1000);
					endSeconds[i] = (Long.parseLong(fields[6]) / 1000);
					canvasHeight[i] = Integer.parseInt(fields[7]);

					//here is calculating ratio & co-ordinates according to original frame size		
					videoHeight[i] = (float) 540.0;
					ratio[i] = (videoHeight[i] / canvasHeight[i]);

					// here we multiply ratio with currently x co-ordinates of sticker
					xcor[i] = xcor[i] * ratio[i];

					// here we multiply ratio with currently y co-ordinates of sticker	
					ycor[i] = ycor[i] * ratio[i];

					// here we multiply ratio with currently sticker size	
					stickerSize[i] = (int) (stickerSize[i] * ratio[i]);

					xcor[i] = xcor[i] + 20;
					ycor[i] = ycor[i] + 20;
					drawnSize[i] = stickerSize[i] - 44;
				}

				// [2:v] to [5:v] are stickers 0 to 3, and the intermediate labels run from [bg2]
				// to [bg5]. The fourth sticker's overlay has no output label, which makes its
				// result the output of the graph; adding a stage means giving that step a label
				// and renumbering what follows.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,

								"-framerate", spdVal, "-loop", "1", "-i",
								mediaFolderPath + gifName + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[0]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[0] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[1]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[1] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[2]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[2] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[3]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[3] + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]"
										+ getTransperncyOrNot(gifName)
										+ "setpts=PTS-STARTPTS[fg];"
										+ "[2:v]scale=" + drawnSize[0] + ":"
										+ drawnSize[0] + ",rotate=" + rotation[0]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];"
										+ "[3:v]scale=" + drawnSize[1] + ":"
										+ drawnSize[1] + ",rotate=" + rotation[1]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg2];"
										+ "[4:v]scale=" + drawnSize[2] + ":"
										+ drawnSize[2] + ",rotate=" + rotation[2]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg3];"
										+ "[5:v]scale=" + drawnSize[3] + ":"
										+ drawnSize[3] + ",rotate=" + rotation[3]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg4];"

										+ "[bg][fg]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2:shortest=1[bg2];"
										+ "[bg2][fsg]overlay=" + xcor[0]
										+ ":" + ycor[0] + ":enable='between(t,"
										+ startSeconds[0] + "," + endSeconds[0]
										+ ")':shortest=1[bg3]" + ";"

										+ "[bg3][fsg2]overlay=" + xcor[1] + ":"
										+ ycor[1] + ":enable='between(t,"
										+ startSeconds[1] + "," + endSeconds[1]
										+ ")':shortest=1[bg4]" + ";"

										+ "[bg4][fsg3]overlay=" + xcor[2]
										+ ":" + ycor[2] + ":enable='between(t,"
										+ startSeconds[2] + "," + endSeconds[2]
										+ ")':shortest=1[bg5]" + ";"

										+ "[bg5][fsg4]overlay=" + xcor[3]
										+ ":" + ycor[3] + ":enable='between(t,"
										+ startSeconds[3] + "," + endSeconds[3] + ")':shortest=1"

								, "-q:v", "3", "-y", outputPath });
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with overlay and sticker 5 only
	 */

	public void trimVideoOverlaySticker5(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif, final String spdVal) {	
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// Sized for exactly five entries, the largest count onStartCommand dispatches.
				String[] folderName = new String[5];
				int[] stickerSize = new int[5];
				double[] rotation = new double[5];
				long[] startSeconds = new long[5];
				long[] endSeconds = new long[5];
				float[] videoHeight = new float[5];
				int[] canvasHeight = new int[5];
				float[] ratio = new float[5];
				double[] xcor = new double[5];
				double[] ycor = new double[5];
				int[] drawnSize = new int[5];

				for (int i = 0; i < smallGif.size(); i++) {

					String entry = (String) smallGif.get(i);
					String[] fields = entry.split("##");
					folderName[i] = fields[0];
					stickerSize[i] = Integer.parseInt(fields[1]);
					rotation[i] = Double.parseDouble(fields[2]);
					xcor[i] = Double.parseDouble(fields[3]);
					ycor[i] = Double.parseDouble(fields[4]);
					startSeconds[i] = (Long.parseLong(fields[5]) / 1000);
					endSeconds[i] = (Long.parseLong(fields[6]) / 1000);
					canvasHeight[i] = Integer.parseInt(fields[7]);

					//here is calculating ratio & co-ordinates according to original frame size		
					videoHeight[i] = (float) 540.0;
					ratio[i] = (videoHeight[i] / canvasHeight[i]);

					// here we multiply ratio with currently x co-ordinates of sticker
					xcor[i] = xcor[i] * ratio[i];

					// here we multiply ratio with currently y co-ordinates of sticker	
					ycor[i] = ycor[i] * ratio[i];

					// here we multiply ratio with currently sticker size	
					stickerSize[i] = (int) (stickerSize[i] * ratio[i]);

					xcor[i] = xcor[i] + 20;
					ycor[i] = ycor[i] + 20;
					drawnSize[i] = stickerSize[i] - 44;
				}

				// Seven inputs: [0:v] the video, [1:v] the gifName frames and [2:v] to [6:v]
				// stickers 0 to 4. Each sticker chain scales to a drawnSize square, rotates by
				// degrees times PI/180 and resets timestamps: rotation 90.0 produces
				// "rotate=90.0*PI/180". rotate keeps the input size by default, so at angles that
				// are not multiples of 90 the corners of the square are cut off.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,

								"-framerate", spdVal, "-loop", "1", "-i",
								mediaFolderPath + gifName + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[0]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[0] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[1]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[1] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[2]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[2] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[3]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[3] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[4]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[4] + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]"
										+ getTransperncyOrNot(gifName)
										+ "setpts=PTS-STARTPTS[fg];"
										+ "[2:v]scale=" + drawnSize[0] + ":"
										+ drawnSize[0] + ",rotate=" + rotation[0]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];"
										+ "[3:v]scale=" + drawnSize[1] + ":"
										+ drawnSize[1] + ",rotate=" + rotation[1]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg2];"
										+ "[4:v]scale=" + drawnSize[2] + ":"
										+ drawnSize[2] + ",rotate=" + rotation[2]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg3];"
										+ "[5:v]scale=" + drawnSize[3] + ":"
										+ drawnSize[3] + ",rotate=" + rotation[3]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg4];"
										+ "[6:v]scale=" + drawnSize[4] + ":"
										+ drawnSize[4] + ",rotate=" + rotation[4]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg5];"

										+ "[bg][fg]overlay=(main_w-overlay_w)/2:(main_h-overlay_h)/2:shortest=1[bg2];"
										+ "[bg2][fsg]overlay=" + xcor[0]
										+ ":" + ycor[0] + ":enable='between(t,"
										+ startSeconds[0] + "," + endSeconds[0]
										+ ")':shortest=1[bg3]" + ";"

										+ "[bg3][fsg2]overlay=" + xcor[1] + ":"
										+ ycor[1] + ":enable='between(t,"
										+ startSeconds[1] + "," + endSeconds[1]
										+ ")':shortest=1[bg4]" + ";"

										+ "[bg4][fsg3]overlay=" + xcor[2]
										+ ":" + ycor[2] + ":enable='between(t,"
										+ startSeconds[2] + "," + endSeconds[2]
										+ ")':shortest=1[bg5]" + ";"

										+ "[bg5][fsg4]overlay=" + xcor[3]
										+ ":" + ycor[3] + ":enable='between(t,"
										+ startSeconds[3] + "," + endSeconds[3]
										+ ")':shortest=1[bg6]" + ";"

										+ "[bg6][fsg5]overlay=" + xcor[4]
										+ ":" + ycor[4] + ":enable='between(t,"
										+ startSeconds[4] + "," + endSeconds[4] + ")':shortest=1"

								, "-q:v", "3", "-y", outputPath });
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}	

	/*
	 * 
	 * Video trim with sticker 1 only, no overlay
	 */
	public void trimVideoSticker1(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// Same conversion as trimVideoOverlaySticker1. With canvasHeight 1440 the ratio is
				// 0.375, so x 400, y 160 and size 320 become 170, 80 and a 76-pixel side.
				String entry = (String) smallGif.get(0);
				String[] fields = entry.split("##");
				String folderName = fields[0];
				int stickerSize = Integer.parseInt(fields[1]);
				double rotation = Double.parseDouble(fields[2]);
				long startSeconds = (Long.parseLong(fields[5]) / 1000);
				long endSeconds = (Long.parseLong(fields[6]) / 1000);
				float videoHeight = (float) 540.0;
				int canvasHeight = Integer.parseInt(fields[7]);
				// canvasHeight 540 gives ratio 1.0, leaving the coordinates unchanged apart from
				// the 20 px shift.
				float ratio = (videoHeight / canvasHeight);
				double xcor = Double.parseDouble(fields[3]) * ratio + 20;
				double ycor = Double.parseDouble(fields[4]) * ratio + 20;
				int drawnSize = (int) (stickerSize * ratio) - 44;

				// The looped sticker never ends, so shortest=1 ties the output length to the main
				// video. enable limits the sticker to the whole seconds from startSeconds to endSeconds.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,
								"-framerate",
								getstickerFrameRate(folderName),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]scale="
										+ drawnSize
										+ ":"
										+ drawnSize
										+ ",rotate="
										+ rotation
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];[bg][fsg]overlay="
										+ xcor
										+ ":"
										+ ycor
										+ ":enable='between(t,"
										+ startSeconds
										+ ","
										+ endSeconds
										+ ")':shortest=1",

								"-q:v", "3", "-y", outputPath });
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with sticker 2 only, no overlay
	 */

	public void trimVideoSticker2(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// Sized for exactly two entries, matching the no-overlay branch that sends two.
				String[] folderName = new String[2];
				int[] stickerSize = new int[2];
				double[] rotation = new double[2];
				long[] startSeconds = new long[2];
				long[] endSeconds = new long[2];
				float[] videoHeight = new float[2];
				int[] canvasHeight = new int[2];
				float[] ratio = new float[2];
				double[] xcor = new double[2];
				double[] ycor = new double[2];
				int[] drawnSize = new int[2];

				// Same per-entry conversion as the overlay methods, so a sticker's position does
				// not depend on whether an overlay is present.
				for (int i = 0; i < smallGif.size(); i++) {

					String entry = (String) smallGif.get(i);
					String[] fields = entry.split("##");
					folderName[i] = fields[0];
					stickerSize[i] = Integer.parseInt(fields[1]);
					rotation[i] = Double.parseDouble(fields[2]);
					xcor[i] = Double.parseDouble(fields[3]);
					ycor[i] = Double.parseDouble(fields[4]);
					startSeconds[i] = (Long.parseLong(fields[5]) / 1000);
					endSeconds[i] = (Long.parseLong(fields[6]) / 1000);
					canvasHeight[i] = Integer.parseInt(fields[7]);

					//here is calculating ratio & co-ordinates according to original frame size		
					videoHeight[i] = (float) 540.0;
					ratio[i] = (videoHeight[i] / canvasHeight[i]);

					// here we multiply ratio with currently x co-ordinates of sticker
					xcor[i] = xcor[i] * ratio[i];

					// here we multiply ratio with currently y co-ordinates of sticker	
					ycor[i] = ycor[i] * ratio[i];

					// here we multiply ratio with currently sticker size	
					stickerSize[i] = (int) (stickerSize[i] * ratio[i]);

					xcor[i] = xcor[i] + 20;
					ycor[i] = ycor[i] + 20;
					drawnSize[i] = stickerSize[i] - 44;
				}

				// With no overlay, [1:v] and [2:v] are the stickers. Sticker 0 is drawn on [bg] to
				// give [bg2], and sticker 1 is drawn on [bg2] as the output, so sticker 1 is on
				// top where they overlap.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,

								"-framerate",
								getstickerFrameRate(folderName[0]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[0] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[1]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[1] + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"

										+ "[1:v]scale="
										+ drawnSize[0]
										+ ":"
										+ drawnSize[0]
										+ ",rotate="
										+ rotation[0]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];"

										+ "[2:v]scale="
										+ drawnSize[1]
										+ ":"
										+ drawnSize[1]
										+ ",rotate="
										+ rotation[1]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg2];"

										+ "[bg][fsg]overlay=" + xcor[0] + ":"
										+ ycor[0] + ":enable='between(t,"
										+ startSeconds[0] + "," + endSeconds[0]
										+ ")':shortest=1[bg2]" + ";"

										+ "[bg2][fsg2]overlay=" + xcor[1] + ":"
										+ ycor[1] + ":enable='between(t,"
										+ startSeconds[1] + "," + endSeconds[1]
										+ ")':shortest=1",

								"-q:v", "3", "-y", outputPath });
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with sticker 3 only, no overlay
	 */

	public void trimVideoSticker3(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// Sized for exactly three entries, matching the no-overlay branch that sends
				// three.
				String[] folderName = new String[3];
				int[] stickerSize = new int[3];
				double[] rotation = new double[3];
				long[] startSeconds = new long[3];
				long[] endSeconds = new long[3];
				float[] videoHeight = new float[3];
				int[] canvasHeight = new int[3];
				float[] ratio = new float[3];
				double[] xcor = new double[3];
				double[] ycor = new double[3];
				int[] drawnSize = new int[3];

				for (int i = 0; i < smallGif.size(); i++) {

					String entry = (String) smallGif.get(i);
					String[] fields = entry.split("##");
					folderName[i] = fields[0];
					stickerSize[i] = Integer.parseInt(fields[1]);
					rotation[i] = Double.parseDouble(fields[2]);
					xcor[i] = Double.parseDouble(fields[3]);
					ycor[i] = Double.parseDouble(fields[4]);
					startSeconds[i] = (Long.parseLong(fields[5]) / 1000);
					endSeconds[i] = (Long.parseLong(fields[6]) / 1000);
					canvasHeight[i] = Integer.parseInt(fields[7]);

					//here is calculating ratio & co-ordinates according to original frame size		
					videoHeight[i] = (float) 540.0;
					ratio[i] = (videoHeight[i] / canvasHeight[i]);

					// here we multiply ratio with currently x co-ordinates of sticker
					xcor[i] = xcor[i] * ratio[i];

					// here we multiply ratio with currently y co-ordinates of sticker	
					ycor[i] = ycor[i] * ratio[i];

					// here we multiply ratio with currently sticker size	
					stickerSize[i] = (int) (stickerSize[i] * ratio[i]);

					xcor[i] = xcor[i] + 20;
					ycor[i] = ycor[i] + 20;
					drawnSize[i] = stickerSize[i] - 44;
				}

				// between(t,a,b) includes both ends. Entries at 1200 ms and 1900 ms both give 1,
				// so that sticker shows only at the frame where t is exactly 1. An end earlier
				// than the start never shows the sticker.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,
								"-framerate",
								getstickerFrameRate(folderName[0]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[0] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[1]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[1] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[2]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[2] + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]scale="
										+ drawnSize[0]
										+ ":"
										+ drawnSize[0]
										+ ",rotate="
										+ rotation[0]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];"
										+ "[2:v]scale="
										+ drawnSize[1]
										+ ":"
										+ drawnSize[1]
										+ ",rotate="
										+ rotation[1]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg2];"
										+ "[3:v]scale="
										+ drawnSize[2]
										+ ":"
										+ drawnSize[2]
										+ ",rotate="
										+ rotation[2]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg3];"

										+ "[bg][fsg]overlay=" + xcor[0] + ":"
										+ ycor[0] + ":enable='between(t,"
										+ startSeconds[0] + "," + endSeconds[0]
										+ ")':shortest=1[bg2]" + ";"

										+ "[bg2][fsg2]overlay=" + xcor[1] + ":"
										+ ycor[1] + ":enable='between(t,"
										+ startSeconds[1] + "," + endSeconds[1]
										+ ")':shortest=1[bg3]" + ";"

										+ "[bg3][fsg3]overlay=" + xcor[2] + ":"
										+ ycor[2] + ":enable='between(t,"
										+ startSeconds[2] + "," + endSeconds[2] + ")':shortest=1"

								, "-q:v", "3", "-y", outputPath });
				// Result mapping is the same as in every trim method, so receivers handle all of
				// them alike.
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with sticker 4 only, no overlay
	 */

	public void trimVideoSticker4(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// Sized for exactly four entries, matching the no-overlay branch that sends four.
				String[] folderName = new String[4];
				int[] stickerSize = new int[4];
				double[] rotation = new double[4];
				long[] startSeconds = new long[4];
				long[] endSeconds = new long[4];
				float[] videoHeight = new float[4];
				int[] canvasHeight = new int[4];
				float[] ratio = new float[4];
				double[] xcor = new double[4];
				double[] ycor = new double[4];
				int[] drawnSize = new int[4];

				for (int i = 0; i < smallGif.size(); i++) {

					String entry = (String) smallGif.get(i);
					String[] fields = entry.split("##");
					folderName[i] = fields[0];
					stickerSize[i] = Integer.parseInt(fields[1]);
					rotation[i] = Double.parseDouble(fields[2]);
					xcor[i] = Double.parseDouble(fields[3]);
					ycor[i] = Double.parseDouble(fields[4]);
					startSeconds[i] = (Long.parseLong(fields[5]) / 1000);
					endSeconds[i] = (Long.parseLong(fields[6]) / 1000);
					canvasHeight[i] = Integer.parseInt(fields[7]);

					//here is calculating ratio & co-ordinates according to original frame size		
					videoHeight[i] = (float) 540.0;
					ratio[i] = (videoHeight[i] / canvasHeight[i]);

					// here we multiply ratio with currently x co-ordinates of sticker
					xcor[i] = xcor[i] * ratio[i];

					// here we multiply ratio with currently y co-ordinates of sticker	
					ycor[i] = ycor[i] * ratio[i];

					// here we multiply ratio with currently sticker size	
					stickerSize[i] = (int) (stickerSize[i] * ratio[i]);

					xcor[i] = xcor[i] + 20;
					ycor[i] = ycor[i] + 20;
					drawnSize[i] = stickerSize[i] - 44;
				}

				// [1:v] to [4:v] are stickers 0 to 3, chained from [bg] through [bg2], [bg3] and
				// [bg4], with the last overlay left unlabelled as the output. The -ss and -t after
				// the inputs trim the output, so sticker times count from the start of the trimmed
				// video.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,

								"-framerate",
								getstickerFrameRate(folderName[0]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[0] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[1]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[1] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[2]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[2] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[3]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[3] + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]scale="
										+ drawnSize[0]
										+ ":"
										+ drawnSize[0]
										+ ",rotate="
										+ rotation[0]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];"
										+ "[2:v]scale="
										+ drawnSize[1]
										+ ":"
										+ drawnSize[1]
										+ ",rotate="
										+ rotation[1]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg2];"
										+ "[3:v]scale="
										+ drawnSize[2]
										+ ":"
										+ drawnSize[2]
										+ ",rotate="
										+ rotation[2]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg3];"
										+ "[4:v]scale="
										+ drawnSize[3]
										+ ":"
										+ drawnSize[3]
										+ ",rotate="
										+ rotation[3]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg4];"

										+ "[bg][fsg]overlay=" + xcor[0] + ":"
										+ ycor[0] + ":enable='between(t,"
										+ startSeconds[0] + "," + endSeconds[0]
										+ ")':shortest=1[bg2]" + ";"

										+ "[bg2][fsg2]overlay=" + xcor[1] + ":"
										+ ycor[1] + ":enable='between(t,"
										+ startSeconds[1] + "," + endSeconds[1]
										+ ")':shortest=1[bg3]" + ";"

										+ "[bg3][fsg3]overlay=" + xcor[2] + ":"
										+ ycor[2] + ":enable='between(t,"
										+ startSeconds[2] + "," + endSeconds[2]
										+ ")':shortest=1[bg4]" + ";"

										+ "[bg4][fsg4]overlay=" + xcor[3] + ":"
										+ ycor[3] + ":enable='between(t,"
										+ startSeconds[3] + "," + endSeconds[3] + ")':shortest=1"

								, "-q:v", "3", "-y", outputPath });
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

	/*
	 * 
	 * Video trim with sticker 5 only, no overlay
	 */

	public void trimVideoSticker5(final String videoPathUri,
			final String start, final String end, final String outputPath,
			final Context context, final String gifName,
			final List smallGif) {
		new Thread(new Runnable() {
			public void run() {
				String progressPath = FFmpegBroadCastReciever
						.getVideoTextFilePath1();

				// Sized for exactly five entries, matching the no-overlay branch that sends five.
				String[] folderName = new String[5];
				int[] stickerSize = new int[5];
				double[] rotation = new double[5];
				long[] startSeconds = new long[5];
				long[] endSeconds = new long[5];
				float[] videoHeight = new float[5];
				int[] canvasHeight = new int[5];
				float[] ratio = new float[5];
				double[] xcor = new double[5];
				double[] ycor = new double[5];
				int[] drawnSize = new int[5];

				// The loop bound is the list size, not the array size; dispatch guarantees they
				// are equal here.
				for (int i = 0; i < smallGif.size(); i++) {

					String entry = (String) smallGif.get(i);
					String[] fields = entry.split("##");
					folderName[i] = fields[0];
					stickerSize[i] = Integer.parseInt(fields[1]);
					rotation[i] = Double.parseDouble(fields[2]);
					xcor[i] = Double.parseDouble(fields[3]);
					ycor[i] = Double.parseDouble(fields[4]);
					startSeconds[i] = (Long.parseLong(fields[5]) / 1000);
					endSeconds[i] = (Long.parseLong(fields[6]) / 1000);
					canvasHeight[i] = Integer.parseInt(fields[7]);

					//here is calculating ratio & co-ordinates according to original frame size		
					videoHeight[i] = (float) 540.0;
					ratio[i] = (videoHeight[i] / canvasHeight[i]);

					// here we multiply ratio with currently x co-ordinates of sticker
					xcor[i] = xcor[i] * ratio[i];

					// here we multiply ratio with currently y co-ordinates of sticker	
					ycor[i] = ycor[i] * ratio[i];

					// here we multiply ratio with currently sticker size	
					stickerSize[i] = (int) (stickerSize[i] * ratio[i]);

					xcor[i] = xcor[i] + 20;
					ycor[i] = ycor[i] + 20;
					drawnSize[i] = stickerSize[i] - 44;
				}

				// Six inputs: [0:v] the video and [1:v] to [5:v] stickers 0 to 4, each at the rate
				// getstickerFrameRate gives for its folder. Overlays chain [bg] to [bg5], and
				// sticker 4 is drawn last, so it is on top.
				boolean status = Videokit
						.getInstance()
						.process(new String[] {
								"-progress",
								progressPath,
								"-i",
								videoPathUri,

								"-framerate",
								getstickerFrameRate(folderName[0]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[0] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[1]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[1] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[2]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[2] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[3]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[3] + "/img%4d.png",

								"-framerate",
								getstickerFrameRate(folderName[4]),
								"-loop",
								"1",
								"-i",
								mediaFolderPath + folderName[4] + "/img%4d.png",

								"-ss",
								start,
								"-t",
								end,
								"-strict",
								"experimental",
								"-filter_complex",
								"[0:v]scale=-1:540,setpts=PTS-STARTPTS[bg];"
										+ "[1:v]scale="
										+ drawnSize[0]
										+ ":"
										+ drawnSize[0]
										+ ",rotate="
										+ rotation[0]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg];"
										+ "[2:v]scale="
										+ drawnSize[1]
										+ ":"
										+ drawnSize[1]
										+ ",rotate="
										+ rotation[1]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg2];"
										+ "[3:v]scale="
										+ drawnSize[2]
										+ ":"
										+ drawnSize[2]
										+ ",rotate="
										+ rotation[2]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg3];"
										+ "[4:v]scale="
										+ drawnSize[3]
										+ ":"
										+ drawnSize[3]
										+ ",rotate="
										+ rotation[3]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg4];"
										+ "[5:v]scale="
										+ drawnSize[4]
										+ ":"
										+ drawnSize[4]
										+ ",rotate="
										+ rotation[4]
										+ "*PI/180:c=black@'0x00',"
										+ "setpts=PTS-STARTPTS[fsg5];"

										+ "[bg][fsg]overlay=" + xcor[0] + ":"
										+ ycor[0] + ":enable='between(t,"
										+ startSeconds[0] + "," + endSeconds[0]
										+ ")':shortest=1[bg2]" + ";"

										+ "[bg2][fsg2]overlay=" + xcor[1] + ":"
										+ ycor[1] + ":enable='between(t,"
										+ startSeconds[1] + "," + endSeconds[1]
										+ ")':shortest=1[bg3]" + ";"

										+ "[bg3][fsg3]overlay=" + xcor[2] + ":"
										+ ycor[2] + ":enable='between(t,"
										+ startSeconds[2] + "," + endSeconds[2]
										+ ")':shortest=1[bg4]" + ";"

										+ "[bg4][fsg4]overlay=" + xcor[3] + ":"
										+ ycor[3] + ":enable='between(t,"
										+ startSeconds[3] + "," + endSeconds[3]
										+ ")':shortest=1[bg5]" + ";"

										+ "[bg5][fsg5]overlay=" + xcor[4] + ":"
										+ ycor[4] + ":enable='between(t,"
										+ startSeconds[4] + "," + endSeconds[4] + ")':shortest=1"

								, "-q:v", "3", "-y", outputPath });
				// Whatever the outcome, sendBroadcast also kills the recorded process and stops
				// this service, so one job's completion ends the service even if another thread is
				// still running.
				if (status)
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "success", context);
				else
					sendBroadcast("com.dorsalia.ffmpeg.applygiffilter", "fail", context);
			}
		}).start();
	}

}
