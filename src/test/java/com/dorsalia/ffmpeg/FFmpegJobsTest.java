package com.dorsalia.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.TextView;

import com.sybevan.audiovideomixer.Clips;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;
import com.sybevan.audiovideomixer.activity.SharedPref;
import com.sybevan.audiovideomixer.activity.progressShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.function.BooleanSupplier;

/** The editing jobs of FFmpegBroadCastReciever.startAllProcessAndRegisterBroadcast, on real clips. */
@RunWith(RobolectricTestRunner.class)
public class FFmpegJobsTest {
    private Activity home;
    private File ext;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ext = Environment.getExternalStorageDirectory();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A 320x240 clip under external storage, known to the host's media retriever. */
    private String clip(String name, double seconds, boolean audio) throws Exception {
        return known(Clips.video(new File(ext, name), seconds, audio).getPath());
    }

    /** Tells the host's MediaMetadataRetriever what a device would read from the file. */
    private static String known(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height",
                "-of", "csv=p=0", path).start();
        for (String line : new String(p.getInputStream().readAllBytes()).trim().split("\n")) {
            String[] f = line.split(",");
            if (f[0].equals("audio")) {
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
            } else if (f[0].equals("video")) {
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, f[1]);
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, f[2]);
                ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(Integer.parseInt(f[1]),
                        Integer.parseInt(f[2]), Bitmap.Config.ARGB_8888));
            }
        }
        return path;
    }

    /** Waits until done, for at most a minute, idling the main looper or not. */
    private static void until(BooleanSupplier done, boolean idle) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            if (idle) {
                ShadowLooper.idleMainLooper();
            }
        }
    }

    private int flag() {
        return FFmpegSettings.getSettings(home).getSuccessFlagVideo();
    }

    /** Runs the next started service as the host does and waits for the result its worker records. */
    private void runService() throws Exception {
        Intent intent = shadowOf(home.getApplication()).getNextStartedService();
        Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                .create().startCommand(0, 1);
        until(() -> flag() != 1, false);
    }

    /**
     * Starts the job from the home screen, opens the progress screen it asks for, runs the service
     * and returns the output once the progress screen shows it.
     */
    private File job(String flag, String... data) throws Exception {
        new FFmpegBroadCastReciever().startAllProcessAndRegisterBroadcast(data, flag, home);
        Intent screen = shadowOf(home).getNextStartedActivity();
        progressShowActivity progress = Robolectric.buildActivity(progressShowActivity.class, screen).setup().get();
        runService();
        assertEquals(2, flag());
        File out = new File(known(SharedPref.getPreferencesPath(home, SharedPref.outputfilepath_string)));
        TextView name = progress.findViewById(R.id.vname);
        until(() -> name.getText().length() > 0, true);
        assertEquals(out.getName(), name.getText().toString());
        assertTrue(FFmpegBroadCastReciever.FFmpegResultFlag);
        return out;
    }

    @Test
    public void trimVideoKeepsTheSpan() throws Exception {
        String in = clip("in.mp4", 6, true);
        File out = job("trimvideo", in, "2000", "4000", new File(ext, "out.mp4").getPath(), "1");
        assertEquals(2, Clips.duration(out), 0.3);
    }
}
