/*
 * Runs an ffmpeg trim inside a foreground service, either keeping one span of a video or cutting a
 * span out of it. onCreate posts an ongoing notification that opens the progress screen and enters
 * the foreground. Each start command reads paths and times from the intent extras, records the pid
 * of a running service whose process name contains "trimvideoservice2", and starts the chosen trim
 * on a new thread. When ffmpeg returns, sendBroadcast reports the result, records a flag, kills
 * that pid and stops the service.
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

import wseemann.media.FFmpegMediaMetadataRetriever;

public class TrimVideoService extends Service {

	private Notification myNotification;

	/**
	 * Static, so it is shared between onStartCommand, which writes it, and the worker threads,
	 * which read it through sendBroadcast; it keeps its earlier value when no process name
	 * matches.
	 */
	private static int processid;

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients can only start this service, not bind to it.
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
		// The same notification id is used by VideoToMp3Service, so both services show one slot in
		// the notification shade.
		startForeground(2291, myNotification);
	}

	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A missing selectFlag extra leaves flag null, and the equals call below then throws.
		String videouri = intent.getStringExtra("videoUri");

		String start_value_converted = intent.getStringExtra("startTime");
		String end_value_converted = intent.getStringExtra("endTime");
		String outputPath = intent.getStringExtra("outputPath");
		// Millisecond values that default to 0 when absent; they are only used when selectFlag is
		// not "1".
		long stNonSelected = intent.getLongExtra("stNonSelected", 0);
		long etNonSelected = intent.getLongExtra("etNonSelected", 0);
		String flag=intent.getStringExtra("selectFlag");

		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> procInfos = activityManager
				.getRunningServices(1000);
		// Scans up to 1000 running services; when several match, the last one wins.
		for (int j = 0; j < procInfos.size(); j++) {

			String processName = procInfos.get(j).process;
			if (processName.contains("trimvideoservice2")) {
				processid = procInfos.get(j).pid;
			}

		}

		// "1" keeps the span between the two string times; any other value, including "0", removes
		// the span between the millisecond times.
		if(flag.equals("1")){
			trimVideo(videouri, start_value_converted, end_value_converted,
					outputPath, this);
		}else{
			// Integer division drops the fraction: 65500 ms becomes 65 and then "65", so the cut
			// points fall on whole seconds.
			String startSeconds = (int) (stNonSelected / 1000) + "";
			String endSeconds = (int) (etNonSelected / 1000) + "";
			trimVideoNonSelected(videouri, startSeconds, endSeconds, outputPath, this);
			
		}

		// With START_NOT_STICKY the system does not restart the service with a null intent after
		// the process is killed, which onStartCommand could not handle.
		return Service.START_NOT_STICKY;

	}

	/**
	 * "success" records flag 2 and any other result records flag 3. The flag goes to
	 * SucessFlagGetService and to the settings before this process is ended.
	 */
	private static void sendBroadcast(String action, String result, Context context) {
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

			// The broadcast, the flag service start and the settings write all come first, so they
			// are issued before the process is ended.
			Process.killProcess(processid);
			Intent stopIntent = new Intent(context, TrimVideoService.class);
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
			Intent stopIntent = new Intent(context, TrimVideoService.class);
			context.stopService(stopIntent);
		}

	}

	public void trimVideo(final String inputPath,
			final String start_value_converted,
			final String end_value_converted, final String outputPath,
			final Context context) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The same progress file is used by both trim modes, so it holds progress for the
				// current job only.
				String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
				// ffmpeg reads the value after -t as a length counted from the -ss point, not as
				// an end time. Stream copy means nothing is re-encoded; -ss before -i makes the
				// copy start at the start time, not at the next key frame after it.
				boolean istrim = Videokit.getInstance().process(
						new String[] { "-progress", path, "-ss", start_value_converted,
								"-i", inputPath, "-t",
								end_value_converted, "-acodec", "copy",
								"-vcodec", "copy", "-y", outputPath }) == true;
				// Both trim modes report on this one action, so a listener cannot tell from it
				// which mode ran.
				sendBroadcast("com.dorsalia.ffmpeg.videoeditortrim",istrim ? "success" : "fail",context);
			}
		}).start();

	}

	// Keeps the part before the first time and the part after the second time,
	// dropping what lies between; audio is trimmed too when the source has any.
	public void trimVideoNonSelected(final String inputPath,
			final String start_value_converted,
			final String end_value_converted, final String outputPath,
			final Context context) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				
				// Whether this stays null picks the filter graph below: video only, or video and
				// audio.
				String audiocodec=null;
				// If the native library cannot load or the retriever cannot open the source,
				// audiocodec stays null and the video-only graph below is used; ffmpeg then
				// reports a source it cannot read.
				FFmpegMediaMetadataRetriever metaRetriever = null;
				try {
					metaRetriever = new FFmpegMediaMetadataRetriever();
					metaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
					metaRetriever.setDataSource(inputPath);

					audiocodec = metaRetriever
							.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
 
				} catch (UnsatisfiedLinkError | IllegalArgumentException e) {

				} finally {
					if (metaRetriever != null) metaRetriever.release();
				}	
				
				
				String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
				boolean istrim=false;
				// The first trim keeps 0 up to the first time and the second keeps from the second
				// time to the end, with timestamps reset to zero so concat can join them. For
				// example, 10 and 25 on a 60 s video keep 0–10 s and 25–60 s, giving 45 s.
				// Filtering forces a re-encode, hence -q:v 3.
				if(audiocodec==null){
					istrim = Videokit
							.getInstance()
							.process(
									new String[] { "-progress", path, "-i", inputPath,
											"-strict", "experimental",
											"-filter_complex",
											"[0:v]trim=duration=" + start_value_converted
													+ "[av];" + "[0:v]trim=start="
													+ end_value_converted
													+ ",setpts=PTS-STARTPTS[dv];"
													+ "[av][dv]concat[outv]", "-map",
											"[outv]", "-q:v", "3", "-y", outputPath }) == true;
					
					
				}else{
					// The audio is cut with the same two times as the video so both stay in step;
					// the audio concat uses v=0:a=1 because its inputs are audio only, and both
					// outputs are mapped.
					istrim = Videokit
							.getInstance()
							.process(
									new String[] { "-progress", path, "-i", inputPath,
											"-strict", "experimental",
											"-filter_complex",
											"[0:v]trim=duration=" + start_value_converted
													+ "[av];" + "[0:a]atrim=duration="
													+ start_value_converted + "[aa];"
													+ "[0:v]trim=start="
													+ end_value_converted
													+ ",setpts=PTS-STARTPTS[dv];"
													+ "[0:a]atrim=start="
													+ end_value_converted
													+ ",asetpts=PTS-STARTPTS[da];"
													+ "[av][dv]concat[outv];" + "[aa][da]"
													+ "concat=v=0:a=1[outa]", "-map",
											"[outv]", "-map", "[outa]", "-q:v", "3",
											"-y", outputPath }) == true;
					
					
					
				}
				

				// A false result from Videokit, including one for a source it could not read, is
				// reported as "fail" and records flag 3.
				sendBroadcast("com.dorsalia.ffmpeg.videoeditortrim",istrim ? "success" : "fail",context);
			}
		}).start();

	}

}
