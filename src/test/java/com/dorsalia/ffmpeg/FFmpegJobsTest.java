/*
 * Drives each editing job of FFmpegBroadCastReciever from the home activity under Robolectric, on
 * real clips made by Clips, and checks the files and flags it leaves. A test builds its inputs
 * under the emulated external storage, registers with known what a device's metadata retriever
 * would read from them, and starts a job with a flag string and a data array. Robolectric only
 * records started services, so runServices and runRest run them one at a time, and job and result
 * also open the progress screen. The video success flag from FFmpegSettings stays 1 while a job
 * runs, and the tests expect 2 after success and 3 after failure. The static lists
 * StickerListsDetails.stickerLists, TextListsDetails.stickerLists and
 * GalleryActivityNew.selectedVideoPath are shared state, so each test sets them before any job
 * that reads them.
 */
package com.dorsalia.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.dorsalia.ffmpeg.services.FilterService;
import com.dorsalia.ffmpeg.services.MergeVideoService;
import com.dorsalia.ffmpeg.services.SucessFlagGetService;
import com.sybevan.audiovideomixer.Clips;
import com.sybevan.audiovideomixer.Wait;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;
import com.sybevan.audiovideomixer.activity.SharedPref;
import com.sybevan.audiovideomixer.activity.StickerListsDetails;
import com.sybevan.audiovideomixer.activity.TextListsDetails;
import com.sybevan.audiovideomixer.activity.progressShowActivity;
import com.sybevan.audiovideomixer.gallery.GalleryActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The editing jobs of FFmpegBroadCastReciever.startAllProcessAndRegisterBroadcast, on real clips. */
@RunWith(RobolectricTestRunner.class)
public class FFmpegJobsTest {
    /**
     * The launcher activity that every job is started from, and whose application queues the
     * started services.
     */
    private Activity home;
    private File ext;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every test file and output path is placed under this directory.
        ext = Environment.getExternalStorageDirectory();
        // Every source a MediaPlayer opens reports a 1000 ms duration and no preparation delay, so
        // players in the app's screens prepare without decoding anything.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A 320x240 clip under external storage, known to the host's media retriever. */
    private String clip(String name, double seconds, boolean audio) throws Exception {
        // Returns the path and not the File, because the jobs take their data as strings.
        return known(Clips.video(new File(ext, name), seconds, audio).getPath());
    }

    /** Tells the host's MediaMetadataRetriever what a device would read from the file. */
    private static String known(String path) throws Exception {
        // Each output line names one stream's codec type, and for video it is followed by width
        // and height, all split by commas.
        for (String line : Clips.probe(new File(path), "stream=codec_type,width,height", null).split("\n")) {
            String[] f = line.split(",");
            // An audio line only sets the has-audio key, so a clip made without audio gives the
            // retriever no such key.
            if (f[0].equals("audio")) {
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
            } else if (f[0].equals("video")) {
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, f[1]);
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, f[2]);
                // A blank frame of the clip's own size at time 1 means frame extraction returns a
                // bitmap, not null.
                ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(Integer.parseInt(f[1]),
                        Integer.parseInt(f[2]), Bitmap.Config.ARGB_8888));
            }
        }
        // Returned so calls can be nested around any path, including the job's output in result.
        return path;
    }

    private int flag() {
        // The tests expect 1 while a job runs, 2 after success and 3 after failure.
        return FFmpegSettings.getSettings(home).getSuccessFlagVideo();
    }

    /** Runs ffmpeg for the test's own data (images, clips of other codecs). */
    private static File ffmpeg(File out, String... args) throws Exception {
        return Clips.make(out, Arrays.asList(args));
    }

    /**
     * Runs the services the job starts, in turn as the host does, until its worker has ended: then
     * the only service left is SucessFlagGetService, or none if the worker recorded its flag itself.
     */
    private void runServices() throws Exception {
        // Started services wait here in order until a test takes them.
        ShadowApplication app = shadowOf(home.getApplication());
        while (true) {
            // Waits up to 60000 ms until either a service has been queued or the flag has left 1.
            Wait.until(() -> app.peekNextStartedService() != null || flag() != 1, 60000, false);
            Intent next = app.peekNextStartedService();
            // Stops before SucessFlagGetService, so result can read the output path from
            // SharedPref before the flag is recorded.
            if (next == null || next.getComponent().getClassName().equals(SucessFlagGetService.class.getName())) {
                return;
            }
            // A service that runs may queue the next one, so the loop checks again after each
            // service.
            run(app.getNextStartedService());
        }
    }

    /** Runs the services left, which record the job's result. */
    private void runRest() throws Exception {
        // Drains the queue, including any service queued by a service this loop has just run.
        for (Intent intent; (intent = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            run(intent);
        }
    }

    private static void run(Intent intent) throws Exception {
        // The service class comes from the intent's component name, and it is created and then
        // given one start command with flags 0 and start id 1.
        Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                .create().startCommand(0, 1);
    }

    /** Starts the job from the home screen and runs it without a progress screen. */
    private void start(String flag, String... data) throws Exception {
        new FFmpegBroadCastReciever().startAllProcessAndRegisterBroadcast(data, flag, home);
        // The order matters: the worker services first, then the flag recorder, then the main
        // looper so posted work and broadcasts are delivered.
        runServices();
        runRest();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the job from the home screen and returns the output its progress screen shows. */
    private File job(String flag, String... data) throws Exception {
        // Unlike start, the services are left queued until result has opened the progress screen.
        new FFmpegBroadCastReciever().startAllProcessAndRegisterBroadcast(data, flag, home);
        return result();
    }

    /** Opens the progress screen the job asked for, runs the job and returns the output it shows. */
    private File result() throws Exception {
        // The job asks for its progress screen, which is built from that intent so it is in place
        // while the services run.
        Intent screen = shadowOf(home).getNextStartedActivity();
        progressShowActivity progress = Robolectric.buildActivity(progressShowActivity.class, screen).setup().get();
        runServices();
        // The output path must be read between the two runs, and known registers it so the
        // screen's retriever can open it.
        File out = new File(known(SharedPref.getPreferencesPath(home, SharedPref.outputfilepath_string)));
        runRest();
        // A 2 here and a true FFmpegResultFlag are both required for a job to count as finished.
        assertEquals(2, flag());
        TextView name = progress.findViewById(R.id.vname);
        // The output's name reaches the screen later, so this waits up to 60000 ms for it.
        Wait.until(() -> name.getText().length() > 0, 60000, true);
        assertEquals(out.getName(), name.getText().toString());
        assertTrue(FFmpegBroadCastReciever.FFmpegResultFlag);
        return out;
    }

    private String out(String name) {
        return new File(ext, name).getPath();
    }

    /**
     * A kept span, and the span that filter and text on video copy when there is nothing to lay on
     * it, start at the span's own first picture, though the clip has B-frames.
     */
    @Test
    public void trimVideoKeepsTheSpanOrCutsItOut() throws Exception {
        // The four-colour clip lets the first picture of an output show where the output begins.
        String in = known(Clips.colours(new File(ext, "in.mp4"), "red", "green", "blue", "white").getPath());
        // Keeping 1000 to 4000 ms is expected to last 3 s and begin on green, the second colour.
        File keep = job("trimvideo", in, "1000", "4000", out("keep.mp4"), "1");
        assertEquals(3, Clips.duration(keep), 0.1);
        assertEquals("green", Clips.firstColour(keep));
        // With 0 as the last argument the span 1000 to 3000 is cut out, and 2 s of the clip
        // remain, still with AAC audio.
        File cut = job("trimvideo", in, "1000", "3000", out("cut.mp4"), "0");
        assertEquals(2, Clips.duration(cut), 0.3);
        assertEquals("aac", Clips.codec(cut, "a"));

        // Both lists are emptied so that filter and text on video have nothing to lay on the span,
        // and take the copying path.
        StickerListsDetails.stickerLists.clear();
        TextListsDetails.stickerLists.clear();
        for (File span : new File[]{job("filter", in, "1000", "3000", out("f.mp4"), "none", "none", "5"),
                job("textonvideo", in, "1000", "3000", out("t.mp4"))}) {
            assertEquals(2, Clips.duration(span), 0.3);
            assertEquals("green", Clips.firstColour(span));
        }
    }

    /** A source the metadata retriever cannot open fails the cut and says so. */
    @Test
    public void trimVideoOfAMissingSourceFails() throws Exception {
        // The retriever knows nothing of this path, because known was never called for it.
        start("trimvideo", out("missing.mp4"), "1000", "3000", out("cut.mp4"), "0");
        assertEquals(3, flag());
    }

    /** Sticker frames where ApplyGifService reads them: one folder of img%4d.png per sticker. */
    private static final File STICKERS = new File("/sdcard/Android/data/com.dorsalia.videoeditor/.files");

    /**
     * Writes img0001.png and img0002.png, each a plain red 64x64 picture.
     */
    private static void frames(File dir) throws Exception {
        for (int i = 1; i <= 2; i++) {
            ffmpeg(new File(dir, String.format("img%04d.png", i)), "-f", "lavfi", "-i", "color=c=red:s=64x64", "-frames:v", "1");
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void filterLaysTheStickersOnTheVideo() throws Exception {
        String in = clip("in.mp4", 3, true);
        frames(new File(STICKERS, "stkr_test"));
        StickerListsDetails.stickerLists.clear();
        // One sticker whose frames are those made above under stkr_test.
        StickerListsDetails.stickerLists.add(new StickerListsDetails(null, "stkr_test", 0, 30, 200, 200, 50, 40, null,
                1, 0, 2000, 1, 1, 540, 720, 0, 0, 0));
        File out = job("filter", in, "0", "2000", out("sticker.mp4"), "none", "none", "5");
        assertEquals(2, Clips.duration(out), 0.3);
    }

    /** None at all, the overlay frames alone, the overlay and a sticker: each has its own graph. */
    @SuppressWarnings("unchecked")
    @Test
    public void filterWithoutStickersOrWithTheOverlay() throws Exception {
        String in = clip("in.mp4", 3, true);
        frames(new File(STICKERS, "overlay_rainfall"));
        frames(new File(STICKERS, "stkr_test"));
        StickerListsDetails.stickerLists.clear();
        // With n = 0 the overlay is none and there are no stickers, with n = 1 only
        // overlay_rainfall is used, and the sticker added after that run is laid over the overlay
        // when n = 2.
        for (int n = 0; n <= 2; n++) {
            File out = new File(out("f" + n + ".mp4"));
            start("filter", in, "0", "2000", out.getPath(), n == 0 ? "none" : "overlay_rainfall", "none", "5");
            assertEquals(2, flag());
            assertEquals(2, Clips.duration(out), 0.3);
            if (n == 1) {
                StickerListsDetails.stickerLists.add(new StickerListsDetails(null, "stkr_test", 0, 0, 200, 200, 10, 10,
                        null, 1, 0, 1000, 1, 1, 540, 720, 0, 0, 0));
            }
        }
    }

    @Test
    public void effectsInPreviewAndFullSize() throws Exception {
        String in = clip("in.mp4", 1, true);
        // Every effect below is run with 0 as the last argument, and each one is expected to keep
        // AAC audio.
        String[] effects = {"Sepia", "invert_color", "gray_scale", "lighter", "Hue", "sharpen", "blur", "edgeenhance",
                "edgedetect", "emboss", "ColorNegative", "CrossProcess", "darker", "increase_contrast", "linear_contrast",
                "medium_contrast", "strong_contrast", "Vintage", "Brightness", "Vignette"};
        for (String effect : effects) {
            File out = new File(out(effect + ".mp4"));
            start("effect", in, "0", "1000", out.getPath(), effect, "0");
            assertTrue(effect, FFmpegBroadCastReciever.FFmpegResultFlag);
            assertEquals(effect, 2, flag());
            assertEquals("aac", Clips.codec(out, "a"));
        }
        File full = new File(out("full.mp4"));
        // The full-size run uses a silent clip and is expected to produce H.264 video.
        start("effect", clip("silent.mp4", 1, false), "0", "1000", full.getPath(), "Sepia", "1");
        assertEquals(2, flag());
        assertEquals("h264", Clips.codec(full, "v"));
        // Both sizes must fail with 3 on a source the retriever cannot open.
        for (String size : new String[]{"0", "1"}) {
            start("effect", out("missing.mp4"), "0", "1000", out("none.mp4"), "Sepia", size);
            assertEquals(3, flag());
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void textOnVideoOverlaysTheTextImages() throws Exception {
        String in = clip("in.mp4", 3, false);
        File textdir = new File(STICKERS, "textdir");
        TextListsDetails.stickerLists.clear();
        for (int i = 0; i < 2; i++) {
            ffmpeg(new File(textdir, "image" + i + ".png"), "-f", "lavfi", "-i", "color=c=white:s=120x40", "-frames:v", "1");
            TextListsDetails.stickerLists.add(new TextListsDetails("text" + i, 0, 10, 200, 60, 20, 20 + 80 * i, 0, 2000,
                    1, 1, 540, 720, 0, 0));
        }
        assertEquals(2, Clips.duration(job("textonvideo", in, "0", "2000", out("text.mp4"))), 0.3);
    }

    @Test
    public void videoToMp3AtOnce() throws Exception {
        // The source's audio is already MP3, so the job is expected to convert it at once without
        // asking for a codec.
        File in = ffmpeg(new File(ext, "mp3.mkv"), "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25", "-f", "lavfi",
                "-i", "sine", "-c:a", "libmp3lame", "-t", "3");
        // Taking 0 to 2000 ms is expected to give a 2 s .mp3 file.
        File out = job("videoTomp3", in.getPath(), "0", "2000");
        assertTrue(out.getName().endsWith(".mp3"));
        assertEquals("mp3", Clips.codec(out, "a"));
        assertEquals(2, Clips.duration(out), 0.3);
    }

    @Test
    public void videoToMp3OfAnAacSourceAsksForTheCodec() throws Exception {
        String in = clip("in.mp4", 3, true);
        for (String button : new String[]{"aac", "mp3"}) {
            new FFmpegBroadCastReciever().startAllProcessAndRegisterBroadcast(new String[]{in, "0", "2000"}, "videoTomp3", home);
            // An AAC source starts nothing until the user chooses a codec in the dialog.
            assertNull(shadowOf(home.getApplication()).peekNextStartedService());
            Dialog choice = ShadowDialog.getLatestDialog();
            assertEquals("AAC(Recommended)", ((Button) choice.findViewById(R.id.btnRecommended)).getText().toString());
            // Each pass clicks one button and expects the output's extension and audio codec to
            // match that choice.
            choice.findViewById(button.equals("aac") ? R.id.btnRecommended : R.id.btnMP3).performClick();
            File out = result();
            assertTrue(out.getName().endsWith("." + button));
            assertEquals(button, Clips.codec(out, "a"));
        }
    }

    @Test
    public void videoToMp3OfASilentVideoStartsNothing() throws Exception {
        // The clip has no audio, so the retriever has no has-audio key for it.
        new FFmpegBroadCastReciever().startAllProcessAndRegisterBroadcast(new String[]{clip("in.mp4", 1, false), "0", "1000"},
                "videoTomp3", home);
        assertNull(shadowOf(home.getApplication()).peekNextStartedService());
        // The only response expected is a toast that asks for media with audio.
        assertEquals(home.getString(R.string.concat_sel_media_audio), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoSpeedFasterAndSlowerWithAndWithoutAudio() throws Exception {
        // Each case runs once with an audio track and once without one.
        for (boolean audio : new boolean[]{true, false}) {
            String in = clip("in" + audio + ".mp4", 2, audio);
            // At 2.0 the 2 s clip is expected to last 1 s, and at -2.0 it slows to 4 s.
            File fast = job("videospeed", in, "2.0", out("fast" + audio + ".mp4"));
            assertEquals(1, Clips.duration(fast), 0.2);
            File slow = job("videospeed", in, "-2.0", out("slow" + audio + ".mp4"));
            assertEquals(4, Clips.duration(slow), 0.3);
            // A silent source must give a silent output, seen as an empty codec name.
            assertEquals(audio ? "aac" : "", Clips.codec(slow, "a"));
            File same = job("videospeed", in, "1.0", out("same" + audio + ".mp4"));
            // At 1.0 the length is expected to stay at 2 s.
            assertEquals(2, Clips.duration(same), 0.2);
        }
    }

    @Test
    public void mergeVideoJoinsTheSelectedClips() throws Exception {
        // The merge reads its clips from this static list, not from the data array.
        GalleryActivityNew.selectedVideoPath = new ArrayList<>(Arrays.asList(clip("a.mp4", 1, true), clip("b.mp4", 2, true)));
        File out = job("Mergevideo");
        assertEquals(3, Clips.duration(out), 0.3);
        // A second run with the same selection is expected to give the same 3 s.
        assertEquals(3, Clips.duration(job("Mergevideo")), 0.3);
    }

    @Test
    public void trimWithBlankAudioGivesASilentClipAnAudioTrack() throws Exception {
        // The last value, 7, becomes the file name of the output under .videoseg.
        start("trimwithblankaudio", "1000", "3000", "4000", clip("in.mp4", 4, false), "7");
        assertEquals(2, flag());
        assertTrue(FFmpegBroadCastReciever.FFmpegResultFlag);
        File out = new File(ext, ".videoseg/7.mp4");
        assertEquals(2, Clips.duration(out), 0.3);
        // The silent source must leave with an AAC audio track.
        assertEquals("aac", Clips.codec(out, "a"));
    }

    @Test
    public void filterServiceChangesTheHueWhenStarted() throws Exception {
        Intent intent = new Intent(home, FilterService.class).putExtra("videoUri", clip("in.mp4", 1, true))
                .putExtra("outPutPath", out("hue.mp4")).putExtra("hColor", "h=90").putExtra("sColor", "1")
                .putExtra("bColor", "b=0");
        // Set to 1 first, so a flag left by an earlier job cannot end the wait in runServices at
        // once.
        FFmpegSettings.getSettings(home).SetSuccessFlagVideo(1);
        home.startService(intent);
        runServices();
        runRest();
        assertEquals(2, flag());
        // The service reports its result by broadcast as well as by the flag.
        Intent result = shadowOf(home.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.dorsalia.ffmpeg.videoeditorfilter", result.getAction());
        assertEquals("success", result.getStringExtra("success"));
        assertEquals(1, Clips.duration(new File(out("hue.mp4"))), 0.2);
    }

    @Test
    public void anUnknownFlagStartsNothing() throws Exception {
        // rotate is not one of the flags handled here.
        new FFmpegBroadCastReciever().startAllProcessAndRegisterBroadcast(new String[0], "rotate", home);
        assertFalse(ShadowProcess.wasKilled(0)); // no earlier job's process was found
        assertNull(shadowOf(home.getApplication()).peekNextStartedService());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void videoToMp3OfAPathTheRetrieverCannotOpenFails() throws Exception {
        // The data holds only the path and the span, so no codec is named.
        start("videoTomp3", out("missing.mp4"), "0", "1000");
        assertEquals(3, flag());
    }

    @Test
    public void mergeVideoStartsThoughNoFrameOfAClipCanBeDecoded() throws Exception {
        // b.mp4 is never passed to known, so the retriever can read no frame of it.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(clip("a.mp4", 1, true),
                Clips.video(new File(ext, "b.mp4"), 1, true).getPath()));
        GalleryActivityNew.selectedVideoPath = paths;
        new FFmpegBroadCastReciever().startAllProcessAndRegisterBroadcast(new String[0], "Mergevideo", home);
        Intent merge = shadowOf(home.getApplication()).peekNextStartedService();
        assertEquals(MergeVideoService.class.getName(), merge.getComponent().getClassName());
        // The merge service is still started and receives both paths in the order they were
        // selected.
        assertEquals(paths, merge.getStringArrayListExtra("allPathStringList"));
    }

    /** The processes of TrimSegments (:service1) and MergeAudio (:service3) are told from names ending alike. */
    @Test
    public void trimWithBlankAudioKillsOnlyItsOwnProcesses() throws Exception {
        // Four processes of this package are faked, with pids 11 to 14 given in order: :service1,
        // :videospeedservice1, :service3 and :videotomp3service3.
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (String name : new String[]{":service1", ":videospeedservice1", ":service3", ":videotomp3service3"}) {
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.process = home.getPackageName() + name;
            service.pid = 11 + services.size();
            services.add(service);
        }
        shadowOf(home.getSystemService(ActivityManager.class)).setServices(services);
        new FFmpegBroadCastReciever().startAllProcessAndRegisterBroadcast(new String[]{"1000", "3000", "4000",
                clip("in.mp4", 4, false), "8"}, "trimwithblankaudio", home);
        // Starting the job is expected to kill :service1 and :service3 right away.
        assertTrue(ShadowProcess.wasKilled(11) && ShadowProcess.wasKilled(13));
        // Cleared so the checks below only see kills made while the job's services run.
        ShadowProcess.clearKilledProcesses();
        runServices();
        runRest();
        assertEquals(2, flag());
        assertTrue(ShadowProcess.wasKilled(11) && ShadowProcess.wasKilled(13));
        // The processes whose names merely end the same way must never be killed.
        assertFalse(ShadowProcess.wasKilled(12) || ShadowProcess.wasKilled(14));
    }
}
