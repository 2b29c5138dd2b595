/*
 * Cuts one clip out of a video with Videokit, and when the source has no audio track it prepares
 * an audio list and hands the clip to MergeAudio to add sound. onStartCommand stores the timing
 * extras and the source extension in static fields, then CutVideoSegments probes the file for
 * audio and starts a worker thread that does the cut. A clip with audio is written as
 * .videoseg/<pos>.<extension> and reported as a success at once. A clip without audio is written
 * as .videoseg/<pos>audio.<extension>, and Audfile.txt is rebuilt so MergeAudio can join enough
 * copies of MainActivity.getaudiopath() to cover the clip. Every outcome of the cut ends by
 * killing the process recorded in service1Pid.
 */
package com.dorsalia.ffmpeg.services.ser;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.Process;

import com.dorsalia.ffmpeg.Videokit;
import com.dorsalia.ffmpeg.services.SucessFlagGetService;
import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class TrimSegments extends Service {

	/**
	 * Holds the HAS_AUDIO metadata of the current source. Null means there is no audio track, and
	 * Stopservice1 resets it to "" between runs.
	 */
	static String retrievedMetadata = "";
	/**
	 * Seconds each list entry is counted as covering when the concat list is sized against the
	 * clip length.
	 */
	public static long audiotime = 5;
	/**
	 * Starting count for the list-sizing loop, from the "counter" extra; the loop advances it and
	 * Stopservice1 sets it back to 0.
	 */
	static int segmentCounter;
	public static String max;
	/**
	 * Together with endMs, the start and end of the clip in milliseconds, as strings from the
	 * "sttime" and "endt" extras; only their difference is used.
	 */
	public static String startMs;
	public static String startaudio;
	public static String audioname;
	/**
	 * Output path of the current cut, shared by the worker thread and the hand-off to MergeAudio.
	 */
	public static String segmentPath;
	/**
	 * Accumulated concat list text: each loop step appends one line, and the file is rewritten
	 * with all of it. Stopservice1 does not clear it.
	 */
	public static String finalaudiopath = "";
	public static String previousurl;
	/**
	 * Pid of the last running service whose process name ends in ":service1"; it is killed when
	 * the cut finishes.
	 */
	static int service1Pid;
	public static String extension = "";
	public static String endMs;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	@SuppressLint("WrongConstant")
	public int onStartCommand(Intent intent, int flags, int startId) {
		String videopath = intent.getStringExtra("videopath");
		String mintime = intent.getStringExtra("mintime");
		String maxtime = intent.getStringExtra("maxtime");
		String pos = intent.getStringExtra("pos");
		// A missing or non-numeric "counter" extra makes parseInt throw here, before any work
		// starts.
		segmentCounter = Integer.parseInt(intent.getStringExtra("counter"));
		startMs = intent.getStringExtra("sttime");
		endMs = intent.getStringExtra("endt");
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<RunningServiceInfo> services = manager.getRunningServices(1000);
		for (int i = 0; i < services.size(); i++) {
			if ((services.get(i).process).endsWith(":service1")) {
				service1Pid = services.get(i).pid;
			}
		}

		// The extension is everything after the last dot, so "/sd/clip.mp4" gives "mp4". A path
		// with no dot yields the whole trimmed path, since lastIndexOf returns -1.
		extension = videopath.trim().substring(
				videopath.trim().lastIndexOf(".") + 1,
				videopath.trim().length());
		CutVideoSegments(videopath, mintime, maxtime, this, pos);

		return START_NOT_STICKY;
	}

	public static void CutVideoSegments(final String path, final String mintime,
			final String maxtime, final Context context, final String pos) {

		// Metadata is probed on the calling thread before the worker starts, so the worker sees
		// the final retrievedMetadata.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {

			retriever.setDataSource(path);
			// HAS_AUDIO is null when there is no audio track, and null selects the add-audio path.
			// If setDataSource throws, it is null too, so the clip gets the added audio.
			retrievedMetadata = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
			retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

		} catch (Exception e) {
			retrievedMetadata = null;
		}
		try {
			retriever.release();
		} catch (IOException e) {
		}

		Thread thread = new Thread(new Runnable() {

			public void run() {

				// Integer division drops the remainder: sttime "0" and endt "12500" give 12.
				// Non-numeric values throw on this thread, and then no broadcast is sent.
				long clipSeconds = (Long.parseLong(endMs) - Long.parseLong(startMs)) / 1000;

				// A start of exactly "00:00:00" cuts from the beginning with -t alone; any other
				// start adds -ss.
				if (mintime.equals("00:00:00")) {

					if (retrievedMetadata == null) {
						segmentPath = getVideoPath(pos + "audio");
						// When the clip is longer than audiotime the list gets several entries;
						// otherwise it gets one.
						if (audiotime < clipSeconds) {

							// For example, with audiotime 5, counter 0 and clipSeconds 12, the
							// checks 0<12, 5<12 and 10<12 each add a line, and 15<12 stops the
							// loop, so three entries are added.
							while (audiotime * segmentCounter < clipSeconds) {
								segmentCounter++;
								finalaudiopath += "file " + '\''
										+ MainActivity.getaudiopath() + '\'' + "\n";
								if (!(finalaudiopath == null)) {
									// Each call rewrites the whole list with the text accumulated
									// so far, so only the last write remains.
									write_data_in_file_audio_file(finalaudiopath);
								}
							}

						} else {
							finalaudiopath += "file " + '\'' + MainActivity.getaudiopath()
									+ '\'' + "\n";
							write_data_in_file_audio_file(finalaudiopath);
						}

						try {
							scanMediaCardClient(context,
									new File("/storage/emulated/0/" + "Audfile"
											+ ".txt"));
						} catch (Exception e) {
						}
					} else {
						segmentPath = getVideoPath(pos);
					}

					// Both streams are copied without re-encoding; -t limits the output to maxtime
					// and -y overwrites an earlier file.
					boolean hasExecuted = Videokit
							.getInstance()
							.process(
									new String[] { "-t", maxtime, "-i", path,
											"-c:v", "copy", "-c:a", "copy",
											"-y", segmentPath });
					if (hasExecuted) {
						if (retrievedMetadata == null) {

							// Hands the silent clip to MergeAudio. songname carries pos, so the
							// merged result becomes .videoseg/<pos>.<extension>, and MergeAudio
							// deletes the <pos>audio segment after a successful mux.
							Intent i = new Intent(context, MergeAudio.class);
							i.putExtra("extension", extension);
							i.putExtra("videopath", segmentPath);
							i.putExtra("songname", pos);
							context.startService(i);
							Process.killProcess(service1Pid);
							Stopservice1(context);
						} else {
							// Each call starts a separate MediaScannerConnection scan of the same
							// file.
							for (int i = 0; i < 3; i++) {
								scanMediaFile(segmentPath);
							}
							sendBroadcast("com.dorsalia.ffmpeg.trimve",
									"success", context);
							Stopservice1(context);
							Process.killProcess(service1Pid);

						}

					} else {
						// Broadcasts the failure with flag 3; service1Pid is killed inside
						// sendBroadcast and again on the next line.
						sendBroadcast("com.dorsalia.ffmpeg.trimve", "fail",
								context);
						Process.killProcess(service1Pid);
					}
				} else {
					if (retrievedMetadata == null) {
						segmentPath = getVideoPath(pos + "audio");
						if (audiotime < clipSeconds) {

							while (audiotime * segmentCounter < clipSeconds) {
								segmentCounter++;
								finalaudiopath += "file " + '\''
										+ MainActivity.getaudiopath() + '\'' + "\n";

								if (!(finalaudiopath == null)) {
									write_data_in_file_audio_file(finalaudiopath);
								}
							}

						} else {
							finalaudiopath += "file " + '\'' + MainActivity.getaudiopath()
									+ '\'' + "\n";
							write_data_in_file_audio_file(finalaudiopath);
						}

						try {
							scanMediaCardClient(context,
									new File("/storage/emulated/0/" + "Audfile"
											+ ".txt"));
						} catch (Exception e) {
						}
					} else {
						segmentPath = getVideoPath(pos);
					}

					// -ss before -i seeks the input to mintime, and -t after it limits the output
					// length to maxtime, so maxtime is a duration, not an end time.
					boolean hasExecuted = Videokit
							.getInstance()
							.process(
									new String[] { "-ss", mintime, "-i", path,
											"-t", maxtime, "-c:v", "copy",
											"-c:a", "copy", "-y", segmentPath });
					if (hasExecuted) {

						if (retrievedMetadata == null) {

							Intent i = new Intent(context, MergeAudio.class);
							i.putExtra("extension", extension);
							i.putExtra("videopath", segmentPath);
							i.putExtra("songname", pos);
							context.startService(i);
							Process.killProcess(service1Pid);
							Stopservice1(context);
						} else {
							for (int i = 0; i < 3; i++) {
								scanMediaFile(segmentPath);
							}
							sendBroadcast("com.dorsalia.ffmpeg.trimve",
									"success", context);
							Process.killProcess(service1Pid);
							Stopservice1(context);

						}

					} else {
						sendBroadcast("com.dorsalia.ffmpeg.trimve", "fail",
								context);
						Process.killProcess(service1Pid);
					}
				}

			}
		});
		thread.start();
	}

	/** Rotation **/
	public static int getRotationResponse(String videoPath) {

		int status = 0;

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(videoPath);
		Bitmap bmp = retriever.getFrameAtTime();
		if (bmp.getWidth() < bmp.getHeight()) {
			status = 1;
		} else {
			status = 0;
		}

		return status;
	}

	/**
	 * Same layout as MergeAudio.getVideoPath, but it uses this class's extension: pos "2audio"
	 * with "mp4" gives ".../.videoseg/2audio.mp4".
	 */
	public static String getVideoPath(String pos) {
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/.videoseg");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath() + "/" + pos + "." + extension;
	}

	/**
	 * Broadcasts the status with a "success" extra, then starts SucessFlagGetService with flag 2
	 * for "success" or 3 otherwise and intent "video". After that it kills service1Pid and stops
	 * the service.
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
		Process.killProcess(service1Pid);
		Stopservice1(context);

	}

	public void stop1() {
		this.stopSelf();
	}

	/**
	 * Stops the service and resets the per-run state the next start depends on: the loop counter
	 * and the audio probe result.
	 */
	public static void Stopservice1(Context context) {

		Intent i = new Intent(context, TrimSegments.class);
		context.stopService(i);
		segmentCounter = 0;
		retrievedMetadata = "";
	}

	/** Code for scan card file **/

	static void scanMediaFile(String filename) {
		scanMediaCard(filename);
	}

	private static void scanMediaCard(String filename) {

		try {
			// Uses MainActivity.context, not the caller's context.
			MediaScannerConnection.scanFile(MainActivity.context,
					new String[] { filename }, null,
					new TrimSegmentsFileScanListener());
		} catch (Exception e) {
		}

	}

	/**
	 * The list file lives at the root of external storage; MergeAudio reads it as its concat input
	 * and deletes it afterwards.
	 */
	public static String getAudioListPath() {

		Environment.getExternalStorageDirectory().getAbsolutePath();

		return Environment.getExternalStorageDirectory() + "/"
				+ "Audfile" + ".txt";
	}

	/**
	 * Replaces the list file's content with data. FileOutputStream without append truncates the
	 * file when it opens, which also creates it, so createNewFile below just returns false.
	 */
	public static void write_data_in_file_audio_file(String data) {

		FileOutputStream fos = null;
		try {
			File listFile;

			listFile = new File(getAudioListPath());
			fos = new FileOutputStream(listFile);

			listFile.createNewFile();
			fos.write(data.getBytes());
			fos.flush();

		} catch (Exception e) {
			// A list that could not be written is removed, so MergeAudio fails and reports it
			// rather than join a partial or stale list.
			new File(getAudioListPath()).delete();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/** Code for scan card file **/
	public static void scanMediaCardClient(Context context, File filePath) {

		try {
			MediaScannerConnection.scanFile(context,
					new String[] { filePath.getAbsolutePath() }, null,
					new TrimSegmentsScanListener());
		} catch (Exception e) {
		}

	}
}
