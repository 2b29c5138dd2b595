/*
 * Tests the screen that follows a running job and then shows its result. job() stores in
 * preferences what the add-audio screen leaves before a job, and each test writes, or has ffmpeg
 * write, the progress file the screen reads. The screen is then built with a flag extra, and the
 * test waits for its worker thread to set threadFinished while the main looper runs. The checks
 * cover the result details, the info dialog, playing, sharing and deleting, and cancel, which
 * kills the helper process found among the running services.
 */
package com.sybevan.audiovideomixer.activity;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.ffmpeg.Videokit;
import com.dorsalia.fragmentexample.ActivityViewVideo;
import com.dorsalia.fragmentexamplenew.ActivityOutputFragmentNew;
import com.sybevan.audiovideomixer.Clips;
import com.sybevan.audiovideomixer.Wait;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;
import com.sybevan.audiovideomixer.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

/** progressShowActivity: a job's progress, its result (info, open, share, delete) and cancel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressShowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File ext = Environment.getExternalStorageDirectory();
    /**
     * The progress file the screen reads; tests fill it with ffmpeg's key=value lines, ending in
     * progress=continue or progress=end.
     */
    private final File progress = new File(FFmpegBroadCastReciever.getVideoTextFilePath1());
    /**
     * A shared file's stream is expected as this prefix followed by its path below external
     * storage.
     */
    private final String provider = "content://com.di.audiovideomixer.provider/external_files/";

    /** What AddMusicActivity stores before a job: paths, total ms and the started flag. */
    private void job(File in, File out, int totalMs) {
        SharedPref.setPreferencesPath(app, SharedPref.inputfilepath_string, in.getPath());
        SharedPref.setPreferencesPath(app, SharedPref.outputfilepath_string, out.getPath());
        // Stored as a long; the screen turns progress into a percentage of it.
        SharedPref.setPreferences(app, SharedPref.TotalTime_string, (long) totalMs);
        // Flag 1 marks the job as started; AddAudioTest sees 2 after a success and 3 after a
        // failure.
        FFmpegSettings.getSettings(app).SetSuccessFlagVideo(1);
        // The lambda ignores its data source, so every file the screen plays reports totalMs.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(totalMs, 0));
    }

    private progressShowActivity start(String flag) {
        Intent intent = new Intent(app, progressShowActivity.class);
        // A null flag leaves the extra out, as when the screen is reopened without it.
        return Robolectric.buildActivity(progressShowActivity.class, flag == null ? intent : intent.putExtra("flag", flag)).setup().get();
    }

    /** Polls what a worker thread does, running the main looper between polls. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Gives up after 10 s, running the main looper between 50 ms polls.
        Wait.until(done, 10000, true);
        // One more pass runs what the thread posted just before it set its flag.
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String nextStarted(progressShowActivity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private Intent shared(progressShowActivity a) throws Exception {
        // FileProvider keeps its roots per JVM; the external folder here is new for each test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        a.findViewById(R.id.share).performClick();
        ShadowLooper.idleMainLooper();
        // The started intent is a chooser; the send intent it wraps sits in its EXTRA_INTENT.
        return shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void finishedJobShowsItsOutput() throws Exception {
        // A 2 s input with sound; the stream copy below gives a 2 s output with both tracks.
        File in = Clips.video(new File(ext, "in.mp4"), 2, true);
        File out = new File(ext, "VideoEditors/AddAudio/video1.mp4");
        String path = out.getAbsolutePath();
        out.getParentFile().mkdirs();
        job(in, out, 2000);
        // the job: ffmpeg writes the output and its -progress file, which ends in progress=end
        assertTrue(Videokit.getInstance().process(new String[]{"-y", "-i", in.getPath(), "-progress", progress.getPath(), "-c", "copy", path}));
        // A frame at 1 s, saved as PNG, becomes the picture the metadata shadow hands back.
        File png = new File(ext, "frame.png");
        assertTrue(Videokit.getInstance().process(new String[]{"-y", "-ss", "1", "-i", path, "-frames:v", "1", png.getPath()}));
        // The media shadows know nothing of real files, so width, height and duration are
        // registered for the output path.
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "2000");
        // Frame times are in microseconds: 1000000 is the frame at 1 s.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, BitmapFactory.decodeStream(new FileInputStream(png)));

        progressShowActivity a = start("Fragment_AddAudio");
        await(() -> a.threadFinished);
        // the job is over: the screen may turn off again
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // A finished job starts the output list screen.
        assertEquals(ActivityOutputFragmentNew.class.getName(), nextStarted(a));
        View r = a.getWindow().getDecorView();
        // The size is in megabytes to two places: bytes over 10485.76 gives hundredths of a MB,
        // which is rounded and divided by 100, so 524288 bytes gives 50 and then 0.5 MB.
        assertEquals("video1.mp4 " + Math.round(out.length() / 10485.76) / 100.0 + " MB mp4 " + path,
                text(r, R.id.vname) + " " + text(r, R.id.vsize) + " " + text(r, R.id.vformat) + " " + text(r, R.id.vpath));
        // The registered frame is set as the video view's background.
        assertTrue(a.findViewById(R.id.videoview).getBackground() instanceof BitmapDrawable);
        Start.save(a, "target/progress-result.png");

        a.findViewById(R.id.info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        View root = info.getWindow().getDecorView();
        // The resolution comes from the registered 320 and 240, and the time 00:00:02 from the
        // 2000 ms duration.
        assertEquals("video1.mp4 320x240 00:00:02 mp4 " + path, text(root, R.id.videoinfo_name) + " " + text(root, R.id.videoinfo_resolution)
                + " " + text(root, R.id.videoinfo_time) + " " + text(root, R.id.videoinfo_format) + " " + text(root, R.id.videoinfo_path));
        info.dismiss();

        a.findViewById(R.id.videoview).performClick();
        // The viewer is built from the intent the tap recorded; its VideoView should hold the path
        // and be started.
        VideoView player = Robolectric.buildActivity(ActivityViewVideo.class, shadowOf(a).getNextStartedActivity()).setup().get().findViewById(R.id.videoView);
        assertEquals(path, shadowOf(player).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());

        Intent send = shared(a);
        assertEquals("video/mp4", send.getType());
        // The output under external storage maps to this URI through the provider's external_files
        // root.
        assertEquals(provider + "VideoEditors/AddAudio/video1.mp4", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        a.findViewById(R.id.deletevideo).performClick();
        // The confirmation's OK deletes the file and returns to the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(out.exists());
        assertEquals(MainActivity.class.getName(), nextStarted(a));
    }

    @Test
    public void runningJobFollowsProgressAndCancelStopsIt() throws Exception {
        File out = Clips.video(new File(ext, "VideoEditors/AddAudio/video2.mp4"), 1, false);
        // The same file serves as input and output, with a total of 10000 ms.
        job(out, out, 10000);
        // out_time_ms 5000000 against the 10000 ms total reads as 5000 ms done, which is 50 %;
        // progress=continue keeps the job running.
        Files.writeString(progress.toPath(), "out_time_ms=5000000\nprogress=continue\n");
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        // A running service in this process, with pid 4242, is what cancel looks for and kills.
        service.process = app.getPackageName() + ":add_audio_with_video_process";
        service.pid = 4242;
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(service));

        // The controller is kept so the test can destroy the screen later.
        ActivityController<progressShowActivity> screen = Robolectric.buildActivity(progressShowActivity.class,
                new Intent(app, progressShowActivity.class).putExtra("flag", "Fragment_AddAudio")).setup();
        progressShowActivity a = screen.get();
        // progBar is static, so it is read from the class.
        await(() -> progressShowActivity.progBar.getProgress() == 50);
        // The wake lock is held while the job runs.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals("50%", text(a.getWindow().getDecorView(), R.id.completed));
        Start.save(a, "target/progress-running.png");

        a.findViewById(R.id.buttoncancel).performClick();
        // Cancel deletes the partial output.
        assertFalse(out.exists());
        assertTrue(ShadowProcess.wasKilled(4242));
        assertFalse(ShadowProcess.wasKilled(0)); // no other helper process was found
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with CLEAR_TASK, so the back stack is cleared.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        await(() -> a.threadFinished);
        // The worker still ends, but a cancelled job starts no result screen and leaves the
        // details hidden.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(View.GONE, a.findViewById(R.id.videodetaillayout).getVisibility());
        // the cleared task destroys the screen, which lets the screen turn off again
        screen.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void reopenedFromNotificationWithoutFlagShowsResult() throws Exception {
        File out = Clips.video(new File(ext, "VideoEditors/AddAudio/video3.mp4"), 1, false);
        job(out, out, 1000);
        // progress=end makes the screen treat the job as done at once.
        Files.writeString(progress.toPath(), "out_time_ms=1000000\nprogress=end\n");
        ShadowMediaMetadataRetriever.addMetadata(out.getAbsolutePath(), METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(out.getAbsolutePath(), METADATA_KEY_VIDEO_HEIGHT, "240");

        // With no flag extra, the result is still read from the stored paths.
        progressShowActivity a = start(null);
        await(() -> a.threadFinished);
        assertEquals("video3.mp4", text(a.getWindow().getDecorView(), R.id.vname));
    }

    @Test
    public void audioResultPlaysInMusicDialogAndSharesAsAudio() throws Exception {
        File out = Clips.audio(new File(ext, "VideoEditors/clip.mp3"), 1);
        job(out, out, 1000);
        Files.writeString(progress.toPath(), "out_time_ms=1000000\nprogress=end\n");

        // A "videotomp3" job whose output is an mp3 under VideoEditors.
        progressShowActivity a = start("videotomp3");
        await(() -> a.threadFinished);
        assertEquals("clip.mp3", text(a.getWindow().getDecorView(), R.id.vname));

        // For audio, the tap opens a music dialog instead of a viewer.
        a.findViewById(R.id.videoview).performClick();
        Dialog music = ShadowDialog.getLatestDialog();
        assertEquals("clip.mp3", text(music.getWindow().getDecorView(), R.id.song_name));
        // The dialog's play button starts the screen's own media player.
        music.findViewById(R.id.music_playpause).performClick();
        assertTrue(a.mediaPlayer.isPlaying());

        Intent send = shared(a);
        // Audio is shared with the type audio/mp3.
        assertEquals("audio/mp3", send.getType());
        assertEquals(provider + "VideoEditors/clip.mp3", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
