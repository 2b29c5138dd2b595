/*
 * Runs Service3 jobs against real ffmpeg under Robolectric and checks the files they write and the
 * single completion broadcast. Service3 ends its process when a job is done. setUp therefore
 * installs a SecurityManager whose checkExit counts down a latch and throws, which stops the job
 * thread instead of the JVM; run waits on that latch, drains the main looper and inspects the
 * broadcast. job builds the start intent from fixed defaults plus name/value overrides, and start
 * launches the service without waiting, so the settings it derives can be read. The static
 * FFmpegResultFlag is reset before each test.
 */
package com.sybevan.audiovideomixer.videoutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.sybevan.audiovideomixer.Clips;
import com.sybevan.audiovideomixer.activity.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Service3 runs its compress/convert job with real ffmpeg and reports it to CompletionReciever. */
@RunWith(RobolectricTestRunner.class)
public class Service3Test {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Released by the first exit attempt; JUnit builds a new test instance per test, so each test
     * gets a fresh latch.
     */
    private final CountDownLatch exited = new CountDownLatch(1);
    /**
     * The manager in place before the test, restored in tearDown so the exit hook ends with the
     * test.
     */
    private SecurityManager old;
    private Application app;
    private File in;

    @Before
    public void setUp() throws Exception {
        // Service3.stopself ends its own process; here the job thread is stopped there instead.
        old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Throwing keeps the JVM alive; counting down first lets run see the job finished even
            // though the exit is refused.
            @Override public void checkExit(int status) { exited.countDown(); throw new SecurityException("exit"); }
            // Allowing every other permission keeps this manager from blocking ordinary calls,
            // including the restore in tearDown.
            @Override public void checkPermission(Permission perm) { }
        });
        app = RuntimeEnvironment.getApplication();
        // Static, so without this reset a previous test's success would satisfy run's check on it.
        FFmpegBroadCastReciever.FFmpegResultFlag = false;
        in = Clips.video(tmp.newFile("in.mp4"), 3, true);
    }

    @After
    public void tearDown() throws Exception {
        System.setSecurityManager(old);
    }

    /**
     * Every job starts from the 3 s input over the 0–3000 window, scaled to 160 px wide at 200000
     * b/s; extras are name/value pairs that replace these, e.g. "min", 1000 moves the window's
     * start.
     */
    private Intent job(int button, String out, Object... extras) {
        Intent i = new Intent().putExtra("button", button).putExtra("min", 0).putExtra("max", 3000)
                .putExtra("imagePath", in.getPath()).putExtra("outputvideopath", new File(tmp.getRoot(), out).getPath())
                .putExtra("Width", "320").putExtra("bitRate", "200000").putExtra("scale", "scale=160:-2");
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            // The value's type picks the putExtra overload: Integer as int, Long as long, anything
            // else cast to String; an odd count of extras throws ArrayIndexOutOfBounds.
            if (v instanceof Integer) i.putExtra((String) extras[k], (int) v);
            else if (v instanceof Long) i.putExtra((String) extras[k], (long) v);
            else i.putExtra((String) extras[k], (String) v);
        }
        return i;
    }

    /** Starts Service3 as the host would, waits for its job to end the process, delivers the broadcast. */
    private Intent run(Intent job) throws Exception {
        // Flags 0 and start id 1, as for a first start.
        Robolectric.buildService(Service3.class, job).create().startCommand(0, 1);
        // The job runs off the test thread, and its exit attempt is the only completion signal,
        // bounded at 60 s.
        assertTrue("job did not end", exited.await(60, TimeUnit.SECONDS));
        // Idling the main looper delivers the broadcast to the receiver, which sets the
        // FFmpegResultFlag checked below.
        ShadowLooper.idleMainLooper();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.dorsalia.intent.action.PROGRESS_COMPLETED", sent.get(0).getAction());
        assertEquals(in.getPath(), sent.get(0).getStringExtra("PathofInputVideo"));
        assertEquals(job.getStringExtra("outputvideopath"), sent.get(0).getStringExtra("PathofOutputVideo"));
        assertTrue(FFmpegBroadCastReciever.FFmpegResultFlag);
        return sent.get(0);
    }

    @Test
    public void compressPresetWritesScaledVideoAndReportsSuccess() throws Exception {
        Intent sent = run(job(6, "small.mp4"));
        File out = new File(tmp.getRoot(), "small.mp4");
        // scale=160:-2 gives width 160, and the 3 s length survives within 0.2 s.
        assertEquals("160", Clips.probe(out, "stream=width", "v:0"));
        assertEquals(3.0, Clips.duration(out), 0.2);
        // Success reports 2, both in the broadcast and in FFmpegSettings, and the output path is
        // saved in SharedPref.
        assertEquals(2, sent.getIntExtra("SuccessCounterValue", 0));
        assertEquals(2, FFmpegSettings.getSettings(app).getSuccessFlagVideo());
        assertEquals(out.getPath(), SharedPref.getPreferencesPath(app, SharedPref.outputfilepath_string));
        // The progress screen's total comes from progressService.
        Intent progress = shadowOf(app).getNextStartedService();
        assertEquals(progressService.class.getName(), progress.getComponent().getClassName());
        Robolectric.buildService(progressService.class, progress).create().startCommand(0, 1);
        // The total matches the job's 0 to 3000 window.
        assertEquals(3000L, (long) SharedPref.getPreferences(app, SharedPref.TotalTime_string));
        // No helper process was found (pid 0), so nothing is killed.
        assertFalse(ShadowProcess.wasKilled(0));
    }

    @Test
    public void customBitrateCutsTheChosenWindow() throws Exception {
        // min 1000 against max 3000 keeps a 2 s window of the 3 s clip.
        Intent sent = run(job(9, "custom.mp4", "min", 1000, "bitrateCustomCompress", 300000L));
        assertEquals(2.0, Clips.duration(new File(tmp.getRoot(), "custom.mp4")), 0.2);
        assertEquals(2, sent.getIntExtra("SuccessCounterValue", 0));
    }

    @Test
    public void conversionToAviUsesItsCodecsAndRaisedRateInStereo() throws Exception {
        // Asks for 192k audio at 8000 Hz mono; the output has 16000 Hz and two channels, so
        // Service3 raised both.
        Intent sent = run(job(10, "conv.avi", "Format..", ".avi", "FPS..", "Auto Select", "Res..", "Auto Select",
                "Bitrate..", "Auto Select", "Abitrate..", "192k", "Rate..", "8000", "Channel..", "1"));
        File out = new File(tmp.getRoot(), "conv.avi");
        assertEquals("mpeg4", Clips.codec(out, "v"));
        assertEquals("aac,16000,2", Clips.probe(out, "stream=codec_name,sample_rate,channels", "a:0"));
        assertEquals(2, sent.getIntExtra("SuccessCounterValue", 0));
    }

    @Test
    public void failedJobReportsFailure() throws Exception {
        in = new File(tmp.getRoot(), "missing.mp4");
        Intent sent = run(job(6, "none.mp4"));
        // Failure reports 3 where success reports 2, and no output file is left.
        assertEquals(3, sent.getIntExtra("SuccessCounterValue", 0));
        assertEquals(3, FFmpegSettings.getSettings(app).getSuccessFlagVideo());
        assertFalse(new File(tmp.getRoot(), "none.mp4").exists());
    }

    /** A chosen frame rate re-times the output: 3 s of the 25 fps clip stay 3 s at 30 fps. */
    private void convertsAt30Fps(String out, String format, boolean portrait) throws Exception {
        // Every option except the frame rate is Auto Select, so only FPS changes the output.
        Intent job = job(10, out, "Format..", format, "FPS..", "30", "Res..", "Auto Select", "Bitrate..", "Auto Select",
                "Abitrate..", "Auto Select", "Rate..", "Auto Select", "Channel..", "Auto Select");
        run(job.putExtra("videoIsPotrait", portrait));
        File file = new File(tmp.getRoot(), out);
        // ffprobe gives the average rate as a fraction, hence "30/1".
        assertEquals("30/1", Clips.probe(file, "stream=avg_frame_rate", "v:0"));
        // The video stream's own duration must stay 3 s within 0.1 s.
        assertEquals(3.0, Double.parseDouble(Clips.probe(file, "stream=duration", "v:0")), 0.1);
    }

    @Test
    public void conversionWithOnlyAFrameRateKeepsTheClipsLength() throws Exception {
        convertsAt30Fps("fps.mp4", ".mp4", false);
    }

    @Test
    public void portraitConversionWithOnlyAFrameRateKeepsTheClipsLength() throws Exception {
        convertsAt30Fps("fps.avi", ".avi", true);
    }

    private Service3 start(Object... extras) {
        // Button 0, and no wait: the service is returned right after startCommand, when the fields
        // checked below are already set.
        return Robolectric.buildService(Service3.class, job(0, "x.mp4", extras)).create().startCommand(0, 1).get();
    }

    @Test
    public void conditionsAndAlltheCasesAdjustTheSettings() {
        // Bitrates above 10 Mb/s are halved; a narrow output forces 32k; MPEG at 32k needs 16 kHz.
        Service3 s = start("bitRate", "12000000", "bitrateCustomCompress", 30000000L, "WidthInConvert", "160",
                "Abitrate..", "128k", "Format..", ".mpg", "Rate..", "8000");
        // 12000000 halves to 6000000 and 30000000 to 15000000; both land in static fields.
        assertEquals("6000000", Service3.bitRate);
        assertEquals("15000000", Service3.bitrateCustomCompressString);
        assertEquals("32k", s.audioBitrate);
        assertEquals("16000", s.rate);
        // .mpg selects mpeg1video, held in a static field until a later start changes it.
        assertEquals("mpeg1video", Service3.videoCodec);
        // 320k forces stereo and at least 32 kHz.
        s = start("Abitrate..", "320k", "Format..", ".mkv", "Rate..", "8000", "Channel..", "1");
        assertEquals("2", s.channel);
        assertEquals("32000", s.rate);
        // 128k between 11025 and 22050 Hz keeps the rate and turns mono into stereo.
        s = start("Abitrate..", "128k", "Format..", ".mp4", "Rate..", "16000", "Channel..", "1");
        assertEquals("2", s.channel);
        assertEquals("16000", s.rate);
        // MPEG lowers 512k to 384k, which needs 32 kHz.
        s = start("Abitrate..", "512k", "Format..", ".vob", "Rate..", "8000");
        assertEquals("384k", s.audioBitrate);
        assertEquals("32000", s.rate);
    }
}
