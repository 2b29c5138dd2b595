/*
 * Screen shown while an FFmpeg job runs and after it ends. onCreate registers a receiver for the
 * job type's broadcast action, takes a wake lock and starts ProgressMonitorTask. That task polls
 * the progress file through readFile and progresscal and posts progress and finish tasks to
 * main-thread handlers. When the job ends, PlaybackFinishTask calls showVideo to fill the output
 * details and wire the info, delete and share buttons. The listener classes in this package work
 * through its package-visible fields and the shared statics context, progBar and mProgressStatus.
 */
package com.sybevan.audiovideomixer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.fragmentexamplenew.ActivityOutputFragmentNew;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.addaudiotovideo.AddMusicActivity;
import com.sybevan.audiovideomixer.applicationclass.Applicationclass;
import com.sybevan.audiovideomixer.gallery.GalleryActivityNew;
import com.sybevan.audiovideomixer.videoutility.BroadcastReciever.CompletionReciever;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Scanner;

public class progressShowActivity extends Activity {

    /**
     * Last progress shown in the bar, set by ProgressUpdateTask and reset to 0 by
     * CancelClickListener; being static, it outlives this instance.
     */
    public static int mProgressStatus;
    public static boolean flag;
    /**
     * Set to each new instance in onCreate; deleteAudio and deleteAudioFileFromSDCard act through
     * it, so they use the most recently created screen.
     */
    public static progressShowActivity context;
    /**
     * Static so ProgressUpdateTask can reach the bar; reassigned in onCreate.
     */
    public static ProgressBar progBar;
    boolean checkedFlag = false;
    /**
     * Set by CancelClickListener on the main thread and read by the monitor thread to end polling.
     */
    boolean cancelled = false;
    /**
     * processComplete is set by readFile when the last progress line reads progress=end;
     * threadFinished is set by ProgressMonitorTask when it exits.
     */
    boolean processComplete, threadFinished;
    PowerManager.WakeLock wakeLock;
    private ImageView videoView, ivDelete, ivInfo;
    private RelativeLayout btnDelete, btndeleteCreated;
    Button cancelButton;
    int videoWidth, videoHeight;
    private TextView vname, vsize, vpath, vformat;
    TextView inputSizeText, outputSizeText;
    TextView statusText, text;
    String inputSize, outputSize, videoDuration;
    private String sizeText;
    public String substring;
    File videoFile;
    private TextView createdtext;
    private TextView originaltext;
    private LinearLayout llView;
    Uri urishare;
    FFmpegSettings settings;
    /**
     * Replaced in onCreate by the intent's flag extra, which can be null; it picks the broadcast
     * action and whether the output counts as audio (videotomp3).
     */
    String launchFlag = "";
    /**
     * Cleared by CancelClickListener; PlaybackFinishTask opens ActivityOutputFragmentNew only
     * while it is true.
     */
    public boolean inappandratingcounter = true;
    RelativeLayout outputLayout, inputLayout;
    LinearLayout sizeInfoLayout;
    /**
     * Built while the activity is constructed on the main thread, so its posts run there;
     * ProgressMonitorTask posts progress updates here and CancelClickListener clears it.
     */
    Handler mHandler = new Handler();
    private RelativeLayout progresLayout;
    private ProgressDialog progressDialog;
    private SeekBar song_seekbar;
    /**
     * Created with the activity; the music close and cancel listeners release and null it, and
     * dialogMusicPlayer then makes a new one.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    int progressPercent = 0;
    private boolean originalVideoDeleted;

    /**
     * Pids of the job services, filled by CancelClickListener from the running-service list; 0
     * means not found and is skipped when killing.
     */
    int videoSpeedPid = 0;
    int trimVideoPid = 0;
    int videoToMp3Pid = 0;
    int mergeVideoPid = 0;
    int gifFilterPid = 0;
    int effectFilterPid = 0;
    int textFilterPid = 0;
    int conAndComPid = 0;
    int addAudioPid = 0;
    /**
     * Main-thread handler that receives PlaybackFinishTask from the monitor thread.
     */
    Handler progressHanler = new Handler();
    private FFmpegBroadCastReciever resisterBroadCastReciever;
    /**
     * Posted by seekUpdation to seekHandler; removed by the music close and cancel listeners to
     * stop the loop.
     */
    Runnable seekUpdateRunnable = new SeekUpdateTask(this);
    ImageView thumbnailView;
    private int spareCounter;
    Handler seekHandler = new Handler();

    /**
     * Scans up to 1000 running services and returns the pid of the last one whose process name
     * contains any job marker, or 0 when none does. The else-if chain stops at the first marker a
     * name matches, so each service adds at most one pid. onCreate stores the result in
     * Applicationclass.currentprocessid for processiskilled.
     */
    private int CurrentRunningProcess() {

        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> taskList = activityManager.getRunningServices(1000);
        int pid = 0;
        for (int i = 0; i < taskList.size(); i++) {

            if (taskList.get(i).process.contains("videospeedservice1")) {
                Log.e("running process", "" + taskList.get(i).process + "====and pid=" + taskList.get(i).pid);
                pid = taskList.get(i).pid;
            } else if (taskList.get(i).process.contains("trimvideoservice2")) {
                Log.e("running process", "" + taskList.get(i).process + "====and pid=" + taskList.get(i).pid);
                pid = taskList.get(i).pid;
            } else if (taskList.get(i).process.contains("videotomp3service3")) {
                Log.e("running process", "" + taskList.get(i).process + "====and pid=" + taskList.get(i).pid);
                pid = taskList.get(i).pid;

            } else if (taskList.get(i).process.contains("videotomergeservice4")) {
                Log.e("running process", "" + taskList.get(i).process + "====and pid=" + taskList.get(i).pid);
                pid = taskList.get(i).pid;
            } else if (taskList.get(i).process.contains("ApplyGifService2")) {
                Log.e("running process", "" + taskList.get(i).process + "====and pid=" + taskList.get(i).pid);
                pid = taskList.get(i).pid;
            } else if (taskList.get(i).process.contains("ApplyEffectService2")) {
                Log.e("running process", "" + taskList.get(i).process + "====and pid=" + taskList.get(i).pid);
                pid = taskList.get(i).pid;
            } else if (taskList.get(i).process.contains("ApplyTextService")) {
                Log.e("running process", "" + taskList.get(i).process + "====and pid=" + taskList.get(i).pid);
                pid = taskList.get(i).pid;
            } else if (taskList.get(i).process.contains("conandcom")) {
                Log.e("running process inside", "abcdef" + taskList.get(i).process + "====and pid=" + taskList.get(i).pid);
                pid = taskList.get(i).pid;
            } else if (taskList.get(i).process.contains("add_audio_with_video_process")) {
                Log.e("running process", "" + taskList.get(i).process + "====and pid=" + taskList.get(i).pid);
                pid = taskList.get(i).pid;
            }
        }
        return pid;
    }


    /**
     * Formats a file's length as whole kilobytes below 1024 KB, else as megabytes with up to two
     * decimals. Kilobytes are truncated first, so megabytes come from the truncated count. For
     * example, 1572864 bytes is 1536 KB and gives "1.5MB", 500000 bytes gives "488KB", and a
     * missing file has length 0 and gives "0KB".
     */
    static String formatFileSize(
            String inputPath) {

        DecimalFormat df = new DecimalFormat("#.##");

        long fileSize = new File(inputPath).length();

        long sizeInKb = fileSize / 1024;
        double sizeInMegaBytes = sizeInKb / 1024.0;

        if (sizeInKb >= 1024) {

            return df.format(sizeInMegaBytes) + "MB";
        } else {

            return "" + sizeInKb + "KB";
        }
    }

    /**
     * Returns the file's length in bytes as a decimal string, "0" for a missing file;
     * PlaybackFinishTask parses these for the size ratio.
     */
    static String fileSizeInBytes(
            String inputPath) {

        long fileSize = new File(inputPath).length();

        return "" + fileSize;
    }

    /**
     * Attaches the press-darkening touch feedback of TouchEffectListener to a button.
     */
    private void buttonEffect(View button) {
        button.setOnTouchListener(new TouchEffectListener(this));
    }

    /**
     * Returns megabytes rounded to two decimals with a " MB" suffix: 1572864 bytes is exactly 1.5
     * and prints as "1.5 MB", since a double drops trailing zeros; a missing file gives "0.0 MB".
     */
    final String converToMB(File outputFile) {

        double videoSizeMB = outputFile.length() / 1024.00 / 1024.00;

        // Scaling by 100, rounding and dividing back keeps two decimals: 1.2367 becomes 123.67,
        // rounds to 124, then 1.24.
        videoSizeMB = Math.round(videoSizeMB * 100);

        videoSizeMB = videoSizeMB / 100;

        return videoSizeMB + " MB";

    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds: 3725000 ms is 3725 s, or 1
     * hour, 2 minutes and 5 seconds, giving "01:02:05". Leftover milliseconds are dropped, and
     * hours past 99 widen the field.
     */
    private String convertMillisToHMmSs(int timeInMillis) {
        int seconds = timeInMillis / 1000;
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = (seconds % 60);
        StringBuffer timeText = new StringBuffer();
        timeText.append(String.format("%02d", hours));
        timeText.append(":");
        timeText.append(String.format("%02d", minutes));
        timeText.append(":");
        timeText.append(String.format("%02d", seconds));

        return timeText.toString();
    }

    /**
     * Deletes a file and its media store row, then rescans both the input and output paths. A path
     * equal to CompletionReciever.videoPath counts as the original and hides the original delete
     * button. The stored output path hides the created one, and any other path hides neither. The
     * row is removed from the audio collection by its data column.
     */
    final void deleteAudioFileFromSDCard(String path) {
        Log.d("delete file", path);
        Log.d("delete file", CompletionReciever.videoPath);
        if (path.equals(CompletionReciever.videoPath)) {
            this.originalVideoDeleted = true;
            this.btnDelete.setVisibility(View.GONE);
        } else if (path.equals(SharedPref.getPreferencesPath(this, SharedPref.outputfilepath_string))) {
            this.btndeleteCreated.setVisibility(View.GONE);
        }
        Log.d("delete file", originalVideoDeleted + "");
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?",
                new String[]{path});

        File file = new File(path);
        if (file.exists())
            file.delete();
        // Both paths are rescanned so the media store drops the entry for whichever file is gone.
        scanMediaCard(SharedPref.getPreferencesPath(this, SharedPref.outputfilepath_string));
        scanMediaCard(CompletionReciever.videoPath);

    }

    /**
     * Maps the EXIF orientation tag to a rotation in degrees. A file that cannot be read, a
     * missing tag, or any orientation other than the three rotations returns 0.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
        }

        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                // if exif orientation is ORIENTATION_ROTATE_90 or ORIENTATION_ROTATE_180 or ORIENTATION_ROTATE_270, we
                // have to rotate the display orientation according to the exif
                // orientation
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }

            }
        }
        return degree;
    }

    /**
     * Looks up a video's media store id by its data path and returns the external video Uri with
     * "/" and the id appended, or null when no row matches. The match uses LIKE, so % and _ in the
     * path act as wildcards, and the first matching row wins.
     */
    public static String getVideoContentUriFromFilePath(Context context, String videoPath) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri myVideoUri = MediaStore.Video.Media.getContentUri("external");
        String[] projection = {MediaStore.Video.Media._ID};

        Cursor cursor = contentResolver.query(myVideoUri, projection, MediaStore.Video.Media.DATA + " LIKE ?", new String[]{videoPath}, null);
        cursor.moveToFirst();

        long videoId = -1;
        if (cursor != null && cursor.moveToFirst()) {
            int projectionColumnIndex = cursor.getColumnIndex(projection[0]);
            videoId = cursor.getLong(projectionColumnIndex);
        }
        if (cursor != null)
            cursor.close();

        if (videoId != -1) {
            return myVideoUri.toString() + "/" + videoId;
        }
        return null;
    }

    /**
     * Asks the media scanner to index one path; the completion callback ignores the result and
     * errors are only logged.
     */
    final void scanMediaCard(String filePath) {

        try {

            MediaScannerConnection.scanFile(progressShowActivity.this, new String[]{filePath}, null, new ScanCompletedListener(progressShowActivity.this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Fills the output detail panel from the path stored in SharedPref. It shows the panel, sets
     * videoFile, draws a 100 by 100 thumbnail and fills in name, size, path and format. It then
     * reads the duration with a throwaway MediaPlayer and the width and height with a metadata
     * retriever, before attaching the listeners that use these fields.
     */
    final void showVideo() {

        llView.setVisibility(View.VISIBLE);
        // Appending "" makes a null stored path become a file named "null".
        videoFile = new File(SharedPref.getPreferencesPath(progressShowActivity.this, SharedPref.outputfilepath_string) + "");
        try {
            // Exceptions while building the thumbnail are only logged and leave the previous
            // background.
            videoView.setBackgroundDrawable(new BitmapDrawable(getResources(), ThumbnailUtils.extractThumbnail(
                    ThumbnailUtils.createVideoThumbnail(SharedPref.getPreferencesPath(progressShowActivity.this,
                    SharedPref.outputfilepath_string),
                    MediaStore.Video.Thumbnails.MINI_KIND), 100, 100)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the thumbnail opens the output: in the music dialog for audio, in
        // ActivityViewVideo otherwise.
        videoView.setOnClickListener(new VideoOpenClickListener(this));

        vname.setText(videoFile.getName());

        sizeText = converToMB(videoFile);

        vsize.setText(sizeText);

        vpath.setText(videoFile.getAbsolutePath());

        vformat.setText(getExtension(videoFile.getAbsolutePath()));
        // getDuration is in milliseconds, which is what convertMillisToHMmSs expects.
        MediaPlayer durationPlayer = MediaPlayer.create(progressShowActivity.this, Uri.parse(videoFile.getAbsolutePath()));
        videoDuration = convertMillisToHMmSs(durationPlayer.getDuration());
        durationPlayer.release();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoFile.getAbsolutePath());

        try {
            // An audio output has no video size: width and height stay 0.
            videoWidth = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The info, delete and share listeners are attached only here, so they cannot fire before
        // videoFile and the metadata fields are set.
        ivInfo.setOnClickListener(new VideoInfoClickListener(this));

        ivDelete.setOnClickListener(new DeleteVideoClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Returns the latest out_time_ms value that readFile stored in substring; the argument is not
     * used.
     */
    public String Progressing(String ignored) {

        return substring;
    }

    /**
     * Views, settings and handlers used by the monitor thread are set before it starts. The detail
     * views looked up after startProgressMonitor are still ready in time, because tasks posted to
     * the main-thread handlers run only after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_progress_show);

        context = this;
        // Starting at "00" lets progresscal parse 0 before the first progress line arrives.
        substring = "00";
        // Reset here, since readFile only ever sets it to true.
        processComplete = false;

        // Supplies getSuccessFlagVideo, which the monitor loop checks for the value 2.
        settings = FFmpegSettings.getSettings(progressShowActivity.this);

        progBar = (ProgressBar) findViewById(R.id.progressBar);

        text = (TextView) findViewById(R.id.completed);

        btnDelete = (RelativeLayout) findViewById(R.id.deletelayout);
        btndeleteCreated = (RelativeLayout) findViewById(R.id.deletelayout_created);

        inputSizeText = (TextView) findViewById(R.id.inputsizetext);
        findViewById(R.id.originaltext);
        outputSizeText = (TextView) findViewById(R.id.outputsizetext);
        findViewById(R.id.createdtext);
        sizeInfoLayout = (LinearLayout) findViewById(R.id.sizelayout);
        inputLayout = (RelativeLayout) findViewById(R.id.inputlayout);
        outputLayout = (RelativeLayout) findViewById(R.id.outputlayout);

        Log.e("progressActivity", "progressshowActivity onCreate shreyansh");
        IntentFilter intentFilter;
        resisterBroadCastReciever = new FFmpegBroadCastReciever();
        // Each job type listens on its own broadcast action; a null flag, "Conandcom" or any
        // unknown flag registers nothing, and onDestroy then ignores the failed unregister.
        launchFlag = getIntent().getStringExtra("flag");
        if (launchFlag != null) {
            if (launchFlag.equals("Fragment_TrimVideo")) {
                intentFilter = new IntentFilter("com.dorsalia.ffmpeg.videoeditortrim");
                registerReceiver(resisterBroadCastReciever, intentFilter);
            } else if (launchFlag.equals("filter")) {
                intentFilter = new IntentFilter("com.dorsalia.ffmpeg.applygiffilter");
                registerReceiver(resisterBroadCastReciever, intentFilter);
            } else if (launchFlag.equals("textonvideo")) {

                intentFilter = new IntentFilter("com.dorsalia.ffmpeg.applytextfilter");
                registerReceiver(resisterBroadCastReciever, intentFilter);

            } else if (launchFlag.equals("effect")) {
                intentFilter = new IntentFilter("com.dorsalia.ffmpeg.applyeffectfilter");
                registerReceiver(resisterBroadCastReciever, intentFilter);
            } else if (launchFlag.equals("Fragment_AddAudio")) {
                intentFilter = new IntentFilter("com.dorsalia.ffmpeg.addaudioTovideo");
                registerReceiver(resisterBroadCastReciever, intentFilter);
                Log.i("jj", "onCreate: register receiver");

            } else if (launchFlag.equals("videotomp3")) {
                intentFilter = new IntentFilter("com.dorsalia.ffmpeg.videoeditorvideotomp3");
                registerReceiver(resisterBroadCastReciever, intentFilter);
            } else if (launchFlag.equals("videospeed")) {
                intentFilter = new IntentFilter("com.dorsalia.ffmpeg.videoeditorvideospeed");
                registerReceiver(resisterBroadCastReciever, intentFilter);
            } else if (launchFlag.equals("Mergevideo")) {
                intentFilter = new IntentFilter("com.dorsalia.ffmpeg.videoeditormerge");
                registerReceiver(resisterBroadCastReciever, intentFilter);
            } else if (launchFlag.equals("Conandcom")) {

            }
        }
        threadFinished = false;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen from turning off while the job runs. The isHeld check avoids adding a
        // second acquire. PlaybackFinishTask releases it when the job ends, onDestroy otherwise.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "VideoMerge");
        if (!wakeLock.isHeld())
            wakeLock.acquire();

        statusText = (TextView) findViewById(R.id.textView1);

        btnDelete.setOnClickListener(new OriginalDeleteClickListener(this));
        btndeleteCreated.setOnClickListener(new CreatedDeleteClickListener(this));
        thumbnailView = (ImageView) findViewById(R.id.thumbnail);
        cancelButton = (Button) findViewById(R.id.buttoncancel);
        // Gives the cancel button the press-darkening feedback.
        buttonEffect(cancelButton);
        findViewById(R.id.progressBarLayout);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // The monitor thread starts here and reads settings, mHandler and progressHanler, all set
        // above.
        startProgressMonitor();
        // Records the pid of a running job service, or 0 if none, for the check in onResume.
        Applicationclass.currentprocessid = CurrentRunningProcess();
        llView = (LinearLayout) findViewById(R.id.videodetaillayout);
        videoView = (ImageView) findViewById(R.id.videoview);
        ivInfo = (ImageView) findViewById(R.id.info);
        ivDelete = (ImageView) findViewById(R.id.deletevideo);

        vname = (TextView) findViewById(R.id.vname);
        vsize = (TextView) findViewById(R.id.vsize);
        vformat = (TextView) findViewById(R.id.vformat);
        vpath = (TextView) findViewById(R.id.vpath);

    }

    /**
     * URL-encodes the path so characters such as spaces do not make MimeTypeMap return an empty
     * extension, with "+" turned back into "%20". The result is lower-cased and is empty when
     * there is no extension; "/a/My Clip.MP4" gives "mp4".
     */
    public String getExtension(String url) {

        try {
            url = URLEncoder.encode(url, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
        }
        return MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
    }


    /**
     * Clears the crash flag that onStop set and unregisters the job receiver, ignoring the error
     * raised when none was registered. It also releases the wake lock if PlaybackFinishTask has
     * not.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onDestroy() {
        Log.e("ProgressActivity", "ProgressActivity Ondestroy shreyansh");
        SharedPref.setPreferencesCrashFlag(this, SharedPref.Crash_Flag, false);
        super.onDestroy();
        try {
            unregisterReceiver(resisterBroadCastReciever);
        } catch (Exception e) {
        }
        if (wakeLock.isHeld())
            wakeLock.release();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("progressActivity", "progressshowActivity low memory shreyansh");
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestart() {
        Log.e("progressActivity", "progressshowActivity onRestart shreyansh");

        super.onRestart();
    }

    /**
     * Clears the crash flag on return and logs whether the job service pid recorded in onCreate is
     * still running.
     */
    @Override
    protected void onResume() {
        SharedPref.setPreferencesCrashFlag(this, SharedPref.Crash_Flag, false);

        processiskilled();

        super.onResume();
    }

    @Override
    protected void onStart() {
        Log.e("progressActivity", "progressshowActivity onstart shreyansh");
        super.onStart();
    }

    /**
     * Records the stop time and sets the crash flag, which stays true until onResume or onDestroy
     * clears it; a true flag means the screen was stopped and has not since resumed or been
     * destroyed.
     */
    @Override
    protected void onStop() {
        Log.e("progressActivity", "progressshowActivity onstop shreyansh");
        super.onStop();
        SharedPref.setPreferencesCrashFlag(this, SharedPref.Crash_Flag, true);
        SharedPref.setPreferences_Crash_Time(this, SharedPref.Crash_Time, System.currentTimeMillis());
    }

    /**
     * Only logs, and does nothing when no pid was recorded. The recorded pid counts as live when
     * it appears among up to 1000 running services, and as killed otherwise.
     */
    public void processiskilled() {
        Log.e("progressShoActivity", "onresume currentprocessid==" + Applicationclass.currentprocessid);
        if (Applicationclass.currentprocessid != 0) {
            ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> taskList = activityManager.getRunningServices(1000);
            // an empty service list is reported as live
            boolean processKilled = !taskList.isEmpty();
            for (int i = 0; i < taskList.size(); i++) {
                if (Applicationclass.currentprocessid == taskList.get(i).pid) {
                    processKilled = false;
                    break;
                }
            }
            if (processKilled) {
                Log.e("progressShoActivity", "progress is killed by system");
            } else {
                Log.e("progressShoActivity", "progress is live");
            }

        }
    }


    /**
     * super is not called, so back does not finish this screen; only the activities closed in
     * closeActivityOnDone go away.
     */
    @Override
    public void onBackPressed() {
        closeActivityOnDone();
    }

    /**
     * Finishes the gallery, output and add-music screens through their static references when set;
     * this screen itself stays open.
     */
    public void closeActivityOnDone() {

        if (GalleryActivityNew.galleryActivity != null) {
            GalleryActivityNew.galleryActivity.finish();
        }
        if (ActivityOutputFragmentNew.activityContext != null) {
            ActivityOutputFragmentNew.activityContext.finish();
        }
        if (AddMusicActivity.addMusicActivity_context != null) {
            AddMusicActivity.addMusicActivity_context.finish();
        }
    }

    /**
     * Turns the latest out_time_ms value and the stored total time into a percent as out / total *
     * 100 / 1000, so 15000000 and 60000 give 25. A parse failure returns 0. A total of 0 gives
     * infinity, or NaN when out is also 0, which ProgressUpdateTask casts to Integer.MAX_VALUE or
     * 0.
     */
    public double progresscal() {
        double percentage = 0.0;
        try {
            double outTime = Double.parseDouble(Progressing("return"));
            long totalTime = SharedPref.getPreferences(this, SharedPref.TotalTime_string);

            percentage = (outTime / totalTime * 100) / 1000;
        } catch (Exception e) {

        }
        return percentage;
    }

    /**
     * Empties the progress file so the next read sees only lines written after this point; an
     * absent file is created empty, and any error is ignored.
     */
    public void freeFile() {

        try {

            PrintWriter writer;
            writer = new PrintWriter(new File(FFmpegBroadCastReciever.getVideoTextFilePath1()));
            writer.print("");
            writer.close();

        } catch (Exception e) {

        }
    }

    /**
     * Starts ProgressMonitorTask on a new background thread; onCreate calls it once.
     */
    public void startProgressMonitor() {
        Log.e("progressActivity", "progressshowActivity dosomething shreyansh");

        Log.e("progressActivity", "progressshowActivity flag_complete==" + processComplete + " FFmpegBroadCastReciever.FFmpegResultFlag==" + FFmpegBroadCastReciever.FFmpegResultFlag + "  settings.getSuccessFlagVideo()==" + settings.getSuccessFlagVideo());
        if (mHandler != null)
            Log.e("progressActivity", "progressshowActivity mhandler is not null");
        Thread progressMonitorThread = new Thread(new ProgressMonitorTask(this));

        progressMonitorThread.start();
    }

    /**
     * Reads the whole progress file, keeping the value after "=" on the last out_time_ms line and
     * the last line read. For example, "out_time_ms=15000000" gives "15000000". If no such line
     * exists, parts[1] throws and is caught, so substring, the file and processComplete stay as
     * they were. Otherwise the file is emptied, and progress=end on the very last line marks the
     * job complete.
     */
    public void readFile(String fname) {
        try {
            String line = "";
            String[] parts = {""};
            Scanner scanner = new Scanner(new File(fname));
            while (scanner.hasNextLine()) {
                line = scanner.nextLine();
                if (line.contains("out_time_ms")) {
                    parts = line.split("=");
                }
            }
            scanner.close();
            substring = parts[1];
            Progressing(substring);
            freeFile();
            if (line.contains("progress=end")) {
                this.processComplete = true;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the music dialog for one audio path: sets the title, prepares the shared player and
     * sizes the seek bar to the track duration in milliseconds. It then starts the 500 ms seek
     * refresh and wires close, seek and play/pause. Playback waits for a tap on play, and
     * preparation errors are only logged.
     */
    public void dialogMusicPlayer(Context context, String path) {

        final Dialog constructDialog = new Dialog(context, R.style.Theme_Transparent);
        constructDialog.getWindow();

        constructDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        constructDialog.setContentView(R.layout.music_dialog);
        constructDialog.show();
        // Set after show, but a cancel comes only from user input, which is handled after this
        // method returns.
        constructDialog.setOnCancelListener(new MusicDialogCancelListener(progressShowActivity.this));

        TextView song_name = (TextView) constructDialog.findViewById(R.id.song_name);
        ImageView music_close = (ImageView) constructDialog.findViewById(R.id.music_close);
        ImageView music_playpause = (ImageView) constructDialog.findViewById(R.id.music_playpause);

        song_seekbar = (SeekBar) constructDialog.findViewById(R.id.song_seekbar);

        File songFile = new File(path);
        if (songFile.exists()) {
            song_name.setText(songFile.getName());
        } else {
            try {
                song_name.setText(songFile.getName());
            } catch (Exception e) {

            }
        }

        // The completion listener is attached only to a player made here, not to the one created
        // with the activity.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MusicCompletionListener(progressShowActivity.this, music_playpause));
        }

        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            song_seekbar.setMax(mediaPlayer.getDuration());

        } catch (Exception e) {
            e.printStackTrace();
        }
        seekUpdation();
        music_close.setOnClickListener(new MusicCloseClickListener(progressShowActivity.this, constructDialog));

        song_seekbar.setOnSeekBarChangeListener(new SeekBarChangeListener(progressShowActivity.this));

        music_playpause.setOnClickListener(new PlayPauseClickListener(progressShowActivity.this, music_playpause));

    }

    /**
     * Copies the player position into the seek bar and schedules itself again in 500 ms through
     * seekUpdateRunnable. The loop ends when the player is null or its position exceeds the
     * duration; the close and cancel listeners also remove the pending callback.
     */
    public void seekUpdation() {
        if (mediaPlayer != null
                && (mediaPlayer.getCurrentPosition() <= mediaPlayer
                .getDuration())) {
            int mCurrentPosition = mediaPlayer.getCurrentPosition();
            song_seekbar.setProgress(mCurrentPosition);

            seekHandler.postDelayed(seekUpdateRunnable, 500);

        }

    }

    /**
     * Asks for confirmation before deleting path; txt appears in the message and tells
     * DeleteAudioConfirmListener which size bar to collapse.
     */
    public void deleteAudio(final String path, String txt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete");
        builder.setMessage("Do you really want to delete " + txt + " Video?");
        builder.setPositiveButton("OK", new DeleteAudioConfirmListener(progressShowActivity.this, path, txt));
        builder.setNegativeButton("Cancel", new DeleteAudioCancelListener(progressShowActivity.this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts ShareVideoRunnable to a handler on the calling thread, so sharing starts after the
     * current message finishes; the caller must be on a thread with a Looper.
     */
    public void shareVideo(final String path) {

        Handler handler = new Handler();
        handler.post(new ShareVideoRunnable(progressShowActivity.this, path));

    }

    /**
     * Same as shareVideo, but posts ShareAudioRunnable, which sends the file with an audio type.
     */
    public void shareAudio(final String path) {

        Handler handler = new Handler();
        handler.post(new ShareAudioRunnable(progressShowActivity.this, path));
    }
}
