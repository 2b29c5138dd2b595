/*
 * Runs a two-step FFmpeg job through Videokit on background threads. First it joins the audio
 * files named in TrimSegments' list file into one Aud.mp3 in the Audio folder, then it muxes that
 * audio onto a trimmed video segment as .videoseg/<songName>.<extension>. onStartCommand stores
 * the extras in static fields that both worker threads read, so the fields must be set before
 * mergeAudioList starts. After a successful join the list file is emptied and removed, and after a
 * successful mux the source segment and the Audio folder are deleted. Each outcome ends in
 * sendBroadcast, which reports the status, starts SucessFlagGetService and shuts this service
 * down.
 */
package com.dorsalia.ffmpeg.services.ser;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Process;

import com.dorsalia.ffmpeg.Videokit;
import com.dorsalia.ffmpeg.services.SucessFlagGetService;

import java.io.File;
import java.io.PrintWriter;
import java.util.List;

public class MergeAudio extends Service {

	/**
	 * Path of the trimmed segment that receives the audio; it is set from the "videopath" extra
	 * and read by the mergeAudioList thread.
	 */
	public static String videopath = "";
	/**
	 * Base name for the output file, taken from the "songname" extra; TrimSegments passes its pos
	 * here.
	 */
	public static String songName = "";
	private static int service3Pid;
	public static String audiopath;
	public static String extension = "";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	@SuppressLint("WrongConstant")
	public int onStartCommand(Intent intent, int flags, int startId) {
		extension = intent.getStringExtra("extension");
		songName = intent.getStringExtra("songname");
		videopath = intent.getStringExtra("videopath");

		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Keeps the pid of the last running service whose process name ends in ":service3", this
		// service's own; ":videotomp3service3" also contains "service3". If none matches, service3Pid keeps
		// its previous value.
		List<RunningServiceInfo> services = manager.getRunningServices(1000);
		for (int i = 0; i < services.size(); i++) {
			if ((services.get(i).process).endsWith(":service3")) {
				service3Pid = services.get(i).pid;
			}
		}
		mergeAudioList(MergeAudio.this);
		return START_NOT_STICKY;

	}

	/**
	 * Muxes segmentPath's video with the audio at audiopath on a new thread and returns at once;
	 * the result arrives only as the broadcast sent at the end of run().
	 */
	public static void AddAudio(final String segmentPath, final String pos,
			final Context context, final String audiopath) {

		Thread thread = new Thread(new Runnable() {
			public void run() {
				String status = null;
				// The output name uses extension, so the "extension" extra must already be stored.
				String videopath = getVideoPath(pos);
				// The video is stream-copied and the audio is encoded to AAC. -shortest ends the
				// output when either input runs out, and -y overwrites an earlier file of the same
				// name.
				boolean hasExecuted = Videokit
						.getInstance()
						.process(
								new String[] { "-i", segmentPath, "-i", audiopath, "-c:v",
										"copy", "-c:a", "aac", "-strict",
										"experimental", "-shortest", "-y",
										videopath });
				if (hasExecuted) {

					try {

						// The input segment is removed only after the mux succeeded; on failure it
						// stays on disk.
						File file = new File(segmentPath);
						if (file.exists()) {

							file.delete();
						}

					} catch (Exception e) {
					}

					for (int i = 0; i < 3; i++) {

						scanMediaFile(videopath);
					}
					try {

						// This removes the whole Audio folder, including the Aud.mp3 just used as
						// input; getaudioPath recreates the folder on the next run.
						File audioFolder = new File(Environment
								.getExternalStorageDirectory()
								.getAbsolutePath() + "/Audio");

						deleteRecursive(audioFolder);
					} catch (Exception e) {
					}
					status = "success";

				} else {
					status = "fail";
				}
				sendBroadcast("com.dorsalia.ffmpeg.trimve", status, context);
			}
		});
		thread.start();

	}

	public static void stop(Context context) {
		Intent i = new Intent(context, MergeAudio.class);
		context.stopService(i);
	}

	/**
	 * Sends flag 2 for "success" and 3 for any other status. It then kills the process recorded in
	 * service3Pid and stops this service.
	 */
	private static void sendBroadcast(String intentString, String success,
			Context context) {
		Intent i = null;
		int flag;
		if (success.equals("success")) {
			Intent intent = new Intent();
			intent.setAction(intentString);
			intent.putExtra("success", success);
			context.sendBroadcast(intent);
			i = new Intent(context, SucessFlagGetService.class);
			flag = 2;
		} else {
			Intent intent = new Intent();
			intent.setAction(intentString);
			intent.putExtra("success", success);
			context.sendBroadcast(intent);
			i = new Intent(context, SucessFlagGetService.class);
			flag = 3;
		}
		i.putExtra("flag", flag);
		i.putExtra("intent", "video");
		context.startService(i);
		Process.killProcess(service3Pid);
		MergeAudio.Stopservice1(context);

	}

	public void stop1() {
		this.stopSelf();
	}

	public static void Stopservice1(Context context) {

		Intent i = new Intent(context, MergeAudio.class);
		context.stopService(i);
	}

	public static String getVideoPath(String pos) {
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/.videoseg");
		if (!file.exists()) {
			file.mkdirs();
		}
		// For example, pos "3" and extension "mp4" give ".../.videoseg/3.mp4".
		return file.getAbsolutePath() + "/" + pos + "." + extension;
	}

	/**
	 * Always returns the same Aud.mp3 path, so each join replaces the previous one, which the
	 * command allows by passing -y.
	 */
	public static String getaudioPath() {
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Audio");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath() + "/" + "Aud" + ".mp3";
	}

	/**
	 * Starts the join on a new thread, so onStartCommand returns START_NOT_STICKY without waiting
	 * for it.
	 */
	public static void mergeAudioList(final Context context) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				String audiopath = getaudioPath();
				// The concat demuxer reads one "file '<path>'" line per input from the list file.
				// -safe 0 lets those lines hold absolute paths, and -codec copy joins the inputs
				// without re-encoding, which needs them to share one format.
				boolean hasExecuted = Videokit
						.getInstance()
						.process(
								new String[] { "-f", "concat", "-safe", "0", "-i",
										TrimSegments.getAudioListPath(), "-codec",
										"copy", "-y", audiopath });
				if (hasExecuted) {
					// AddAudio runs on its own thread, so the list below is cleared while the mux
					// may still be running; the mux reads Aud.mp3, not the list.
					AddAudio(videopath, songName, context, audiopath);
					try {
						PrintWriter writer;
						// Truncating first leaves an empty list behind even if the delete below
						// fails.
						writer = new PrintWriter(new File(
								TrimSegments.getAudioListPath()));
						writer.print("");
						writer.close();
					} catch (Exception e) {
					}

					try {
						File file = new File(TrimSegments.getAudioListPath());
						if (file.exists()) {
							file.delete();
						}

					} catch (Exception e) {
					}

				} else {
					sendBroadcast("com.dorsalia.ffmpeg.trimve", "fail",
							context);
				}

			}
		});
		thread.start();

	}

	/** Code for scan card file **/

	static void scanMediaFile(String filename) {
		scanMediaCard(filename);
	}

	// Media scanning is not performed for merged output.
	private static void scanMediaCard(String filename) {

	}

	/**
	 * Deletes children before their directory, because File.delete removes only empty directories.
	 * listFiles returns null for an unreadable directory, which throws in the loop; the caller in
	 * AddAudio catches that.
	 */
	static void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				deleteRecursive(child);

		fileOrDirectory.delete();
	}
}
