/*
 * Drives AddMusicActivity with clips that ffmpeg makes on disk. open() writes a video under DCIM
 * and a tone at the path Robolectric's media provider gives an inserted audio row, registers both
 * with the media shadows, builds the activity and hands a prepared player to its video view's
 * listener; pick() then goes through the audio gallery and feeds its result back. done() and
 * runJob() press Done, choose the whole video or the selected part, then run the started mixing
 * service and the progress screen by hand, waiting on the screen's private threadFinished. The
 * video and audio fields, and the static AddAudioStaticMember state, carry over between these
 * steps.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.fragmentexamplenew.CreatedVideosTest;
import com.sybevan.audiovideomixer.Clips;
import com.sybevan.audiovideomixer.Wait;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.Start;
import com.sybevan.audiovideomixer.activity.progressShowActivity;
import com.sybevan.audiovideomixer.addaudiotovideo.Process.AddAudioWithVideoProcess;
import com.sybevan.audiovideomixer.addaudiotovideo.Process.TrimAudioProcess;
import com.sybevan.audiovideomixer.addaudiotovideo.audio.ActivityAudioGallery;
import com.sybevan.audiovideomixer.addaudiotovideo.audio.UtilFunctions;
import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;
import com.sybevan.audiovideomixer.addaudiotovideo.util.SelectedAudioSongList;
import com.sybevan.audiovideomixer.addaudiotovideo.videorangeseekbar.WindowedSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Adding an audio to a video on AddMusicActivity, with real ffmpeg on a 4 s video and a 3 s tone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AddAudioTest {
    /**
     * Set by open; tests delete the video or change the tone's metadata through them.
     */
    File video;
    File audio;

    @Test
    public void addsTheAudioToTheWholeVideoOrTheSelectedPart() throws Exception {
        AddMusicActivity a = openWithAudio();
        TextView title = a.findViewById(R.id.iv_add_audio_activity_audio_live_name);
        // The picked row's display name is shown as the audio title.
        assertEquals("tone.mp3", title.getText().toString());
        // With an audio present, the edit/delete row shows and the add button hides.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_add_audio_activity_top_edit_delete_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_add_audio_activity_add_audio).getVisibility());

        // the window row: the right thumb dragged to the middle puts the audio on 0..2 s
        WindowedSeekBar window = a.video_rannge_linerlayout.findViewById(R.id.windowedSBviews);
        // The bar's width in pixels; the touch positions below are derived from it.
        int w = window.getViewWidth();
        // Pressing 24 px in from the right edge grabs the right thumb.
        touch(window, MotionEvent.ACTION_DOWN, w - 24);
        // The track starts at 48 px and spans w - 96; 51 % along plus 24 for the thumb, e.g. w =
        // 720 gives 48 + 318 + 24 = 390, and 51 % of 4000 ms is 2040, within the 40 ms the check
        // allows.
        touch(window, MotionEvent.ACTION_MOVE, 48 + (w - 96) * 51 / 100 + 24);
        touch(window, MotionEvent.ACTION_UP, 48 + (w - 96) * 51 / 100 + 24);
        // The picked tone is the first entry of the shared list.
        SelectedAudioSongList song = AddAudioStaticMember.listof_add_Audio.get(0);
        assertEquals(0, song.getVideoStartTimeofAudio());
        assertEquals(2000, song.getVideoEndTimeofAudio(), 40);
        Start.save(a, "target/add-audio.png");

        // the audio covers part of the video: a volume for that part and one for the rest
        a.findViewById(R.id.iv_add_audio_activity_setting_button).performClick();
        // The dialog has two video volumes because the audio covers only part of the video: 30 for
        // the part under it and 80 for the rest.
        Dialog volumes = ShadowDialog.getLatestDialog();
        ((SeekBar) volumes.findViewById(R.id.iv_seekbar_volume_manage_selected_only_video_volume_seekbar)).setProgress(30);
        ((SeekBar) volumes.findViewById(R.id.iv_seekbar_volume_manage_unselectedseek_volme_seekbar)).setProgress(80);
        volumes.dismiss();

        // play, and seek into the window: the audio plays and the video takes the part's volume
        a.findViewById(R.id.iv_add_audio_activity_play_button).performClick();
        // 1000 ms lies inside the 0..2000 window, so the audio player starts and the video takes
        // the part's volume.
        seek(a, 1000);
        assertTrue(a.first_audio_medeaplayer.isPlaying());
        assertEquals(DataSource.toDataSource(audio.getPath()), shadowOf(a.first_audio_medeaplayer).getDataSource());
        // gain(30) is 1 - ln 70 / ln 100, about 0.077.
        assertEquals(gain(30), shadowOf(a.video_controll_mideaplayer).getLeftVolume(), 0.001);
        // 3000 ms lies past the window: the audio player is released and the video takes gain(80),
        // about 0.349.
        seek(a, 3000);
        assertNull(a.first_audio_medeaplayer);
        assertEquals(gain(80), shadowOf(a.video_controll_mideaplayer).getLeftVolume(), 0.001);

        // whole video: 4 s, the audio mixed in on 0..2 s
        File whole = done(a, true);
        // The whole video keeps its 4 s length and gets an aac track.
        assertEquals(4, Clips.duration(whole), 0.2);
        assertEquals("aac", Clips.codec(whole, "a"));
        // 2 is the flag a successful job leaves.
        assertEquals(2, FFmpegSettings.getSettings(a).getSuccessFlagVideo());

        // selected part: the 2 s under the audio
        File part = done(a, false);
        // The selected part is cut to the audio's 2 s window, in both streams.
        assertEquals(2, Clips.duration(part), 0.25);
        assertEquals(2, Double.parseDouble(Clips.probe(part, "stream=duration", "a:0")), 0.25);
        assertEquals("aac", Clips.codec(part, "a"));
        assertEquals("h264", Clips.codec(part, "v"));

        // a job that fails (the video is gone) ends the progress screen with a toast
        assertTrue(video.delete());
        // With the video deleted, Done and the dialog's OK start a job that cannot read its input.
        a.findViewById(R.id.iv_add_audio_activity_done_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_crop_layout_done).performClick();
        // makes is false, so no output metadata is registered.
        Activity progress = runJob(a, false);
        // The failed job closes the progress screen with a toast and leaves flag 3.
        assertTrue(progress.isFinishing());
        assertEquals(a.getString(R.string.failed_add_audio), ShadowToast.getTextOfLatestToast());
        assertEquals(3, FFmpegSettings.getSettings(a).getSuccessFlagVideo());
    }

    @Test
    public void trimmedAudioIsWhatPlaysAndMixes() throws Exception {
        AddMusicActivity a = openWithAudio();
        // The edit button opens the trim dialog; idling lays it out before it is drawn.
        a.findViewById(R.id.iv_add_audio_activity_edit_audio).performClick();
        Dialog trim = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        saveDialog(trim, "target/trim-audio.png");

        // the right thumb dragged to 2/3 of the bar: 0..2 s of the 3 s audio
        int w = a.rangeSeekBar.getWidth();
        // Grabs the right thumb 24 px in from the edge.
        touch(a.rangeSeekBar, MotionEvent.ACTION_DOWN, w - 24);
        // The track starts at 24 and spans w - 48; 2/3 of it maps to 2/3 of 3000 ms, which is
        // 2000.
        touch(a.rangeSeekBar, MotionEvent.ACTION_UP, 24 + (w - 48) * 2 / 3f);
        assertEquals(2000, a.endTime, 20);
        ((SeekBar) trim.findViewById(R.id.audio_crop_volluem_sear)).setProgress(50);

        // the preview plays the range and stops at its end
        trim.findViewById(R.id.btn_crop_layout_play).performClick();
        // Half a second in, the preview plays, shows its range bar and uses gain(50), about 0.151.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(a.editbutton_audio_medeaplayer.isPlaying());
        assertEquals(View.VISIBLE, a.playRangeBar.getVisibility());
        assertEquals(gain(50), shadowOf(a.editbutton_audio_medeaplayer).getLeftVolume(), 0.001);
        // Two more seconds pass the 2 s end: playback stops and rewinds to 0.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(a.editbutton_audio_medeaplayer.isPlaying());
        assertEquals(0, a.editbutton_audio_medeaplayer.getCurrentPosition());

        trim.findViewById(R.id.btn_crop_layout_done).performClick();
        // Done shows the shared progress dialog while the trim runs.
        assertTrue(AddAudioStaticMember.progress_dialog.isShowing());

        Intent service = shadowOf(a.getApplication()).getNextStartedService();
        // The recorded trim intent is run as a service by hand: create, then startCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(TrimAudioProcess.class, service).create().startCommand(0, 1);
        File trimmed = new File(service.getStringExtra("outputpath"));
        // The trim is over once the dialog field is cleared, within 60 s.
        Wait.until(() -> AddAudioStaticMember.progress_dialog == null, 60000, true);
        assertEquals(2, Clips.duration(trimmed), 0.1);

        // the trimmed file plays inside the window and goes to the mix
        media(trimmed, 2000);
        // The trimmed file, registered at 2000 ms, is what plays inside the window.
        a.findViewById(R.id.iv_add_audio_activity_play_button).performClick();
        seek(a, 1000);
        assertEquals(DataSource.toDataSource(trimmed.getPath()), shadowOf(a.first_audio_medeaplayer).getDataSource());
        a.findViewById(R.id.iv_add_audio_activity_done_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_crop_layout_done).performClick();
        // The job's parameters travel as a map under "input_data".
        Map<?, ?> job = (Map<?, ?>) shadowOf(a.getApplication()).getNextStartedService().getSerializableExtra("input_data");
        assertEquals(trimmed.getPath(), job.get("audio_inputpath"));
        // The volume is passed as a string.
        assertEquals("50", job.get("audio_volume"));
    }

    @Test
    public void deleteRestoresTheVideoAndDoneThenAsksForAnAudio() throws Exception {
        AddMusicActivity a = openWithAudio();
        a.findViewById(R.id.iv_add_audio_activity_setting_button).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.iv_seekbar_volume_manage_seekbar_volume_image)).setProgress(20);
        // The settings dialog's volume bar applies gain(20) to the video at once.
        assertEquals(gain(20), shadowOf(a.video_controll_mideaplayer).getLeftVolume(), 0.001);

        // Deleting the audio empties the shared list, shows the add button again and sets the
        // video back to full volume.
        a.findViewById(R.id.iv_add_audio_activity_audio_delete).performClick();
        assertTrue(AddAudioStaticMember.listof_add_Audio.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_add_audio_activity_add_audio).getVisibility());
        assertEquals(1f, shadowOf(a.video_controll_mideaplayer).getLeftVolume(), 0.001);

        a.findViewById(R.id.iv_add_audio_activity_done_button).performClick();
        // Done without an audio only shows a toast and starts no job.
        assertEquals("Please Select Audio First...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a.getApplication()).getNextStartedService());
    }

    @Test
    public void fullVolumeIsFullGain() throws Exception {
        // play with the volume untouched: the video is heard at full volume
        AddMusicActivity a = open("clip.mp4", 4);
        a.findViewById(R.id.iv_add_audio_activity_play_button).performClick();
        // An untouched volume plays the video at gain 1.
        assertEquals(1f, shadowOf(a.video_controll_mideaplayer).getLeftVolume(), 0.001);

        // the trim dialog's volume at its maximum: the preview at full volume
        pick(a).findViewById(R.id.iv_add_audio_activity_edit_audio).performClick();
        Dialog trim = ShadowDialog.getLatestDialog();
        trim.findViewById(R.id.btn_crop_layout_play).performClick();
        ((SeekBar) trim.findViewById(R.id.audio_crop_volluem_sear)).setProgress(100);
        // At 100 the preview is at 1; gain(100) would take ln 0 and be infinite, so 1 is asserted
        // directly.
        assertEquals(1f, shadowOf(a.editbutton_audio_medeaplayer).getLeftVolume(), 0.001);
    }

    @Test
    public void windowsLeftThumbSetToHalfStartsAtHalfTheVideo() throws Exception {
        AddMusicActivity a = openWithAudio();
        ((WindowedSeekBar) a.video_rannge_linerlayout.findViewById(R.id.windowedSBviews)).setLeftThumb(50);
        // Half of the 4 s video puts the left thumb at 2 s, shown as 0:02.
        assertEquals("0:02", ((TextView) a.video_rannge_linerlayout.findViewById(R.id.value1)).getText().toString());
    }

    @Test
    public void shortAudioLoopsToTheEndOfAnMkvVideoAlsoWithoutItsDuration() throws Exception {
        // a 6 s mkv, the 3 s tone on 0..5 s, whole video: the tone repeats to fill 5 s, the sound lasts 6 s
        AddMusicActivity a = pick(open("clip.mkv", 6));
        WindowedSeekBar window = a.video_rannge_linerlayout.findViewById(R.id.windowedSBviews);
        int w = window.getViewWidth();
        touch(window, MotionEvent.ACTION_DOWN, w - 24);
        // 84 % of 6000 ms is 5040, which puts the tone on about 0..5 s.
        touch(window, MotionEvent.ACTION_MOVE, 48 + (w - 96) * 84 / 100 + 24);
        touch(window, MotionEvent.ACTION_UP, 48 + (w - 96) * 84 / 100 + 24);
        // The audio stream is probed, not the file, so a 6 s result shows that sound reaches the
        // video's end.
        assertEquals(6, Double.parseDouble(Clips.probe(done(a, true), "stream=duration", "a:0")), 0.25);

        // the tone's duration unreadable: the job still ends
        ShadowMediaMetadataRetriever.addMetadata(audio.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, null);
        // With the tone's duration now null, another whole-video job still ends with flag 2.
        done(a, true);
        assertEquals(2, FFmpegSettings.getSettings(a).getSuccessFlagVideo());
    }

    @Test
    public void albumArtLeavesItsFileClosed() throws Exception {
        // AlbumArt serves the art under MediaStore's authority.
        Robolectric.setupContentProvider(AlbumArt.class, MediaStore.AUTHORITY);
        assertNotNull(UtilFunctions.getAlbumart(RuntimeEnvironment.getApplication(), 1L));
        // getAlbumart must have closed the descriptor the provider opened.
        assertFalse(AlbumArt.opened.getFileDescriptor().valid());
    }

    /** The media provider with one album's art, a picture. */
    public static class AlbumArt extends CreatedVideosTest.Media {
        /**
         * The descriptor handed out last, kept so the test can check that it was closed.
         */
        static ParcelFileDescriptor opened;

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // A picture from the source tree, opened read-only on each request; the path is
            // relative to the working directory.
            return opened = ParcelFileDescriptor.open(new File("src/main/res/drawable/okkkk.png"), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** AddMusicActivity on a 4 s video, with a 3 s tone picked from the device's audio. */
    private AddMusicActivity openWithAudio() throws Exception {
        return pick(open("clip.mp4", 4));
    }

    /** AddMusicActivity on a prepared video of the name and length, with a 3 s tone on the device. */
    private AddMusicActivity open(String name, int seconds) throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        video = Clips.video(new File(ext, "DCIM/" + name), seconds, true);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, "tone.mp3");
        row.put(MediaStore.Audio.Media.DURATION, 3000);
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting into Robolectric's own media provider returns the row's URI; querying it
        // yields the file path the provider gave the row under Music/.
        try (Cursor c = media.query(media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row), null, null, null, null)) {
            c.moveToFirst();
            // The tone is then written at that path, 3 s long.
            audio = Clips.audio(new File(c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA))), 3);
        }
        // The media shadows read registrations, not files, so durations are set for both clips.
        media(video, seconds * 1000);
        media(audio, 3000);

        // The video path goes in the "videouri" extra.
        AddMusicActivity a = Robolectric.buildActivity(AddMusicActivity.class,
                new Intent().putExtra("videouri", video.getPath())).setup().get();
        // A prepared player on the video is passed to the video view's listener by hand, so the
        // activity's on-prepared setup runs.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        shadowOf(a.selected_video_for_add_audio).getOnPreparedListener().onPrepared(player);
        return a;
    }

    /** The tone picked in the audio gallery. */
    private static AddMusicActivity pick(AddMusicActivity a) {
        a.findViewById(R.id.iv_add_audio_activity_add_audio).performClick();
        // The add button starts the gallery for a result; the request is recorded, not run.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Activity gallery = Robolectric.buildActivity(ActivityAudioGallery.class, pick.intent).setup().get();
        ListView list = gallery.findViewById(R.id.audio_gallery_list);
        // Clicking the first row picks the tone and finishes the gallery.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(gallery.isFinishing());
        // The gallery's result code and intent are delivered back as onActivityResult would
        // receive them.
        shadowOf(a).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        return a;
    }

    /** Done, "whole video" or "selected part", the job run; the output file. */
    private File done(AddMusicActivity a, boolean whole) throws Exception {
        a.findViewById(R.id.iv_add_audio_activity_done_button).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        TextView part = options.findViewById(R.id.iv_selected_part_option_selected_part_textView);
        TextView all = options.findViewById(R.id.iv_selected_part_option_selected_unselecte_part_textView);
        // whole picks the row for the selected and unselected parts together.
        options.findViewById(whole ? R.id.iv_selected_part_option_selected_unselecte_part_linerlayout
                : R.id.iv_selected_part_option_selected_part_linerlayout).performClick();
        // The chosen option's text turns green and the other's does not.
        int green = a.getResources().getColor(R.color.green);
        assertEquals(whole, all.getCurrentTextColor() == green);
        assertEquals(!whole, part.getCurrentTextColor() == green);
        options.findViewById(R.id.btn_crop_layout_done).performClick();
        Activity progress = runJob(a, true);
        // The progress screen shows the output path in vpath.
        File out = new File(((TextView) progress.findViewById(R.id.vpath)).getText().toString());
        // Outputs are videoN.mp4 under VideoEditors/AddAudio; the path doubles as the failure
        // message.
        assertTrue(out.getPath(), out.getPath().matches(".*/VideoEditors/AddAudio/video\\d+\\.mp4"));
        return out;
    }

    /**
     * Runs the started mixing service and the progress screen until its monitor has seen the end;
     * the host's media player knows the output only when the job makes it.
     */
    private Activity runJob(AddMusicActivity a, boolean makes) throws Exception {
        // Done recorded both the service start and the progress screen.
        Intent service = shadowOf(a.getApplication()).getNextStartedService();
        Intent screen = shadowOf(a).getNextStartedActivity();
        // The output path is read from the job's map.
        String out = (String) ((Map<?, ?>) service.getSerializableExtra("input_data")).get("video_outputpath");
        if (makes) {
            // The output is registered at 4000 ms and 320x240 only for a job that makes it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, Uri.parse(out)), new ShadowMediaPlayer.MediaInfo(4000, 0));
            ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        }
        // The recorded intent is run through a service controller: create, then startCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(AddAudioWithVideoProcess.class, service).create().startCommand(0, 1);
        Activity progress = Robolectric.buildActivity(progressShowActivity.class, screen).setup().get();
        // threadFinished is private, so it is read by reflection while the test waits up to 60 s
        // for ffmpeg.
        Field finished = progressShowActivity.class.getDeclaredField("threadFinished");
        finished.setAccessible(true);
        Wait.until(() -> finished.getBoolean(progress), 60000, true);
        // Runs what the thread posted just before it finished.
        ShadowLooper.idleMainLooper();
        return progress;
    }

    private static void seek(AddMusicActivity a, int ms) {
        // Calls the seek bar's listener as a user drag would; the video must then sit at that
        // position.
        shadowOf(a.video_control_seekbar).getOnSeekBarChangeListener().onProgressChanged(a.video_control_seekbar, ms, true);
        assertEquals(ms, a.selected_video_for_add_audio.getCurrentPosition());
        // 200 ms lets posted work react to the new position, starting or stopping the audio.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static float gain(int volume) {
        // Volume 0 gives 0 and 50 gives about 0.151, and the curve rises faster towards 100.
        return (float) (1 - Math.log(100 - volume) / Math.log(100));
    }

    private static void touch(View v, int action, float x) {
        // Down and event times are 0, y is 10 and there is no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    private static void media(File f, int ms) {
        // Registers the duration, has-audio and the player's duration for the path.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    private static void saveDialog(Dialog d, String png) throws Exception {
        // Like Start.save, but it draws a dialog's window and does not idle first.
        View root = d.getWindow().getDecorView();
        Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        try (FileOutputStream o = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
