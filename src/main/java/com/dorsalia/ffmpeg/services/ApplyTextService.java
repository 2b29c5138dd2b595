/*
 * Burns up to five sticker images onto a trimmed, 540-pixel-high copy of a video, or only trims it
 * when there are none, by handing ffmpeg argument arrays to Videokit.process on a background
 * thread. The service goes foreground in onCreate. onStartCommand then reads the source URI,
 * start, duration, output path and a list of '##'-separated sticker entries, stores this service's
 * pid in a static field and picks a method by list size. Each method rescales every entry to the
 * 540-high frame, builds one filter graph that chains the overlays, and runs it. When ffmpeg
 * returns, sendBroadcast announces the result, records a status flag, kills the process with the
 * stored pid and stops the service.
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
import android.support.v4.app.NotificationCompat;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.ffmpeg.Videokit;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.progressShowActivity;

import java.util.List;

/**
 * Call order matters here: onCreate must call startForeground before any work starts, and
 * onStartCommand must set processid before a worker thread reaches sendBroadcast, which holds
 * because the pid scan runs before the dispatch.
 */
public class ApplyTextService extends Service {

    /**
     * Static so that the static sendBroadcast can read it from worker threads; if the scan in
     * onStartCommand finds no matching process, it keeps its previous value, or 0 before the first
     * assignment.
     */
    private static int processid;
    private Notification myNotification;
    /**
     * Raw sticker entries from the start intent; only its size chooses which trim method runs, and
     * each new start command overwrites it.
     */
    private List smallGif;
    /**
     * Folder holding the rendered sticker images image0.png to image4.png; sticker i is always
     * read from the file whose number equals its list position, so the files must be written in
     * the same order as the list entries.
     */
    String textDirPath = "/sdcard/Android/data/com.dorsalia.videoeditor/.files/textdir";

    /**
     * Reports an ffmpeg run and ends the job: it broadcasts intentName with the result string,
     * starts SucessFlagGetService with flag 2 on success or 3 otherwise and the tag "video", and
     * stores the same number through FFmpegSettings. It then kills the process with the stored pid
     * and asks the service to stop. The two branches differ only in that number.
     */
    private static void sendBroadcast(String intentName, String success, Context context) {
        // Only the exact, case-sensitive string "success" counts; any other value, including
        // "fail", takes the flag-3 branch, and a null value would throw here.
        if (success.equals("success")) {
            Intent progressIntent = new Intent();
            progressIntent.setAction(intentName);
            progressIntent.putExtra("success", success);
            context.sendBroadcast(progressIntent);
            Intent flag = new Intent(context, SucessFlagGetService.class);
            flag.putExtra("flag", 2);
            flag.putExtra("intent", "video");
            context.startService(flag);
            FFmpegSettings.getSettings(context).SetSuccessFlagVideo(2);
            // The broadcast, the flag service start and the stored flag all come before this kill,
            // so they are issued while the process is still alive; if processid is this process,
            // the stopService call below is never reached.
            android.os.Process.killProcess(processid);
            Intent intentStop = new Intent(context, ApplyTextService.class);
            context.stopService(intentStop);
        } else {
            Intent progressIntent = new Intent();
            progressIntent.setAction(intentName);
            progressIntent.putExtra("success", success);
            context.sendBroadcast(progressIntent);
            Intent flag = new Intent(context, SucessFlagGetService.class);
            flag.putExtra("flag", 3);
            flag.putExtra("intent", "video");
            context.startService(flag);
            FFmpegSettings.getSettings(context).SetSuccessFlagVideo(3);
            // Same order as the success branch: everything that has to outlive the process is
            // issued before the kill.
            android.os.Process.killProcess(processid);
            Intent intentStop = new Intent(context, ApplyTextService.class);
            context.stopService(intentStop);
        }
    }

    /**
     * Returns the start of a video filter chain: a height-540 scale whose width follows the aspect
     * ratio, plus a colorchannelmixer that multiplies alpha by 0.5, but only for
     * "overlay_rainfall" in any letter case. Both results end in a comma so that a further filter
     * can be appended; for example, "Overlay_Rainfall" yields
     * "scale=-1:540,colorchannelmixer=aa=0.5,".
     */
    public String getTransperncyOrNot(String filterName) {
        String temp = "";
        if (filterName.equalsIgnoreCase("overlay_rainfall")) {
            temp = "scale=-1:540,colorchannelmixer=aa=0.5,";
        } else {
            temp = "scale=-1:540,";
        }
        return temp;
    }

    /**
     * Frame rate given to ffmpeg for each looped sticker image; the argument is ignored and every
     * sticker gets "5", so the sticker name has no other effect on the command.
     */
    public String getstickerFrameRate(String stickerName) {
        return "5";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Tapping the ongoing notification opens progressShowActivity; FLAG_ACTIVITY_NEW_TASK is
        // required because a service context has no task of its own to start an activity in.
        Intent intent = new Intent(this, progressShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        myNotification = new NotificationCompat.Builder(this)
                .setContentTitle("Videos Editor Notification")
                .setContentText("Video generation in Progress...")
                .setTicker("Notification!")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.appicon)
                .build();
        // Promotes the service to the foreground with the ongoing notification for the duration of
        // the long ffmpeg run; the stopService call in sendBroadcast ends it.
        startForeground(2291, myNotification);
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startTime and endTime go to ffmpeg unchanged, so they must already be in a form that -ss
        // and -t accept, such as seconds or hh:mm:ss.
        String VideoURI = intent.getStringExtra("videoUri");
        String startTime = intent.getStringExtra("startTime");
        String endTime = intent.getStringExtra("endTime");
        String OutputPath = intent.getStringExtra("outputPath");
        // This extra must be present: if it is missing, smallGif is null and the size checks below
        // throw.
        smallGif = intent.getStringArrayListExtra("allPathStringList");

        // Remember the pid of this service's process so it can be killed once processing ends
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 1000 running services and keeps the pid of the last one whose process name
        // contains "ApplyTextService"; when several match, the later entry wins.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(1000);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).process.contains("ApplyTextService")) {
                processid = serviceList.get(i).pid;
            }
        }

        // Zero entries means a plain stream-copy trim, and one to five entries pick the method
        // with that many overlays; a list longer than five matches no branch, so no thread starts
        // and no broadcast is sent for that command.
        if (smallGif.size() <= 0) {
            trimVideoNone(VideoURI, startTime, endTime, OutputPath, this);
        } else if (smallGif.size() == 1) {
            trimVideoSticker1(VideoURI, startTime, endTime, OutputPath, this, smallGif);
        } else if (smallGif.size() == 2) {
            trimVideoSticker2(VideoURI, startTime, endTime, OutputPath, this, smallGif);
        } else if (smallGif.size() == 3) {
            trimVideoSticker3(VideoURI, startTime, endTime, OutputPath, this, smallGif);
        } else if (smallGif.size() == 4) {
            trimVideoSticker4(VideoURI, startTime, endTime, OutputPath, this, smallGif);
        } else if (smallGif.size() == 5) {
            trimVideoSticker5(VideoURI, startTime, endTime, OutputPath, this, smallGif);
        }
        // The system does not recreate the service for this command after a kill.
        return START_NOT_STICKY;
    }

    public void trimVideoNone(final String videoUri, final String startTime, final String endTime, final String outputPath, final Context context) {
        // Each method runs ffmpeg on its own thread so that onStartCommand returns at once;
        // results reach the rest of the app only through sendBroadcast.
        Thread splitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Through -progress, ffmpeg writes key=value progress reports to this file while
                // it runs.
                String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
                // Stream copy, so nothing is re-encoded; -ss before -i starts the copy at startTime.
                // ffmpeg reads -t as a duration, so endTime acts as a length counted from
                // startTime, not as an end position.
                boolean resultVideo = Videokit.getInstance().process(new String[]{"-progress", path, "-ss", startTime, "-i", videoUri, "-t", endTime, "-acodec", "copy", "-vcodec", "copy", "-y", outputPath});
                // Videokit.process signals success by returning true; any other outcome is sent as
                // "fail".
                String resultString = "fail";
                if (resultVideo) {
                    resultString = "success";
                }
                // All six methods broadcast under this same action, so the message does not carry
                // the sticker count.
                sendBroadcast("com.dorsalia.ffmpeg.applytextfilter", resultString, context);
            }
        });
        splitThread.start();
    }

    /**
     * Overlays one sticker: the video is scaled to 540 pixels high, and the sticker image is
     * looped, scaled to a square, rotated and laid over the video only during its own time window.
     * The result is re-encoded rather than stream-copied.
     */
    public void trimVideoSticker1(final String videoUri, final String startTime, final String endTime, final String outputPath, final Context context, List allSticker) {
        Thread splitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
                int stickerSize_0 = 0, canvasHeight_0 = 0;
                long startTime_0 = 0, endTime_0 = 0;
                double stickerRotation_0 = 0, stickerX_0 = 0, stickerY_0 = 0;
                // Entry fields: name##size##rotation##x##y##startMs##endMs##referenceSize
                String[] sticker_0 = ((String) allSticker.get(0)).split("##");
                String stickerName_0 = sticker_0[0];
                stickerSize_0 = Integer.parseInt(sticker_0[1]);
                stickerRotation_0 = Double.parseDouble(sticker_0[2]);
                // Start and end arrive in milliseconds and become whole seconds by integer
                // division, which truncates: 1500 and 4200 give 1 and 4, so the overlay window has
                // only one-second resolution.
                startTime_0 = Long.parseLong(sticker_0[5]) / 1000;
                endTime_0 = Long.parseLong(sticker_0[6]) / 1000;
                canvasHeight_0 = Integer.parseInt(sticker_0[7]);
                // Maps positions and size from the editing canvas to the 540-high output: a canvas
                // height of 1080 gives 0.5, so x 200, y 100 and size 300 become 100.0, 50.0 and
                // 150. A height of 0 gives an infinite factor rather than an exception, because
                // the division is done in double.
                float scaleFactor_0 = (float) (540.0d / canvasHeight_0);
                stickerX_0 = Double.parseDouble(sticker_0[3]) * scaleFactor_0;
                stickerY_0 = Double.parseDouble(sticker_0[4]) * scaleFactor_0;
                // The cast drops the fraction: size 301 at factor 0.5 becomes 150, not 150.5.
                stickerSize_0 = (int) (stickerSize_0 * scaleFactor_0);
                // Both -ss and -t come after all inputs, so they act on the output: the filter
                // graph sees the video from its start, and the between() window counts seconds
                // from the source's beginning, not from startTime. -loop 1 turns the single PNG
                // into an endless stream, and shortest=1 ends the output with the video;
                // setpts=PTS-STARTPTS starts both streams at zero so that their times line up.
                boolean resultVideo = Videokit.getInstance().process(new String[]{
                        "-progress", path,
                        "-i", videoUri,
                        "-framerate", getstickerFrameRate(stickerName_0),
                        "-loop", "1",
                        "-i", textDirPath + "/image0.png",
                        "-ss", startTime,
                        "-t", endTime,
                        "-strict", "experimental",
                        "-filter_complex", "[0:v]scale=-1:540,setpts=PTS-STARTPTS" + "[bg];" +
                        "[1:v]scale=" + stickerSize_0 + ":" + stickerSize_0 + ",rotate=" + stickerRotation_0 + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg];" +
                        "[bg][fsg]overlay=" + stickerX_0 + ":" + stickerY_0 + ":enable='between(t," + startTime_0 + "," + endTime_0 + ")':shortest=1",
                        "-q:v", "3", "-y", outputPath});
                String resultString = "fail";
                if (resultVideo) {
                    resultString = "success";
                }
                sendBroadcast("com.dorsalia.ffmpeg.applytextfilter", resultString, context);
            }
        });
        splitThread.start();
    }

    public void trimVideoSticker2(final String videoUri, final String startTime, final String endTime, final String outputPath, final Context context, List allSticker) {
        Thread splitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The arrays are sized for exactly two entries; onStartCommand calls this method
                // only when the list holds two, so the loop below fills every slot.
                String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
                String[] stickerName = new String[2];
                int[] stickerSize = new int[2];
                double[] stickerRotation = new double[2];
                double[] stickerX = new double[2];
                double[] stickerY = new double[2];
                long[] stickerStartTime = new long[2];
                long[] stickerEndTime = new long[2];
                int[] canvasHeight = new int[2];
                // Each entry is parsed and scaled as in trimVideoSticker1; an entry with fewer
                // than eight fields, or a field that fails to parse, throws on this thread, so
                // ffmpeg never runs and no broadcast is sent.
                for (int i = 0; i < allSticker.size(); i++) {
                    String[] sticker = ((String) allSticker.get(i)).split("##");
                    stickerName[i] = sticker[0];
                    stickerSize[i] = Integer.parseInt(sticker[1]);
                    stickerRotation[i] = Double.parseDouble(sticker[2]);
                    stickerX[i] = Double.parseDouble(sticker[3]);
                    stickerY[i] = Double.parseDouble(sticker[4]);
                    stickerStartTime[i] = Long.parseLong(sticker[5]) / 1000;
                    stickerEndTime[i] = Long.parseLong(sticker[6]) / 1000;
                    canvasHeight[i] = Integer.parseInt(sticker[7]);
                    // The factor is computed per entry, so stickers recorded on canvases of
                    // different heights are each mapped by their own canvas height.
                    float scaleFactor = (float) (540.0d / canvasHeight[i]);
                    stickerX[i] = stickerX[i] * scaleFactor;
                    stickerY[i] = stickerY[i] * scaleFactor;
                    stickerSize[i] = (int) (stickerSize[i] * scaleFactor);
                }
                // Sticker input N+1 is scaled to its square size and rotated by its degrees times
                // PI/180, which converts to radians, and the corners left uncovered are filled
                // with a colour whose alpha is zero. The overlays are chained: [bg] plus [fsg]
                // gives [bg2], and [bg2] plus [fsg2] gives the final output, so later list entries
                // are drawn on top of earlier ones.
                boolean resultVideo = Videokit.getInstance()
                        .process(new String[]{
                                "-progress", path,
                                "-i", videoUri,
                                "-framerate", getstickerFrameRate(stickerName[0]),
                                "-loop", "1",
                                "-i", textDirPath + "/image0.png",
                                "-framerate", getstickerFrameRate(stickerName[1]),
                                "-loop", "1",
                                "-i", textDirPath + "/image1.png",
                                "-ss", startTime,
                                "-t", endTime,
                                "-strict", "experimental",
                                "-filter_complex", "[0:v]scale=-1:540,setpts=PTS-STARTPTS" + "[bg];" +
                                "[1:v]scale=" + stickerSize[0] + ":" + stickerSize[0] + ",rotate=" + stickerRotation[0] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg];" +
                                "[2:v]scale=" + stickerSize[1] + ":" + stickerSize[1] + ",rotate=" + stickerRotation[1] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg2];" +
                                "[bg][fsg]overlay=" + stickerX[0] + ":" + stickerY[0] + ":enable='between(t," + stickerStartTime[0] + "," + stickerEndTime[0] + ")':shortest=1[bg2];" +
                                "[bg2][fsg2]overlay=" + stickerX[1] + ":" + stickerY[1] + ":enable='between(t," + stickerStartTime[1] + "," + stickerEndTime[1] + ")':shortest=1",
                                "-q:v", "3", "-y", outputPath
                        });
                String resultString = "fail";
                if (resultVideo) {
                    resultString = "success";
                }
                sendBroadcast("com.dorsalia.ffmpeg.applytextfilter", resultString, context);
            }
        });
        splitThread.start();
    }

    /**
     * Same scheme with three images, image0.png to image2.png, as inputs 1 to 3 and a three-step
     * overlay chain.
     */
    public void trimVideoSticker3(final String videoUri, final String startTime, final String endTime, final String outputPath, final Context context, List allSticker) {
        Thread splitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
                String[] stickerName = new String[3];
                int[] stickerSize = new int[3];
                double[] stickerRotation = new double[3];
                double[] stickerX = new double[3];
                double[] stickerY = new double[3];
                long[] stickerStartTime = new long[3];
                long[] stickerEndTime = new long[3];
                int[] canvasHeight = new int[3];
                // The loop bound comes from the list, and the arrays have length three, so this
                // relies on the dispatch in onStartCommand passing exactly three entries.
                for (int i = 0; i < allSticker.size(); i++) {
                    String[] sticker = ((String) allSticker.get(i)).split("##");
                    stickerName[i] = sticker[0];
                    stickerSize[i] = Integer.parseInt(sticker[1]);
                    stickerRotation[i] = Double.parseDouble(sticker[2]);
                    stickerX[i] = Double.parseDouble(sticker[3]);
                    stickerY[i] = Double.parseDouble(sticker[4]);
                    stickerStartTime[i] = Long.parseLong(sticker[5]) / 1000;
                    stickerEndTime[i] = Long.parseLong(sticker[6]) / 1000;
                    canvasHeight[i] = Integer.parseInt(sticker[7]);
                    float scaleFactor = (float) (540.0d / canvasHeight[i]);
                    stickerX[i] = stickerX[i] * scaleFactor;
                    stickerY[i] = stickerY[i] * scaleFactor;
                    stickerSize[i] = (int) (stickerSize[i] * scaleFactor);
                }
                // -strict experimental lets ffmpeg use encoders it marks as experimental; -q:v 3
                // sets a fixed quality level for the video encoder instead of a bitrate; -y
                // overwrites outputPath if it already exists.
                boolean resultVideo = Videokit.getInstance().process(new String[]{"-progress", path,
                        "-i", videoUri,
                        "-framerate", getstickerFrameRate(stickerName[0]),
                        "-loop", "1",
                        "-i", textDirPath + "/image0.png",
                        "-framerate", getstickerFrameRate(stickerName[1]),
                        "-loop", "1",
                        "-i", textDirPath + "/image1.png",
                        "-framerate", getstickerFrameRate(stickerName[2]),
                        "-loop", "1",
                        "-i", textDirPath + "/image2.png",
                        "-ss", startTime,
                        "-t", endTime,
                        "-strict", "experimental",
                        "-filter_complex", "[0:v]scale=-1:540,setpts=PTS-STARTPTS" + "[bg];" +
                        "[1:v]scale=" + stickerSize[0] + ":" + stickerSize[0] + ",rotate=" + stickerRotation[0] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg];" +
                        "[2:v]scale=" + stickerSize[1] + ":" + stickerSize[1] + ",rotate=" + stickerRotation[1] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg2];" +
                        "[3:v]scale=" + stickerSize[2] + ":" + stickerSize[2] + ",rotate=" + stickerRotation[2] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg3];" +
                        "[bg][fsg]overlay=" + stickerX[0] + ":" + stickerY[0] + ":enable='between(t," + stickerStartTime[0] + "," + stickerEndTime[0] + ")':shortest=1[bg2];" +
                        "[bg2][fsg2]overlay=" + stickerX[1] + ":" + stickerY[1] + ":enable='between(t," + stickerStartTime[1] + "," + stickerEndTime[1] + ")':shortest=1[bg3];" +
                        "[bg3][fsg3]overlay=" + stickerX[2] + ":" + stickerY[2] + ":enable='between(t," + stickerStartTime[2] + "," + stickerEndTime[2] + ")':shortest=1",
                        "-q:v", "3", "-y", outputPath});
                String resultString = "fail";
                if (resultVideo) {
                    resultString = "success";
                }
                // Reached only after ffmpeg has returned, so the status flag and the process kill
                // come after the output file is finished or the run has failed.
                sendBroadcast("com.dorsalia.ffmpeg.applytextfilter", resultString, context);
            }
        });
        splitThread.start();
    }

    /**
     * Same scheme with four images as inputs 1 to 4 and a four-step overlay chain ending at the
     * unlabelled output.
     */
    public void trimVideoSticker4(final String videoUri, final String startTime, final String endTime, final String outputPath, final Context context, List allSticker) {
        Thread splitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
                String[] stickerName = new String[4];
                int[] stickerSize = new int[4];
                double[] stickerRotation = new double[4];
                double[] stickerX = new double[4];
                double[] stickerY = new double[4];
                long[] stickerStartTime = new long[4];
                long[] stickerEndTime = new long[4];
                int[] canvasHeight = new int[4];
                for (int i = 0; i < allSticker.size(); i++) {
                    String[] sticker = ((String) allSticker.get(i)).split("##");
                    stickerName[i] = sticker[0];
                    stickerSize[i] = Integer.parseInt(sticker[1]);
                    stickerRotation[i] = Double.parseDouble(sticker[2]);
                    stickerX[i] = Double.parseDouble(sticker[3]);
                    stickerY[i] = Double.parseDouble(sticker[4]);
                    stickerStartTime[i] = Long.parseLong(sticker[5]) / 1000;
                    stickerEndTime[i] = Long.parseLong(sticker[6]) / 1000;
                    canvasHeight[i] = Integer.parseInt(sticker[7]);
                    float scaleFactor = (float) (540.0d / canvasHeight[i]);
                    stickerX[i] = stickerX[i] * scaleFactor;
                    stickerY[i] = stickerY[i] * scaleFactor;
                    stickerSize[i] = (int) (stickerSize[i] * scaleFactor);
                }
                // Input k+1 is image k.png with its own -framerate and -loop pair. Its filter
                // label is fsg for the first sticker and fsg2 to fsg4 for the others; these labels
                // must match the overlay steps below exactly, or ffmpeg rejects the graph.
                boolean resultVideo = Videokit.getInstance().process(new String[]{"-progress", path,
                        "-i", videoUri,
                        "-framerate", getstickerFrameRate(stickerName[0]),
                        "-loop", "1",
                        "-i", textDirPath + "/image0.png",
                        "-framerate", getstickerFrameRate(stickerName[1]),
                        "-loop", "1",
                        "-i", textDirPath + "/image1.png",
                        "-framerate", getstickerFrameRate(stickerName[2]),
                        "-loop", "1",
                        "-i", textDirPath + "/image2.png",
                        "-framerate", getstickerFrameRate(stickerName[3]),
                        "-loop", "1",
                        "-i", textDirPath + "/image3.png",
                        "-ss", startTime,
                        "-t", endTime,
                        "-strict", "experimental",
                        "-filter_complex", "[0:v]scale=-1:540,setpts=PTS-STARTPTS" + "[bg];" +
                        "[1:v]scale=" + stickerSize[0] + ":" + stickerSize[0] + ",rotate=" + stickerRotation[0] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg];" +
                        "[2:v]scale=" + stickerSize[1] + ":" + stickerSize[1] + ",rotate=" + stickerRotation[1] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg2];" +
                        "[3:v]scale=" + stickerSize[2] + ":" + stickerSize[2] + ",rotate=" + stickerRotation[2] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg3];" +
                        "[4:v]scale=" + stickerSize[3] + ":" + stickerSize[3] + ",rotate=" + stickerRotation[3] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg4];" +
                        "[bg][fsg]overlay=" + stickerX[0] + ":" + stickerY[0] + ":enable='between(t," + stickerStartTime[0] + "," + stickerEndTime[0] + ")':shortest=1[bg2];" +
                        "[bg2][fsg2]overlay=" + stickerX[1] + ":" + stickerY[1] + ":enable='between(t," + stickerStartTime[1] + "," + stickerEndTime[1] + ")':shortest=1[bg3];" +
                        "[bg3][fsg3]overlay=" + stickerX[2] + ":" + stickerY[2] + ":enable='between(t," + stickerStartTime[2] + "," + stickerEndTime[2] + ")':shortest=1[bg4];" +
                        "[bg4][fsg4]overlay=" + stickerX[3] + ":" + stickerY[3] + ":enable='between(t," + stickerStartTime[3] + "," + stickerEndTime[3] + ")':shortest=1",
                        "-q:v", "3", "-y", outputPath});
                String resultString = "fail";
                if (resultVideo) {
                    resultString = "success";
                }
                sendBroadcast("com.dorsalia.ffmpeg.applytextfilter", resultString, context);
            }
        });
        splitThread.start();
    }

    /**
     * Five images as inputs 1 to 5, the most that any branch in onStartCommand dispatches.
     */
    public void trimVideoSticker5(final String videoUri, final String startTime, final String endTime, final String outputPath, final Context context, List allSticker) {
        Thread splitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
                String[] stickerName = new String[5];
                int[] stickerSize = new int[5];
                double[] stickerRotation = new double[5];
                double[] stickerX = new double[5];
                double[] stickerY = new double[5];
                long[] stickerStartTime = new long[5];
                long[] stickerEndTime = new long[5];
                int[] canvasHeight = new int[5];
                // Fills all five slots in list order, so entry i's parsed values always pair with
                // image i.png in the command below.
                for (int i = 0; i < allSticker.size(); i++) {
                    String[] sticker = ((String) allSticker.get(i)).split("##");
                    stickerName[i] = sticker[0];
                    stickerSize[i] = Integer.parseInt(sticker[1]);
                    stickerRotation[i] = Double.parseDouble(sticker[2]);
                    stickerX[i] = Double.parseDouble(sticker[3]);
                    stickerY[i] = Double.parseDouble(sticker[4]);
                    stickerStartTime[i] = Long.parseLong(sticker[5]) / 1000;
                    stickerEndTime[i] = Long.parseLong(sticker[6]) / 1000;
                    canvasHeight[i] = Integer.parseInt(sticker[7]);
                    float scaleFactor = (float) (540.0d / canvasHeight[i]);
                    stickerX[i] = stickerX[i] * scaleFactor;
                    stickerY[i] = stickerY[i] * scaleFactor;
                    stickerSize[i] = (int) (stickerSize[i] * scaleFactor);
                }
                // The chain runs from [bg] through [bg5]; each step's output label is the next
                // step's background, and only the last step has no label, so it becomes the video
                // stream written to the file.
                boolean resultVideo = Videokit.getInstance().process(new String[]{"-progress", path,
                        "-i", videoUri,
                        "-framerate", getstickerFrameRate(stickerName[0]),
                        "-loop", "1",
                        "-i", textDirPath + "/image0.png",
                        "-framerate", getstickerFrameRate(stickerName[1]),
                        "-loop", "1",
                        "-i", textDirPath + "/image1.png",
                        "-framerate", getstickerFrameRate(stickerName[2]),
                        "-loop", "1",
                        "-i", textDirPath + "/image2.png",
                        "-framerate", getstickerFrameRate(stickerName[3]),
                        "-loop", "1",
                        "-i", textDirPath + "/image3.png",
                        "-framerate", getstickerFrameRate(stickerName[4]),
                        "-loop", "1",
                        "-i", textDirPath + "/image4.png",
                        "-ss", startTime,
                        "-t", endTime,
                        "-strict", "experimental",
                        "-filter_complex", "[0:v]scale=-1:540,setpts=PTS-STARTPTS" + "[bg];" +
                        "[1:v]scale=" + stickerSize[0] + ":" + stickerSize[0] + ",rotate=" + stickerRotation[0] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg];" +
                        "[2:v]scale=" + stickerSize[1] + ":" + stickerSize[1] + ",rotate=" + stickerRotation[1] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg2];" +
                        "[3:v]scale=" + stickerSize[2] + ":" + stickerSize[2] + ",rotate=" + stickerRotation[2] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg3];" +
                        "[4:v]scale=" + stickerSize[3] + ":" + stickerSize[3] + ",rotate=" + stickerRotation[3] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg4];" +
                        "[5:v]scale=" + stickerSize[4] + ":" + stickerSize[4] + ",rotate=" + stickerRotation[4] + "*PI/180:c=black@'0x00',setpts=PTS-STARTPTS" + "[fsg5];" +
                        "[bg][fsg]overlay=" + stickerX[0] + ":" + stickerY[0] + ":enable='between(t," + stickerStartTime[0] + "," + stickerEndTime[0] + ")':shortest=1[bg2];" +
                        "[bg2][fsg2]overlay=" + stickerX[1] + ":" + stickerY[1] + ":enable='between(t," + stickerStartTime[1] + "," + stickerEndTime[1] + ")':shortest=1[bg3];" +
                        "[bg3][fsg3]overlay=" + stickerX[2] + ":" + stickerY[2] + ":enable='between(t," + stickerStartTime[2] + "," + stickerEndTime[2] + ")':shortest=1[bg4];" +
                        "[bg4][fsg4]overlay=" + stickerX[3] + ":" + stickerY[3] + ":enable='between(t," + stickerStartTime[3] + "," + stickerEndTime[3] + ")':shortest=1[bg5];" +
                        "[bg5][fsg5]overlay=" + stickerX[4] + ":" + stickerY[4] + ":enable='between(t," + stickerStartTime[4] + "," + stickerEndTime[4] + ")':shortest=1",
                        "-q:v", "3", "-y", outputPath});
                String resultString = "fail";
                if (resultVideo) {
                    resultString = "success";
                }
                // If Videokit.process throws instead of returning, this line is skipped and the
                // job ends without a broadcast or a stored status flag.
                sendBroadcast("com.dorsalia.ffmpeg.applytextfilter", resultString, context);
            }
        });
        splitThread.start();
    }
}
