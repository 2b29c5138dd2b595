/*
 * Runs as a started foreground service that adds a chosen audio file to a video, or changes the
 * volume of a video's own audio, by handing ffmpeg-style argument lists to Videokit on worker
 * threads. onStartCommand reads the request map from the intent and measures the video and audio
 * durations. It writes a concat list so that audio shorter than the video can be looped, maps the
 * 0-100 volumes to factors, and turns trim times into whole seconds. It then hands off to
 * addAudioToVideo, addAudioToVideoSelectedPart or volumeControlOfVideo. Before the final command,
 * a job may run MergeAudioTask and, for selected parts, TrimVideoTask, joining each one; both
 * tasks read this service's package-visible fields, so those fields must be set first. Every
 * finished job reports through sendBroadCast, which stores a result flag, broadcasts the status,
 * then ends the process and the service.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.Process;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.ffmpeg.Videokit;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.progressShowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddAudioWithVideoProcess extends Service {
    /**
     * Raw start and end times from the request, copied before onStartCommand turns its own locals
     * into seconds; TrimVideoTask reads these two fields and formats them as milliseconds.
     */
    String audio_start_time_trim = null;
    String audio_end_time_trim = null;
    private String video_duration_trim = null;
    /**
     * Set from the request's "flag" entry; only the exact value "trim" routes a request with audio
     * to the selected-part path.
     */
    private String flag = "";
    private HashMap input_data = null;
    private String audio_inputpath = null;
    String video_inputpath = null;
    /**
     * Duration of the added audio in milliseconds; every job compares it with video_duration_long
     * to decide between running the concat merge and using the audio file as it is.
     */
    long audio_duration_long = 0;
    /**
     * Running total of audio time already listed while the concat list is built; it starts from
     * one audio duration.
     */
    private long temp_audio_duration_long = 0;
    long video_duration_long = 0;
    /**
     * Pid found in onStartCommand for the process whose name contains
     * "add_audio_with_video_process"; it stays 0 when no running service matches, and
     * sendBroadCast passes it to killProcess.
     */
    int process_id;
    /**
     * Holds two things in turn: first the text of the concat list as it is built, then the path of
     * the list file, which MergeAudioTask uses as its -i input.
     */
    String merged_path_string = "";
    /**
     * Output of the concat merge and the second -i input of every add-audio command;
     * onStartCommand sets it to a temp path, and a job replaces it with the original audio path
     * when the audio is not shorter than the video.
     */
    String merge_audio_path = null;
    Context serviceContext;
    /**
     * One thread object is created with the service; a job starts it on its own worker thread and
     * joins it, so the merged audio file is complete before the main command reads
     * merge_audio_path.
     */
    Thread mergeAudioThread = new Thread(new MergeAudioTask(this));

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds by taking off the larger
     * units; for example 3725000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds,
     * so "01:02:05".
     */
    public static String getTimeForTrackFormat(long timeInMills) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeInMills),
                TimeUnit.MILLISECONDS.toMinutes(timeInMills) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMills)),
                TimeUnit.MILLISECONDS.toSeconds(timeInMills) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMills)));
    }

    private Notification myNotification;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started with an intent, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        // The content intent opens progressShowActivity, and FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent for it, so the notification always points at a fresh one.
        myNotification = new NotificationCompat.Builder(this)
                .setContentTitle("Videos Editor Notification")
                .setContentText("Video generation in Progress...")
                .setTicker("Notification!")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, progressShowActivity.class), PendingIntent.FLAG_CANCEL_CURRENT))
                .setOngoing(true)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.appicon)
                .build();
        // The service is moved to the foreground as soon as it is created, so the notification is
        // up before any ffmpeg work starts in onStartCommand.
        startForeground(2291, myNotification);
        super.onCreate();
    }

    /**
     * Like mergeAudioThread, but for the segment cut; TrimVideoTask writes to trim_video_path, so
     * a job must set that field before it starts this thread.
     */
    Thread trimVideoThread = new Thread(new TrimVideoTask(this));
    /**
     * Copies of request values that the non-mp4, no-audio selected-part branch reads from its
     * runnable through the outer instance.
     */
    String progressFilePath, outputPath, selectedVideoPath, trim_video_path;

    /**
     * One fixed list file at the root of external storage; each request overwrites it before the
     * merge step reads it.
     */
    private String mergeAudioPath() {
        return Environment.getExternalStorageDirectory() + "/mergefile.txt";
    }

    /**
     * Writes the concat list in the platform default charset. An exception while opening or
     * writing is dropped silently, and the stream is closed in finally whether or not the write
     * worked.
     */
    private void write_data_in_file_audio_file(String data) {
        FileOutputStream fos = null;
        try {
            File file = new File(mergeAudioPath());
            fos = new FileOutputStream(file);
            file.createNewFile();
            byte[] bytes = data.getBytes();
            fos.write(bytes);
            fos.flush();
        } catch (Exception e) {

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

    // add audio cut
    public void addAudioToVideo(final String audioInputPath, final String videoInputPath, final String audioVolume, final String videoVolume, final String selectedVideoVolume, final String audioStartTime, final String audioEndTime, final String progressFilePath, String extension, boolean isAudioAvailable, final String outputPath, final Context context) {
        if (isAudioAvailable) {
            // Length of the added-audio piece in whole seconds; for example a start of "10" and an
            // end of "25" give "15".
            final String duration = "" + (int) (Float.parseFloat(audioEndTime) - Float.parseFloat(audioStartTime));
            // The comparison is case-sensitive, so an "MP4" extension takes the non-mp4 branch
            // here.
            if (extension.equals("mp4")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The merge runs only when the audio is strictly shorter than the
                            // video; equal or longer audio is used directly from the request path.
                            if (audio_duration_long < video_duration_long) {
                                mergeAudioThread.start();
                                mergeAudioThread.join();
                            } else {
                                merge_audio_path = audioInputPath;
                            }
                        } catch (InterruptedException e) {
                        }
                        // Splits the video's audio into three pieces: 0 to start, start to end,
                        // and end onward. asetpts resets each piece to zero so that amix and
                        // concat line them up. For start 10 and end 25, the output audio is 0-10 s
                        // of the original at videoVolume, then 10-25 s at selectedVideoVolume
                        // mixed with the first 15 s of the added audio, then the rest at
                        // videoVolume.
                        if (Videokit.getInstance().process(new String[]{
                                "-progress",
                                progressFilePath,
                                "-i",
                                videoInputPath,
                                "-i",
                                merge_audio_path,
                                "-strict",
                                "experimental",
                                "-filter_complex",
                                "[0:a]atrim=0:" + audioStartTime + ",asetpts=PTS-STARTPTS[v_aud1];" +
                                        "[0:a]atrim=" + audioStartTime + ":" + audioEndTime + ",asetpts=PTS-STARTPTS[v_aud2];" +
                                        "[0:a]atrim=start=" + audioEndTime + ",asetpts=PTS-STARTPTS[v_aud3];" +
                                        "[1:a]atrim=0:" + duration + ",asetpts=PTS-STARTPTS[aud1];" +
                                        "[v_aud1]volume=" + videoVolume + "[vv_aud1];" +
                                        "[v_aud2]volume=" + selectedVideoVolume + "[vv_aud2];" +
                                        "[v_aud3]volume=" + videoVolume + "[vv_aud3];" +
                                        "[aud1]volume=" + audioVolume + "[av_aud1];" +
                                        "[vv_aud2][av_aud1]amix=inputs=2:duration=shortest[m_out];" +
                                        "[vv_aud1][m_out][vv_aud3]concat=n=3:v=0:a=1[aout]",
                                "-map",
                                "0:v",
                                "-map",
                                "[aout]",
                                "-q:v",
                                "5",
                                "-shortest", "-y",
                                outputPath

                        })) {
                            Log.e("process", "success mp4");
                            // The Context passed in is the service itself when called from
                            // onStartCommand, and sendBroadCast uses it to send and to stop.
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", context);
                        } else {
                            Log.e("process", "fail");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", context);
                        }

                    }
                }).start();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (audio_duration_long < video_duration_long) {
                                mergeAudioThread.start();
                                mergeAudioThread.join();
                            } else {
                                merge_audio_path = audioInputPath;
                            }
                        } catch (InterruptedException e) {
                        }

                        // Same three-piece filter graph as the mp4 branch, with the mixed audio
                        // encoded at a 32k bitrate.
                        if (Videokit.getInstance().process(new String[]{
                                "-progress",
                                progressFilePath,
                                "-i",
                                videoInputPath,
                                "-i",
                                merge_audio_path,
                                "-strict",
                                "experimental",
                                "-filter_complex",
                                "[0:a]atrim=0:" + audioStartTime + ",asetpts=PTS-STARTPTS[v_aud1];" +
                                        "[0:a]atrim=" + audioStartTime + ":" + audioEndTime + ",asetpts=PTS-STARTPTS[v_aud2];" +
                                        "[0:a]atrim=start=" + audioEndTime + ",asetpts=PTS-STARTPTS[v_aud3];" +
                                        "[1:a]atrim=0:" + duration + ",asetpts=PTS-STARTPTS[aud1];" +
                                        "[v_aud1]volume=" + videoVolume + "[vv_aud1];" +
                                        "[v_aud2]volume=" + selectedVideoVolume + "[vv_aud2];" +
                                        "[v_aud3]volume=" + videoVolume + "[vv_aud3];" +
                                        "[aud1]volume=" + audioVolume + "[av_aud1];" +
                                        "[vv_aud2][av_aud1]amix=inputs=2:duration=shortest[m_out];" +
                                        "[vv_aud1][m_out][vv_aud3]concat=n=3:v=0:a=1[aout]",
                                "-map",
                                "0:v",
                                "-map",
                                "[aout]",
                                "-q:v",
                                "5",
                                "-b:a",
                                "32k",
                                "-shortest", "-y",
                                outputPath

                        })) {
                            Log.e("process", "success excuding mp4");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", context);
                        } else {
                            Log.e("process", "fail");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", context);
                        }


                    }
                }).start();
            }
        } else {
            // The video has no audio to keep, so the added (possibly looped) audio simply becomes
            // the output's only audio track.
            if (extension.equals("mp4")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (audio_duration_long < video_duration_long) {
                                mergeAudioThread.start();
                                mergeAudioThread.join();
                            } else {
                                merge_audio_path = audioInputPath;
                            }
                        } catch (InterruptedException e) {
                        }
                        // -c:v copy keeps the video stream as it is, the two maps take the first
                        // video of input 0 and the first audio of input 1, and -shortest ends the
                        // file at the shorter of the two.
                        if (Videokit.getInstance().process(new String[]{
                                "-progress", progressFilePath,
                                "-i", videoInputPath,
                                "-i", merge_audio_path,
                                "-strict", "experimental",
                                "-c:v", "copy",
                                "-map", "0:v:0",
                                "-map", "1:a:0",
                                "-shortest", "-y",
                                outputPath
                        })) {
                            Log.e("process", "success");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", context);
                        } else {
                            Log.e("process", "fail");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", context);
                        }

                    }
                }).start();
            } else {
                // This branch's runnable reads the context from this field rather than from the
                // parameter.
                serviceContext = context;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (audio_duration_long < video_duration_long) {
                                mergeAudioThread.start();
                                mergeAudioThread.join();
                            } else {
                                merge_audio_path = audioInputPath;
                            }
                        } catch (InterruptedException e) {
                        }

                        // The apad filter is applied to the added audio's track, and the video is
                        // re-encoded at quality scale 5 with the audio at 32k.
                        if (Videokit.getInstance().process(new String[]{
                                "-progress", progressFilePath,
                                "-i", videoInputPath,
                                "-i", merge_audio_path,
                                "-filter_complex", "[1:a]apad",
                                "-strict", "experimental",
                                "-map", "0:v:0",
                                "-map", "1:a:0",
                                "-b:a",
                                "32k",
                                "-qscale:v", "5",
                                "-shortest", "-y",
                                outputPath
                        })) {
                            Log.e("process", "success");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", serviceContext);
                        } else {
                            Log.e("process", "fail");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", serviceContext);
                        }

                    }
                }).start();
            }
        }
    }

    // add audio selected part cut
    public void addAudioToVideoSelectedPart(final String audioInputPath, final String videoInputPath, final String audioVolume, final String videoVolume, final String selectedVideoVolume, final String audioStartTime, final String audioEndTime, final String progressFilePath, String extension, boolean isAudioAvailable, final String outputPath, final Context context) {
        if (isAudioAvailable) {
            final String duration = "" + (int) (Float.parseFloat(audioEndTime) - Float.parseFloat(audioStartTime));
            // Here the mp4 test ignores case, while the no-audio branch below uses an exact match.
            if (extension.equalsIgnoreCase("mp4")) {
                Log.e("addelectedPart", "111111");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (audio_duration_long < video_duration_long) {
                                mergeAudioThread.start();
                                mergeAudioThread.join();
                            } else {
                                merge_audio_path = audioInputPath;
                            }
                        } catch (InterruptedException e) {
                        }
                        // The trim output takes the video's extension, the text after the last
                        // dot; for example "/sdcard/clip.mov" gives "mov", and a path with no dot
                        // gives the whole path, because lastIndexOf returns -1 and -1 + 1 = 0.
                        trim_video_path = com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember.getTempPath("trimvideotest" + System.currentTimeMillis(),
                                videoInputPath.trim().substring(videoInputPath.trim().lastIndexOf(".") + 1, videoInputPath.trim().length()));
                        // trim_video_path must be set before this start, because TrimVideoTask
                        // reads it as the output target.
                        trimVideoThread.start();
                        try {
                            trimVideoThread.join();
                        } catch (InterruptedException e) {
                        }
                        Log.e("addVideoSelectedPart", "1111112222");
                        // Input 0 is now the trimmed segment, so its whole audio track takes
                        // selectedVideoVolume. It is mixed with the first "duration" seconds of
                        // the added audio; amix runs to the longer of the two, and -shortest
                        // ends the output with the video.
                        if (Videokit.getInstance().process(new String[]{
                                "-progress", progressFilePath,
                                "-i", trim_video_path,
                                "-i", merge_audio_path,
                                "-strict", "experimental",
                                "-filter_complex",
                                "[1:a]atrim=0:" + duration + ",asetpts=PTS-STARTPTS[aud1];" +
                                        "[0:a]volume=" + selectedVideoVolume + "[vv_aud2];" +
                                        "[aud1]volume=" + audioVolume + "[av_aud1];" +
                                        "[vv_aud2][av_aud1]amix=inputs=2:duration=longest[m_out]",
                                "-map",
                                "0:v",
                                "-map",
                                "[m_out]",
                                "-q:v",
                                "5",
                                "-shortest", "-y",
                                outputPath
                        })) {
                            Log.e("process", "success mp4");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", context);
                        } else {
                            Log.e("process", "fail mp4");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", context);
                        }
                    }
                }).start();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (audio_duration_long < video_duration_long) {
                                mergeAudioThread.start();
                                mergeAudioThread.join();
                            } else {
                                merge_audio_path = audioInputPath;
                            }
                        } catch (InterruptedException e) {
                        }

                        trim_video_path = com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember.getTempPath("trimvideotest" + System.currentTimeMillis(),
                                videoInputPath.trim().substring(videoInputPath.trim().lastIndexOf(".") + 1, videoInputPath.trim().length()));
                        trimVideoThread.start();
                        try {
                            trimVideoThread.join();
                        } catch (InterruptedException e) {
                        }

                        // Same mix as the mp4 selected-part branch, with the output audio encoded
                        // at 32k.
                        if (Videokit.getInstance().process(new String[]{
                                "-progress",
                                progressFilePath,
                                "-i",
                                trim_video_path,
                                "-i",
                                merge_audio_path,
                                "-strict",
                                "experimental",
                                "-filter_complex",
                                "[1:a]atrim=0:" + duration + ",asetpts=PTS-STARTPTS[aud1];" +
                                        "[0:a]volume=" + selectedVideoVolume + "[vv_aud2];" +
                                        "[aud1]volume=" + audioVolume + "[av_aud1];" +
                                        "[vv_aud2][av_aud1]amix=inputs=2:duration=longest[m_out]",
                                "-map",
                                "0:v",
                                "-map",
                                "[m_out]",
                                "-q:v",
                                "5",
                                "-b:a",
                                "32k",
                                "-shortest", "-y",
                                outputPath
                        })) {
                            Log.e("process", "success excuding mp4");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", context);
                        } else {
                            Log.e("process", "fail");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", context);
                        }

                    }
                }).start();
            }
        } else {
            // No audio in the source video: after the trim, the segment's video is stream-copied
            // and paired with the added audio.
            if (extension.equals("mp4")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (audio_duration_long < video_duration_long) {
                                mergeAudioThread.start();
                                mergeAudioThread.join();
                            } else {
                                merge_audio_path = audioInputPath;
                            }
                        } catch (InterruptedException e) {
                        }
                        trim_video_path = com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember.getTempPath("trimvideotest" + System.currentTimeMillis(),
                                videoInputPath.trim().substring(videoInputPath.trim().lastIndexOf(".") + 1, videoInputPath.trim().length()));
                        trimVideoThread.start();
                        try {
                            trimVideoThread.join();
                        } catch (InterruptedException e) {
                        }

                        // The video stream comes from the trimmed segment and the audio from
                        // merge_audio_path, and -shortest cuts the result to the shorter one.
                        if (Videokit.getInstance().process(new String[]{
                                "-progress", progressFilePath,
                                "-i", trim_video_path,
                                "-i", merge_audio_path,
                                "-strict", "experimental",
                                "-c:v", "copy",
                                "-map", "0:v:0",
                                "-map", "1:a:0",
                                "-shortest", "-y",
                                outputPath
                        })) {
                            Log.e("process", "success");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", context);
                        } else {
                            Log.e("process", "fail");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", context);
                        }

                    }
                }).start();
            } else {

                // These request values are copied into fields, and the runnable below reads them
                // from the fields rather than from the parameters.
                selectedVideoPath = videoInputPath;
                AddAudioWithVideoProcess.this.progressFilePath = progressFilePath;
                AddAudioWithVideoProcess.this.outputPath = outputPath;
                serviceContext = context;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (audio_duration_long < video_duration_long) {
                                mergeAudioThread.start();
                                mergeAudioThread.join();
                            } else {
                                merge_audio_path = audioInputPath;
                            }
                        } catch (InterruptedException e) {
                        }

                        trim_video_path = com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember.getTempPath("trimvideotest" + System.currentTimeMillis(),
                                selectedVideoPath.trim().substring(selectedVideoPath.trim().lastIndexOf(".") + 1, selectedVideoPath.trim().length()));

                        trimVideoThread.start();
                        try {
                            trimVideoThread.join();
                        } catch (InterruptedException e) {
                        }

                        // Same pairing as the mp4 no-audio branch, except that the video is
                        // re-encoded at quality scale 5 and apad is applied to the added audio's
                        // track.
                        if (Videokit.getInstance().process(new String[]{
                                "-progress", AddAudioWithVideoProcess.this.progressFilePath,
                                "-i", trim_video_path,
                                "-i", merge_audio_path,
                                "-filter_complex", "[1:a]apad",
                                "-strict", "experimental",
                                "-map", "0:v:0",
                                "-map", "1:a:0",
                                "-b:a",
                                "32k",
                                "-qscale:v", "5",
                                "-shortest", "-y",
                                AddAudioWithVideoProcess.this.outputPath
                        })) {
                            Log.e("process", "success");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", serviceContext);
                        } else {
                            Log.e("process", "fail");
                            sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", serviceContext);
                        }
                    }
                }).start();
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("service  addAudio", " " + intent + " " + flags + " " + startId);
        // find the pid of this service's process
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Walks up to 1000 running services; if more than one process name matches, the last match
        // wins.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).process.contains("add_audio_with_video_process"))
                process_id = services.get(i).pid;
        }
        // The audio flag starts out true and is cleared only when the video reports no audio
        // track.
        String audio_volume = null, video_volume = null, selected_video_volume = null, audio_start_time = null, audio_end_time = null, progress = null, video_outputpath = null, extention = null;
        boolean isAudioAvailable = true;
        if (intent != null) {
            // Every value is read from the map as a String; times are in milliseconds, and volumes
            // are on a 0-100 scale.
            input_data = (HashMap) intent.getSerializableExtra("input_data");
            audio_inputpath = (String) input_data.get("audio_inputpath");
            video_inputpath = (String) input_data.get("video_inputpath");
            audio_volume = (String) input_data.get("audio_volume");
            video_volume = (String) input_data.get("video_volume");
            selected_video_volume = (String) input_data.get("selected_video_volume");
            audio_start_time = (String) input_data.get("audio_start_time");
            audio_end_time = (String) input_data.get("audio_end_time");
            progress = (String) input_data.get("progress");
            flag = (String) input_data.get("flag");
            video_outputpath = (String) input_data.get("video_outputpath");
            audio_start_time_trim = audio_start_time;
            audio_end_time_trim = audio_end_time;
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video_inputpath);
            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            // MediaMetadataRetriever returns null for this key when the source has no audio track.
            if (hasAudio == null) {
                isAudioAvailable = false;
            }
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is in milliseconds; a missing duration makes parseLong throw, and the
            // catch below takes over.
            video_duration_long = Long.parseLong(time);
            if (audio_inputpath != null) {
                // The same retriever is pointed at the audio file to read its length.
                retriever.setDataSource(audio_inputpath);
                String audio_time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                audio_duration_long = Long.parseLong(audio_time);
                temp_audio_duration_long = audio_duration_long;
            }
        } catch (Exception e) {
            // Any failure in this block leaves both durations at whatever was read before it and
            // sets the audio flag to true.
            isAudioAvailable = true;
        }

        if (audio_inputpath != null) {
            // repeat the audio in the concat list until it covers the video duration
            while (true) {
                // Each line uses the concat demuxer's "file '<path>'" form. The entry is added
                // before the length check, so there is always at least one. Example: audio 40000
                // ms and video 100000 ms give three entries with running totals 40000, 80000 and
                // 120000. An audio whose duration could not be read (0) gets that one entry.
                merged_path_string = merged_path_string + "file '" + audio_inputpath + "'\n";
                if (temp_audio_duration_long >= video_duration_long || audio_duration_long == 0) {
                    break;
                }
                temp_audio_duration_long += audio_duration_long;

                Log.e("mergeaa_duration", "" + audio_duration_long);
                Log.e("mergevideo_duration", "" + video_duration_long);
            }

            // The list must be on disk before a job starts mergeAudioThread, which reads the file
            // and not the string.
            write_data_in_file_audio_file(merged_path_string);

            // From here on, merged_path_string holds the list file path that MergeAudioTask passes
            // to the concat demuxer.
            merged_path_string = mergeAudioPath();
            // The merged file keeps the audio's extension, since MergeAudioTask copies the streams
            // without re-encoding; for example "song.mp3" gives extension "mp3".
            merge_audio_path = com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember.getTempPath("merge" + "", audio_inputpath.trim().substring(
                    audio_inputpath.trim().lastIndexOf(".") + 1, audio_inputpath.trim().length()));
        }
        if (video_inputpath != null) {
            // Same last-dot rule as the trim path; the result decides the mp4 and non-mp4
            // branches.
            extention = video_inputpath.trim().substring(video_inputpath.trim().lastIndexOf(".") + 1, video_inputpath.trim().length());
        }

        Log.e("audio_inputpath", "  " + audio_inputpath);
        Log.e("video_inputpath", "  " + video_inputpath);
        Log.e("audio_volume", "  " + audio_volume);
        // Parses video_volume with no null check, so a request without it fails here.
        Log.e("video_volume", "  " + (Float.parseFloat(video_volume) / 100));
        Log.e("audio_start_time", "  " + audio_start_time);
        Log.e("audio_end_time", "  " + audio_end_time);
        Log.e("progress", "  " + progress);
        Log.e("video_outputpath", "  " + video_outputpath);
        Log.e("extention", "  " + extention);
        Log.e("isAudioAvailable", "  " + isAudioAvailable);
        Log.e("video_segmente_volume", "  " + selected_video_volume);

        // map the 0-100 volume values onto a logarithmic volume factor
        float data = 0;
        // Worked values: 0 gives 1 - ln 100 / ln 100 = 0, 50 gives 1 - 3.912 / 4.605 ≈ 0.15, 90
        // gives 1 - ln 10 / ln 100 = 0.5, and 99 gives 1. A value that cannot be parsed leaves the
        // string unchanged.
        if (video_volume != null) {
            try {
                int video_volume_int = (int) Float.parseFloat(video_volume);
                // Without this clamp, 100 would give ln 0, which is negative infinity, and the
                // factor would become Infinity; 99 gives exactly 1.0. Values above 100 fall
                // outside the range the formula handles.
                if (video_volume_int == 100) {
                    video_volume_int = 99;
                }
                Log.e("video_volume11", "  " + video_volume_int);
                data = (float) (1.0 - (Math.log(100 - video_volume_int) / Math.log(100)));
                video_volume = "" + data;
            } catch (Exception e) {

            }
        }
        if (audio_volume != null) {
            // Unlike the video volume, there is no try here, so a value that cannot be parsed
            // throws out of onStartCommand.
            int audio_volume_int = (int) Float.parseFloat(audio_volume);
            if (audio_volume_int == 100) {
                audio_volume_int = 99;
            }
            Log.e("video_volume11", "  " + audio_volume_int);
            data = (float) (1.0 - (Math.log(100 - audio_volume_int) / Math.log(100)));
            audio_volume = "" + data;
        }
        if (selected_video_volume != null) {
            int selected_video_volume_int = (int) Float.parseFloat(selected_video_volume);
            if (selected_video_volume_int == 100) {
                selected_video_volume_int = 99;
            }
            Log.e("video_volume11", "  " + selected_video_volume_int);
            data = (float) (1.0 - (Math.log(100 - selected_video_volume_int) / Math.log(100)));
            selected_video_volume = "" + data;
        }

        // Milliseconds become whole seconds and the remainder is dropped; for example "12500"
        // becomes "12". The trim fields keep the raw milliseconds.
        audio_start_time = "" + (int) (Float.parseFloat(audio_start_time) / 1000);
        audio_end_time = "" + (int) (Float.parseFloat(audio_end_time) / 1000);
        video_duration_trim = "" + video_duration_long / 1000;
        Log.e("audio_inputpath", "  " + audio_inputpath);
        Log.e("video_inputpath", "  " + video_inputpath);
        Log.e("audio_volume", "  " + audio_volume);
        Log.e("video_volume", "  " + video_volume);
        Log.e("audio_start_time", "  " + audio_start_time);
        Log.e("audio_end_time", "  " + audio_end_time);
        Log.e("progress", "  " + progress);
        Log.e("video_outputpath", "  " + video_outputpath);
        Log.e("extention", "  " + extention);
        Log.e("isAudioAvailable", "  " + isAudioAvailable);
        Log.e("video_segmente_volume", "  " + selected_video_volume);
        // This path, not the request's "progress" value (which is only logged), is what every
        // command gets as its -progress target.
        String videoTextFilePath = FFmpegBroadCastReciever.getVideoTextFilePath1();
        if (audio_inputpath != null) {

            Log.e("Add Audio Process", "  " + flag);
            // Only the exact string "trim" picks the selected-part path, and flag must be non-null
            // here.
            if (flag.equals("trim")) {
                Log.e("Add Audio Process", " true== " + flag);
                addAudioToVideoSelectedPart(audio_inputpath, video_inputpath, audio_volume, video_volume, selected_video_volume, audio_start_time, audio_end_time, videoTextFilePath, extention, isAudioAvailable, video_outputpath, this);
            } else {
                Log.e("Add Audio Process", "Else==" + flag);
                addAudioToVideo(audio_inputpath, video_inputpath, audio_volume, video_volume, selected_video_volume, audio_start_time, audio_end_time, videoTextFilePath, extention, isAudioAvailable, video_outputpath, this);
            }
        } else {
            // With no added audio, only the volume change runs, and only if the video has audio.
            // Otherwise no job starts and nothing is broadcast.
            if (isAudioAvailable) {
                AddAudioWithVideoProcess.this.volumeControlOfVideo(video_inputpath, video_volume, isAudioAvailable, videoTextFilePath, video_outputpath, extention, this);
            }
        }
        // START_NOT_STICKY stops the system from recreating the service with a null intent after
        // it is killed.
        return START_NOT_STICKY;
    }

    /**
     * Each job calls this from its worker thread with the service as the context.
     */
    public void sendBroadCast(int pid, String action, String response, Context context) {
        if (response.equals("add_audio_sucess")) {
            // Stores 2 for success and 3 for any other response; this is set before the broadcast
            // goes out.
            FFmpegSettings.getSettings(context).SetSuccessFlagVideo(2);
        } else {
            FFmpegSettings.getSettings(context).SetSuccessFlagVideo(3);

        }
        Log.e("sedn", "broadcast method calling" + response);
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(action);
        broadcastIntent.putExtra("status", response);
        // The broadcast is sent before killProcess, so receivers in other processes get the status
        // whatever happens to this one.
        context.sendBroadcast(broadcastIntent);
        android.os.Process.killProcess(pid);
        context.stopService(new Intent(context, AddAudioWithVideoProcess.class));
        Toast.makeText(context, "trim process broadcast calling", Toast.LENGTH_SHORT).show();
    }

    /**
     * Used only when no audio file was given. videoVolume is the factor already computed in
     * onStartCommand, and the whole job runs on a new thread.
     */
    public void volumeControlOfVideo(final String videoInputPath, final String videoVolume, boolean isAudioAvailable, final String progressFilePath, final String outputPath, final String extension, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Log.e("volume_control_video", " " + progressFilePath);
                Log.e("volume_control_video", " " + videoInputPath);
                Log.e("volume_control_video", " " + outputPath);

                if (extension.equalsIgnoreCase("mp4")) {

                    // The video stream is copied, and the audio goes through the volume filter, so
                    // it is re-encoded.
                    if (Videokit.getInstance().process(new String[]{
                            "-progress",
                            progressFilePath,
                            "-i",
                            videoInputPath,
                            "-strict",
                            "experimental",
                            "-vcodec",
                            "copy",
                            "-af",
                            "volume=" + videoVolume,
                            "-q:v",
                            "5",
                            "-y",
                            outputPath

                    })) {
                        Log.e("process", "successsssssss");
                        sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", context);
                    } else {
                        sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", context);
                        Log.e("process", "fail");
                    }
                } else {
                    // Feeds the video's audio into the graph twice at the same factor, mixes the
                    // two copies, and maps the mix with the video; the audio is encoded at 32k.
                    if (Videokit.getInstance().process(new String[]{
                            "-progress",
                            progressFilePath,
                            "-i",
                            videoInputPath,
                            "-strict",
                            "experimental",
                            "-filter_complex",
                            "[0:a]volume=" + videoVolume + "[vv_aud2];" +
                                    "[0:a]volume=" + videoVolume + "[av_aud1];" +
                                    "[vv_aud2][av_aud1]amix=inputs=2:duration=shortest[m_out]",
                            "-map",
                            "0:v",
                            "-map",
                            "[m_out]",
                            "-q:v",
                            "5",
                            "-b:a",
                            "32k",
                            "-shortest",
                            outputPath
                    })) {
                        Log.e("process", "successsssssss");
                        sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_sucess", context);
                    } else {
                        sendBroadCast(process_id, "com.dorsalia.AddAudio", "add_audio_fail", context);
                        Log.e("process", "fail");
                    }
                }
            }
        }).start();
    }
}
