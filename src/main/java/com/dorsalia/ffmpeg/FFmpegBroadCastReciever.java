/*
 * Starts video and audio editing jobs in separate background services and handles the broadcast
 * that reports each job's result. startAllProcessAndRegisterBroadcast resets the shared static
 * state and kills the processes of editing services it finds running. It then picks a starter by
 * the operation string; each starter turns its string arguments into Intent extras and starts one
 * service, and most of them also open progressShowActivity and save the input and output paths in
 * SharedPref. onReceive acts only on the first broadcast after each start: on success it asks the
 * media scanner to index the saved output path, and on failure it shows a message, closes the
 * progress screen and deletes that output file. Much of the state is static and shared by all
 * instances, so a start must come before the broadcast it expects, and both list files are emptied
 * after every result.
 */
package com.dorsalia.ffmpeg;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.dorsalia.ffmpeg.services.ApplyEffectService;
import com.dorsalia.ffmpeg.services.ApplyGifService;
import com.dorsalia.ffmpeg.services.ApplyTextService;
import com.dorsalia.ffmpeg.services.ChangeSpeedSlowFast;
import com.dorsalia.ffmpeg.services.MergeVideoService;
import com.dorsalia.ffmpeg.services.TrimVideoService;
import com.dorsalia.ffmpeg.services.VideoToMp3Service;
import com.dorsalia.ffmpeg.services.ser.TrimSegments;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.SharedPref;
import com.sybevan.audiovideomixer.activity.StickerListsDetails;
import com.sybevan.audiovideomixer.activity.TextListsDetails;
import com.sybevan.audiovideomixer.activity.progressShowActivity;
import com.sybevan.audiovideomixer.gallery.GalleryActivityNew;
import com.sybevan.audiovideomixer.gallery.GridViewAdapterVideoNew;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class FFmpegBroadCastReciever extends BroadcastReceiver {
    /**
     * Process id of a running service, found by name in startAllProcessAndRegisterBroadcast; 0
     * means no match. The same holds for the processid fields set in that method, which are
     * instance fields and are only overwritten on a match.
     */
    private int processidSpeed = 0;
    private int processidTrimVideo = 0;
    private int processidMp3 = 0;
    private int processidMerge = 0;
    /**
     * Set by either the gif or the effect service match; when both are running, the one listed
     * later wins and only that process is killed.
     */
    private int processidGifOrEffect = 0;
    private int processid6;
    private int processid7;
    private int processid8;

    public static long TotalTime;
    private int processidmergeaudio = 0;
    private int processidtrim = 0;
    private int processidText = 0;

    /**
     * Set to false at construction and at each start, and to true by onReceive on both success and
     * failure, so it marks that a result arrived rather than that it succeeded.
     */
    public static boolean FFmpegResultFlag;

    private FFmpegSettings settings;
    /**
     * Public and static, it holds the operation string of the most recent start.
     */
    public static String operarionFlag;
    public static boolean copyFlag = false;
    /**
     * Raw start and end of a trimwithblankaudio segment in milliseconds, parsed from data[0] and
     * data[1] and sent to TrimSegments as sttime and endt.
     */
    private long segmentStartMs;
    private long segmentEndMs;
    /**
     * Segment length in ms for trimwithblankaudio (end minus start), reset to 0 at every start so
     * other operations see 0.
     */
    public static long totalTimeSegVise;
    /**
     * Context of the latest start, kept static so the static scanMediaCard and onReceive can read
     * SharedPref with it; every starter uses it, so startAllProcessAndRegisterBroadcast must run
     * first.
     */
    private static Context activityContext;
    public static boolean flagComplete;
    /**
     * Counts broadcasts handled since the last start; onReceive acts only while it is 0.
     */
    private static int recieverCallOnce;

    public FFmpegBroadCastReciever() {
        super();
        // The flag is static, so creating any instance clears a result left by an earlier
        // operation.
        FFmpegBroadCastReciever.FFmpegResultFlag = false;
    }

    @SuppressWarnings("static-access")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the exact value success takes the success branch; any other value takes the failure
        // branch.
        String status = intent.getStringExtra("success");

        // handle only the first call of this receiver per operation
        if (recieverCallOnce == 0) {
            // Incremented before any work, so a second broadcast for the same start is ignored
            // even if this one returns early.
            recieverCallOnce++;

            if (status.equals("success")) {
                FFmpegResultFlag = true;
                // Both list files are emptied on either outcome, before the scan starts.
                freeFile();
                int counter = 0;
                // Requests the scan three times, for counter 0, 1 and 2, each time with the output
                // path saved by the starter.
                while (counter <= 2) {
                    try {
                        scanMediaCard(SharedPref.getPreferencesPath(activityContext, SharedPref.outputfilepath_string));
                        counter++;
                    } catch (Exception e) {
                        // Returning here skips dismissing the gallery progress dialog below.
                        return;
                    }
                }
                // The dialog is a static field of the gallery adapter and may be unset, hence the
                // null check.
                if (GridViewAdapterVideoNew.progressdialog != null)
                    GridViewAdapterVideoNew.progressdialog.dismiss();
            } else {
                // The message uses the context the broadcast was delivered to, not the stored one.
                Toast.makeText(context, context.getResources().getString(R.string.negative_msg_selection_video), Toast.LENGTH_SHORT).show();

                // Closes the progress screen opened by the starter, if its static reference is
                // set.
                if (progressShowActivity.context != null)
                    progressShowActivity.context.finish();
                FFmpegResultFlag = true;
                freeFile();
                try {
                    // Removes the output file the failed job may have left; a missing path or any
                    // error is ignored.
                    File file = new File(SharedPref.getPreferencesPath(activityContext, SharedPref.outputfilepath_string));
                    if (file.exists()) file.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Truncates both list files to empty by opening a PrintWriter on each; any failure, such as a
     * missing folder, is ignored and the other file is still tried.
     */
    public static void freeFile() {
        try {
            PrintWriter writer = new PrintWriter(new File(getVideoListPath()));
            writer.print("");
            writer.close();
        } catch (Exception e) {
        }
        try {
            // Uses the static writer field, since the local writer above belongs to the first try
            // block.
            writer = new PrintWriter(new File(getVideoTextFilePath1()));
            writer.print("");
            writer.close();
        } catch (Exception e) {
        }
    }


    /**
     * Formats a millisecond count as HH:MM:SS, dropping leftover milliseconds. For example 3725000
     * ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so 01:02:05; hours above
     * 99 print more than two digits.
     */
    public static String getTimeForTrackFormat(long timeInMilliSeconds) {

        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeInMilliSeconds), TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMilliSeconds)), TimeUnit.MILLISECONDS.toSeconds(timeInMilliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliSeconds)));
    }

    /**
     * Entry point for every operation: data holds the operation's arguments as strings, in a
     * layout that depends on OperationFlag as noted at each branch below. An unknown flag still
     * resets state and kills services but starts nothing.
     */
    public void startAllProcessAndRegisterBroadcast(String[] data, String OperationFlag, Context context) {

        // Reset first so onReceive handles the first broadcast that arrives for this operation.
        recieverCallOnce = 0;
        copyFlag = false;
        FFmpegResultFlag = false;
        stopservice = false;
        totalTimeSegVise = 0;
        FFmpegBroadCastReciever.activityContext = context;
        try {
            // Makes sure vidEditors.txt exists; a failure is only logged and the operation still
            // starts.
            createfile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ActivityManager manager = (ActivityManager) activityContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Services are matched by a substring of their process name. TrimSegments (":service1") and
        // MergeAudio (":service3") are matched by the end of it, as the longer names checked above
        // also contain "service1" and "service3".
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(1000);
        for (int i = 0; i < serviceList.size(); i++) {

            if (serviceList.get(i).process.contains("videospeedservice1")) {
                processidSpeed = serviceList.get(i).pid;
            }
            if (serviceList.get(i).process.contains("trimvideoservice2")) {
                processidTrimVideo = serviceList.get(i).pid;
            }
            if (serviceList.get(i).process.contains("videotomp3service3")) {
                processidMp3 = serviceList.get(i).pid;
            }
            if (serviceList.get(i).process.contains("videotomergeservice4")) {
                processidMerge = serviceList.get(i).pid;
            }
            if (serviceList.get(i).process.contains("ApplyGifService2")) {
                processidGifOrEffect = serviceList.get(i).pid;
            }
            if (serviceList.get(i).process.contains("ApplyEffectService2")) {
                processidGifOrEffect = serviceList.get(i).pid;
            }
            if (serviceList.get(i).process.endsWith(":service1")) {
                processidtrim = serviceList.get(i).pid;
            }
            if (serviceList.get(i).process.endsWith(":service3")) {
                processidmergeaudio = serviceList.get(i).pid;
            }
            if (serviceList.get(i).process.contains("ApplyTextService")) {
                processidText = serviceList.get(i).pid;
            }

        }
        // Runs before the new service starts, so an operation still running from an earlier start
        // is stopped first. A pid of 0 means none was found, and nothing is killed.
        if (processidSpeed != 0) android.os.Process.killProcess(processidSpeed);
        if (processidTrimVideo != 0) android.os.Process.killProcess(processidTrimVideo);
        if (processidMp3 != 0) android.os.Process.killProcess(processidMp3);
        if (processidMerge != 0) android.os.Process.killProcess(processidMerge);
        if (processidGifOrEffect != 0) android.os.Process.killProcess(processidGifOrEffect);
        if (processidtrim != 0) android.os.Process.killProcess(processidtrim);
        if (processidmergeaudio != 0) android.os.Process.killProcess(processidmergeaudio);
        if (processidText != 0) android.os.Process.killProcess(processidText);
        settings = FFmpegSettings.getSettings(activityContext);
        copyFlag = false;

        settings.SetSuccessFlagVideo(1);
        operarionFlag = OperationFlag;
        // The shared progress value starts from 0 for the new operation.
        progressShowActivity.mProgressStatus = 0;
        // Dispatch is on the exact, case-sensitive operation string.
        if (OperationFlag.equals("trimvideo")) {
            // data holds video uri, start ms, end ms, output path and selection flag.
            trimVideo(data[0], data[1], data[2], data[3], data[4]);
        } else if (OperationFlag.equals("filter")) {
            // data holds video uri, start ms, end ms, output path, gif name, effect name and speed
            // value.
            applyFilterVideo(data[0], data[1], data[2], data[3], data[4], data[5], data[6]);
        } else if (OperationFlag.equals("effect")) {
            // data holds video uri, start ms, end ms, output path, effect name and preview value;
            // the first three are also kept in fields.
            videoUri = data[0];
            startTime = data[1];
            endTime = data[2];

            // No screen opens for the effect, so this receiver takes its result.
            activityContext.registerReceiver(this, new IntentFilter("com.dorsalia.ffmpeg.applyeffectfilter"));
            applyEffectVideo(videoUri, startTime, endTime, data[3], data[4], data[5]);
        } else if (OperationFlag.equals("textonvideo")) {
            // data holds video uri, start ms, end ms and output path.
            applyTextOnVideo(data[0], data[1], data[2], data[3]);

        } else if (OperationFlag.equals("videoTomp3")) {
            // data holds video uri, start ms and end ms; the output path is made here once the
            // codec is known.
            videoUri = data[0];
            startTime = data[1];
            endTime = data[2];
            // Default codec, kept when the codec cannot be read.
            String audiocodec = "mp3";
            String audiocodecOPPath = "";
            FFmpegMediaMetadataRetriever metaRetriever = null;
            try {
                // If the native library cannot load, or the source cannot be opened, the default
                // "mp3" remains.
                metaRetriever = new FFmpegMediaMetadataRetriever();
                metaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
                metaRetriever.setDataSource(videoUri.toString());
                // May return null when the source has no audio codec entry, which leads to the
                // message below.
                audiocodec = metaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
            } catch (UnsatisfiedLinkError | IllegalArgumentException e) {

            } finally {
                if (metaRetriever != null) metaRetriever.release();
            }
            if (audiocodec != null) {
                // only aac, m4a and mp3 are kept, anything else becomes mp3
                if (!audiocodec.equals("aac") && !audiocodec.equals("m4a") && !audiocodec.equals("mp3")) {
                    audiocodec = "mp3";
                }
            }
            if (audiocodec != null) {
                // For example aac opens the choice dialog, while a codec such as opus was turned
                // into mp3 above and starts at once.
                if (audiocodec.equals("mp3")) {
                    audiocodecOPPath = getAudioOutputPath("mp3");
                    videoToMp3(videoUri, startTime, endTime, audiocodecOPPath, audiocodec);
                } else {
                    // Saved for the dialog buttons, which call videoToMp3 later with these values.
                    pendingVideoUri = videoUri;
                    pendingStartTime = startTime;
                    pendingEndTime = endTime;
                    this.audioCodec = audiocodec;

                    Button btnRecommended, btnMP3;
                    // An Android dialog needs an Activity context to show, so this branch depends
                    // on the stored context being one.
                    codecChoiceDialog = new Dialog(activityContext);
                    codecChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    codecChoiceDialog.setContentView(R.layout.codec_choice);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(codecChoiceDialog.getWindow().getAttributes());
                    // Stretches the dialog to the full screen width.
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    codecChoiceDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    codecChoiceDialog.show();
                    codecChoiceDialog.getWindow().setAttributes(lp);
                    btnRecommended = (Button) codecChoiceDialog.findViewById(R.id.btnRecommended);
                    btnMP3 = (Button) codecChoiceDialog.findViewById(R.id.btnMP3);
                    // For example aac labels the button AAC(Recommended).
                    btnRecommended.setText(audiocodec.toUpperCase() + "(Recommended)");
                    btnRecommended.setTextColor(Color.parseColor("#4fa2f2"));
                    btnMP3.setText("MP3");

                    // Each listener builds the output path for its codec, starts the extraction
                    // and dismisses the dialog.
                    btnRecommended.setOnClickListener(new RecommendedCodecClickListener(this));

                    btnMP3.setOnClickListener(new Mp3ClickListener(this));

                }
            } else {
                // No audio codec was found, so nothing starts.
                Toast.makeText(activityContext, activityContext.getResources().getString(R.string.concat_sel_media_audio), Toast.LENGTH_LONG).show();
            }
        } else if (OperationFlag.equals("videospeed")) {
            // data holds video uri, speed and output path.
            videoSpeed(data[0], data[1], data[2]);
        } else if (OperationFlag.equals("Mergevideo")) {
            // Takes its input from the gallery selection, not from data.
            mergeVideo();
        } else if (OperationFlag.equals("trimwithblankaudio")) {
            // data holds start ms, end ms, total duration, video path and video position.
            String Mintime = data[0];
            String Maxtime = data[1];
            String totalduration_VIDEO = data[2];
            segmentStartMs = Long.parseLong(Mintime);
            segmentEndMs = Long.parseLong(Maxtime);
            // For example 5000 and 12000 give 7000 here, and startTriming receives 00:00:05 and
            // 00:00:07.
            totalTimeSegVise = segmentEndMs - segmentStartMs;
            // No screen opens for the segment either, so this receiver takes its result.
            activityContext.registerReceiver(this, new IntentFilter("com.dorsalia.ffmpeg.trimve"));
            startTriming(getTimeForTrackFormat(segmentStartMs), getTimeForTrackFormat((segmentEndMs - segmentStartMs)), totalduration_VIDEO, data[3], data[4]);
        }

    }

    /**
     * formattedStart is the formatted start and formattedDuration the formatted duration; the
     * raw start and end in milliseconds come from segmentStartMs and segmentEndMs.
     */
    public void startTriming(String formattedStart, String formattedDuration, String totalduration_VIDEO, String videopath, String videoposition) {

        // Stops a running TrimSegments service first so the new request replaces it; errors are
        // ignored.
        try {
            activityContext.stopService((new Intent(activityContext, TrimSegments.class)));
        } catch (Exception e) {
        }
        Intent i = new Intent(activityContext, TrimSegments.class);
        i.putExtra("mintime", "" + formattedStart);
        i.putExtra("maxtime", "" + formattedDuration);
        // The raw ms values are sent as text next to the formatted ones.
        i.putExtra("sttime", "" + segmentStartMs);
        i.putExtra("endt", "" + this.segmentEndMs);
        // counter always starts at 0 for a new request.
        i.putExtra("counter", "" + 0);
        i.putExtra("videopath", videopath);
        i.putExtra("totalduration", totalduration_VIDEO);
        i.putExtra("pos", videoposition);


        activityContext.startService(i);
    }

    /**
     * Builds one text entry per sticker, sends them with the trim range to ApplyGifService, opens
     * the progress screen and saves the paths that onReceive later reads.
     */
    public void applyFilterVideo(String videoUri, String startTime, String endTime, String outputPath, String gifName, String effectNm, String spdVal) {
        // Start time formatted for the service
        long startMs = Long.parseLong(startTime);
        String startTimeTrim = getTimeForTrackFormat(startMs);

        // Duration formatted for the service
        long endMs = Long.parseLong(endTime);
        // The service gets a duration, not an end time.
        String endTimeTrim = getTimeForTrackFormat(endMs - startMs);
        String stickerEntry = null;

        List<String> stickerEntries = new ArrayList<String>();
        List<StickerListsDetails> stickerDetails = StickerListsDetails.stickerLists;
        // Each entry has eight fields joined by ##: name, width, angle, x, y, start time, end time
        // and canvas height. An empty sticker list sends an empty list.
        for (int s = 0; s < stickerDetails.size(); s++) {
            stickerEntry = stickerDetails.get(s).getStickerName() + "##" + stickerDetails.get(s).getStickerWidth() + "##" + stickerDetails.get(s).getStickerAngle() + "##" + stickerDetails.get(s).getStickerX() + "##" + stickerDetails.get(s).getStickerY() + "##" + stickerDetails.get(s).getStickerStartTime() + "##" + stickerDetails.get(s).getStickerEndTime() + "##" + stickerDetails.get(s).getStickerCanvasH();
            stickerEntries.add(stickerEntry);
        }

        // Send the data to the gif service
        Intent serviceIntent = new Intent(activityContext, ApplyGifService.class);
        serviceIntent.putExtra("videoUri", videoUri);
        serviceIntent.putExtra("startTime", startTimeTrim);
        serviceIntent.putExtra("endTime", endTimeTrim);
        // The cast holds since the list was created as an ArrayList.
        serviceIntent.putStringArrayListExtra("allPathStringList", (ArrayList<String>) stickerEntries);
        serviceIntent.putExtra("outputPath", outputPath);
        serviceIntent.putExtra("gifName", gifName);
        serviceIntent.putExtra("effectName", effectNm);
        serviceIntent.putExtra("spdVal", spdVal);
        activityContext.startService(serviceIntent);

        // NEW_TASK lets the screen start even when the stored context is not an Activity.
        Intent intent = new Intent(activityContext, progressShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flag", "filter");
        activityContext.startActivity(intent);
        // onReceive reads the output path back to scan or delete it.
        SharedPref.setPreferencesPath(activityContext, SharedPref.outputfilepath_string, outputPath);
        SharedPref.setPreferencesPath(activityContext, SharedPref.inputfilepath_string, videoUri);
    }

    /**
     * Parses previewVal to an int before sending, so a non-numeric value throws
     * NumberFormatException before the service starts. It opens no progress screen and saves no
     * paths.
     */
    public void applyEffectVideo(String videoUri, String startTime, String endTime, String outputPath, String effectNm, String previewVal) {
        int PreviewVal = Integer.parseInt(previewVal);
        // Start time formatted for the service
        long startMs = Long.parseLong(startTime);
        String startTimeTrim = getTimeForTrackFormat(startMs);

        // Duration formatted for the service
        long endMs = Long.parseLong(endTime);
        String endTimeTrim = getTimeForTrackFormat(endMs - startMs);

        // Send the data to the effect service
        Intent serviceIntent = new Intent(activityContext, ApplyEffectService.class);
        serviceIntent.putExtra("videoUri", videoUri);
        serviceIntent.putExtra("startTime", startTimeTrim);
        serviceIntent.putExtra("endTime", endTimeTrim);
        serviceIntent.putExtra("outputPath", outputPath);
        serviceIntent.putExtra("effectName", effectNm);
        serviceIntent.putExtra("previewVal", PreviewVal);
        activityContext.startService(serviceIntent);
    }

    /**
     * createNewFile only creates the file if it is absent, so calling this on each start keeps an
     * existing file's contents.
     */
    public void createfile() throws IOException {
        File file = new File(getVideoTextFilePath1());
        file.createNewFile();
    }

    /**
     * Called directly for mp3 sources and by both codec dialog listeners; audioCodec is passed on
     * to VideoToMp3Service as audiocodec.
     */
    public void videoToMp3(String videoUri, String startTime, String endTime, String outputPath, String audioCodec) {

        // Start time formatted for the service
        long startMs = Long.parseLong(startTime);
        String startTimeTrim = getTimeForTrackFormat(startMs);

        // Duration formatted for the service
        long endMs = Long.parseLong(endTime);
        String endTimeTrim = getTimeForTrackFormat(endMs - startMs);

        // Send the data to the audio extraction service
        Intent serviceIntent = new Intent(activityContext, VideoToMp3Service.class);
        serviceIntent.putExtra("videoUri", videoUri);
        serviceIntent.putExtra("startTime", startTimeTrim);
        serviceIntent.putExtra("endTime", endTimeTrim);
        serviceIntent.putExtra("outputPath", outputPath);
        serviceIntent.putExtra("audiocodec", audioCodec);
        activityContext.startService(serviceIntent);
        Intent intent = new Intent(activityContext, progressShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flag", "videotomp3");
        activityContext.startActivity(intent);
        SharedPref.setPreferencesPath(activityContext, SharedPref.outputfilepath_string, outputPath);
        SharedPref.setPreferencesPath(activityContext, SharedPref.inputfilepath_string, videoUri);
    }

    /**
     * Used by the second truncation in freeFile.
     */
    private static PrintWriter writer;

    private String LocalPath;

    private String startTime;
    private String endTime;

    private String outputPath;
    private String videoUri;
    private Intent intent;

    public String finalvideopath = "";
    private Intent serviceIntent;
    public static String extension = "mp4";

    /**
     * Builds a new, time-stamped output path for extracted audio and makes sure its folder exists.
     */
    public static String getAudioOutputPath(String audioCodec) {

        File folder = null;
        // A null codec falls back to mp3 as the extension.
        if (audioCodec == null) {
            audioCodec = "mp3";
        }
        // From KitKat on, primary external storage is always used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors/VideoTomp3");
            if (!folder.exists()) {
                folder.mkdirs();
            }

        } else {
            // Before KitKat, secondary storage is preferred when the SECONDARY_STORAGE variable is
            // set.
            if (System.getenv("SECONDARY_STORAGE") != null) {
                folder = new File(System.getenv("SECONDARY_STORAGE") + "/VideoEditors/VideoTomp3");

                File secondaryStorage = new File(System.getenv("SECONDARY_STORAGE"));

                // With under 150000000 bytes free on the secondary volume, primary storage is used
                // instead.
                if (secondaryStorage.getFreeSpace() < 150000000) {
                    folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors/VideoTomp3");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                } else if (!folder.exists() && !folder.mkdirs()) {
                    folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors/VideoTomp3");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                }
            } else {
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors/VideoTomp3");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            }
        }
        // The name is VideoEditor, then the millisecond clock, then the codec as extension, such
        // as .aac; two calls in the same millisecond get the same name.
        return folder.getAbsolutePath() + "/VideoEditor" + System.currentTimeMillis() + "." + audioCodec;
    }

    /**
     * Sends the trim range both formatted and as raw ms, together with selectFlag, to
     * TrimVideoService, then opens the progress screen and saves the paths.
     */
    public void trimVideo(String videoUri, String startTime, String endTime, String outputPath, String selectFlag) {
        // Start time formatted for the service
        long startMs = Long.parseLong(startTime);
        String startTimeTrim = getTimeForTrackFormat(startMs);

        // Duration formatted for the service
        long endMs = Long.parseLong(endTime);
        // For example start 2000 and end 9500 give 00:00:02 and 00:00:07, as the 7500 ms duration
        // loses its 500 ms.
        String endTimeTrim = getTimeForTrackFormat(endMs - startMs);

        // Send the trim data to the trimming service
        Intent serviceIntent = new Intent(activityContext, TrimVideoService.class);
        serviceIntent.putExtra("videoUri", videoUri);
        serviceIntent.putExtra("startTime", startTimeTrim);
        serviceIntent.putExtra("endTime", endTimeTrim);
        serviceIntent.putExtra("outputPath", outputPath);
        serviceIntent.putExtra("stNonSelected", startMs);
        serviceIntent.putExtra("etNonSelected", endMs);
        serviceIntent.putExtra("selectFlag", selectFlag);
        activityContext.startService(serviceIntent);

        Intent intent = new Intent(activityContext, progressShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flag", "Fragment_TrimVideo");
        activityContext.startActivity(intent);
        SharedPref.setPreferencesPath(activityContext, SharedPref.outputfilepath_string, outputPath);
        SharedPref.setPreferencesPath(activityContext, SharedPref.inputfilepath_string, videoUri);

    }

    /**
     * The speed string and paths go to ChangeSpeedSlowFast unchanged; no time range is sent.
     */
    public void videoSpeed(String videoUri, String speed, String ouputpath) {

        // Send the speed change data
        Intent serviceIntent = new Intent(activityContext, ChangeSpeedSlowFast.class);
        serviceIntent.putExtra("videoUri", videoUri);
        serviceIntent.putExtra("speed", speed);
        serviceIntent.putExtra("ouputpath", ouputpath);
        activityContext.startService(serviceIntent);

        Intent intent = new Intent(activityContext, progressShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flag", "videospeed");
        activityContext.startActivity(intent);
        SharedPref.setPreferencesPath(activityContext, SharedPref.outputfilepath_string, ouputpath);
        SharedPref.setPreferencesPath(activityContext, SharedPref.inputfilepath_string, videoUri);
    }

    /**
     * Same folder choice as getAudioOutputPath but under VideoMerge; the argument becomes the
     * extension, and mergeVideo passes mp4.
     */
    public String getVideoMergeOutputPath(String audioCodec) {

        File folder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors/VideoMerge");
            if (!folder.exists()) {
                folder.mkdirs();
            }

        } else {
            if (System.getenv("SECONDARY_STORAGE") != null) {
                folder = new File(System.getenv("SECONDARY_STORAGE") + "/VideoEditors/VideoMerge");

                File secondaryStorage = new File(System.getenv("SECONDARY_STORAGE"));

                if (secondaryStorage.getFreeSpace() < 150000000) {
                    folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors/VideoMerge");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                } else if (!folder.exists() && !folder.mkdirs()) {
                    folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors/VideoMerge");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                }
            } else {
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors/VideoMerge");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            }
        }
        return folder.getAbsolutePath() + "/VideoEditor" + System.currentTimeMillis() + "." + audioCodec;
    }

    private int counter;

    /**
     * Reads the selection from GalleryActivityNew and needs at least one path, since videoPaths.get(0) is
     * used below. finalvideopath is an instance field and is never reset, so a second call on the
     * same instance adds to the earlier list.
     */
    public void mergeVideo() {
        ArrayList<String> videoPaths;
        videoPaths = GalleryActivityNew.selectedVideoPath;
        int videoCount = videoPaths.size();
        List<Integer> heightLi = new ArrayList<>();
        List<Integer> widthLi = new ArrayList<>();
        boolean equallySized = false;
        // One retriever is reused for all clips and released after the loop.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        for (int i = 0; i < videoCount; i++) {
            mediaMetadataRetriever.setDataSource(videoPaths.get(i).toString());
            // The frame at the default time gives the clip's width and height.
            Bitmap bmp = mediaMetadataRetriever.getFrameAtTime();
            // A clip with no decodable frame has no size (null), so it never counts as equal.
            heightLi.add(bmp == null ? null : bmp.getHeight());
            widthLi.add(bmp == null ? null : bmp.getWidth());
            // Adds one line per clip, such as file '/sdcard/a.mp4', to the text kept across calls.
            finalvideopath = finalvideopath + "file '" + videoPaths.get(i).toString() + "'\n";
            // Rewrites videos.txt with the whole text so far on every pass, so after the loop it
            // lists every clip.
            write_data_in_file_video_file(finalvideopath);
            // True only if every consecutive pair has equal frame sizes, with i == 1 starting
            // the chain. For example, 1280x720, 1280x720, 640x360 is true after the second video
            // and false from the third on. A single video leaves it false.
            if (i != 0) {
                // all frames so far must have the same size for the list based merge
                equallySized = (i == 1 || equallySized) && bmp != null
                        && heightLi.get(i).equals(heightLi.get(i - 1))
                        && widthLi.get(i).equals(widthLi.get(i - 1));
            }

        }
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clips of different sizes, a single clip or a clip without a frame: the service gets the
        // path list with flag diffrent.
        if (!equallySized) {

            serviceIntent = new Intent(activityContext, MergeVideoService.class);
            serviceIntent.putExtra("flag", "diffrent");
            outputPath = getVideoMergeOutputPath("mp4");
            serviceIntent.putExtra("outpuPath", outputPath);
            serviceIntent.putStringArrayListExtra("allPathStringList", videoPaths);
            activityContext.startService(serviceIntent);


            intent = new Intent(activityContext, progressShowActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("flag", "Mergevideo");
            activityContext.startActivity(intent);
            SharedPref.setPreferencesPath(activityContext, SharedPref.inputfilepath_string, videoPaths.get(0));
            SharedPref.setPreferencesPath(activityContext, SharedPref.outputfilepath_string, outputPath);
            // This branch does not pass the list file, so it is emptied right away.
            try {
                PrintWriter writer = new PrintWriter(new File(getVideoListPath()));
                writer.print("");
                writer.close();
            } catch (Exception e) {

            }
        } else {
            // All clips share one size: the service also gets the path of videos.txt, the list
            // written above, with flag txt.
            Intent serviceIntent = new Intent(activityContext, MergeVideoService.class);
            serviceIntent.putExtra("flag", "txt");
            String outputPath = getVideoMergeOutputPath("mp4");
            serviceIntent.putExtra("outpuPath", outputPath);
            String inputTextPath = getVideoListPath();
            serviceIntent.putExtra("inputTextUri", inputTextPath);
            serviceIntent.putStringArrayListExtra("allPathStringList", videoPaths);
            activityContext.startService(serviceIntent);
            Intent intent = new Intent(activityContext, progressShowActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("flag", "Mergevideo");
            activityContext.startActivity(intent);
            SharedPref.setPreferencesPath(activityContext, SharedPref.inputfilepath_string, videoPaths.get(0));
            SharedPref.setPreferencesPath(activityContext, SharedPref.outputfilepath_string, outputPath);
        }
    }

    /**
     * Asks the media scanner to index the file so other apps can see it; the listener ignores the
     * result and any exception is dropped.
     */
    private static void scanMediaCard(String filePath) {

        try {

            MediaScannerConnection.scanFile(activityContext, new String[]{filePath}, null, new ScanCompletedListener());

        } catch (Exception e) {

        }
    }

    /**
     * Replaces the whole content of videos.txt with text; any error is swallowed and the stream
     * closed where possible.
     */
    public void write_data_in_file_video_file(String text) {
        FileOutputStream out = null;
        try {
            File file = new File(getVideoListPath());
            try {
                // Opening the stream creates or truncates the file, so earlier content is lost
                // before the write.
                out = new FileOutputStream(file);
                try {
                    file.createNewFile();
                    out.write(text.getBytes());
                    out.flush();
                } catch (Exception e) {

                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {

            }
        } catch (Throwable th) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A fixed path under primary storage; it creates no folder itself, so the VideoEditors folder
     * comes from the other path helpers.
     */
    public static String getVideoListPath() {
        return Environment.getExternalStorageDirectory() + "/VideoEditors/videos.txt";
    }

    /**
     * Codec chosen for audio extraction; set from the detected codec before the dialog, then read
     * or replaced by the dialog listeners.
     */
    String audioCodec = "mp3";

    /**
     * Path of vidEditors.txt, the file createfile makes and freeFile empties, with the same
     * storage choice as the output path helpers.
     */
    public static String getVideoTextFilePath1() {
        File folder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors");
            if (!folder.exists()) {
                folder.mkdirs();
            }

        } else {
            if (System.getenv("SECONDARY_STORAGE") != null) {
                // Before KitKat with enough secondary space, the folder is MergedVideos on that
                // volume rather than VideoEditors.
                folder = new File(System.getenv("SECONDARY_STORAGE") + "/MergedVideos");

                File secondaryStorage = new File(System.getenv("SECONDARY_STORAGE"));

                if (secondaryStorage.getFreeSpace() < 150000000) {
                    folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                } else if (!folder.exists() && !folder.mkdirs()) {
                    folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                }
            } else {
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoEditors");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            }
        }
        return folder.getAbsolutePath() + "/vidEditors.txt";
    }

    /**
     * Package-private so the two codec listeners can read the dialog and the pending request.
     */
    Dialog codecChoiceDialog;
    String pendingVideoUri;
    String pendingStartTime;
    String pendingEndTime;
    /**
     * Set by a listener just before it starts extraction.
     */
    String pendingOutputPath;

    public boolean stopservice = false;

    /**
     * Same flow as applyFilterVideo, but the entries come from TextListsDetails.stickerLists and
     * go to ApplyTextService without gif, effect or speed values.
     */
    public void applyTextOnVideo(String videoUri, String startTime, String endTime, String outputPath) {
        // Start time formatted for the service
        long startMs = Long.parseLong(startTime);
        String startTimeTrim = getTimeForTrackFormat(startMs);

        // Duration formatted for the service
        long endMs = Long.parseLong(endTime);
        String endTimeTrim = getTimeForTrackFormat(endMs - startMs);
        String stickerEntry = null;

        List<String> stickerEntries = new ArrayList<String>();
        List<TextListsDetails> stickerDetails = TextListsDetails.stickerLists;
        for (int s = 0; s < stickerDetails.size(); s++) {
            // Same eight-field ## layout as the sticker entries.
            stickerEntry = stickerDetails.get(s).getStickerName() + "##" + stickerDetails.get(s).getStickerWidth() + "##" + stickerDetails.get(s).getStickerAngle() + "##" + stickerDetails.get(s).getStickerX() + "##" + stickerDetails.get(s).getStickerY() + "##" + stickerDetails.get(s).getStickerStartTime() + "##" + stickerDetails.get(s).getStickerEndTime() + "##" + stickerDetails.get(s).getStickerCanvasH();
            stickerEntries.add(stickerEntry);
        }

        // Send the data to the text service
        Intent serviceIntent = new Intent(activityContext, ApplyTextService.class);
        serviceIntent.putExtra("videoUri", videoUri);
        serviceIntent.putExtra("startTime", startTimeTrim);
        serviceIntent.putExtra("endTime", endTimeTrim);
        serviceIntent.putStringArrayListExtra("allPathStringList", (ArrayList<String>) stickerEntries);
        serviceIntent.putExtra("outputPath", outputPath);
        activityContext.startService(serviceIntent);
        Intent intent = new Intent(activityContext, progressShowActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flag", "textonvideo");
        activityContext.startActivity(intent);
        SharedPref.setPreferencesPath(activityContext, SharedPref.outputfilepath_string, outputPath);
        SharedPref.setPreferencesPath(activityContext, SharedPref.inputfilepath_string, videoUri);

    }
}
