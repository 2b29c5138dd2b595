/*
 * Drives the video picker end to end under Robolectric. A ContentProvider registered under the
 * MediaStore authority serves the static rows list, so the gallery's folder and video grids show
 * exactly what each test puts there. Tests fill rows first; video also writes a real clip and
 * registers its duration with the metadata shadow. openGallery then starts the home screen, clicks
 * its add-audio button and builds the gallery from the intent that click fired. rows and
 * GalleryActivityNew.selectedVideoPath are static, so noVideos empties rows before every test, and
 * the merge test sets selectedVideoPath itself.
 */
package com.sybevan.audiovideomixer.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.sybevan.audiovideomixer.Clips;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;
import com.sybevan.audiovideomixer.Start;
import com.sybevan.audiovideomixer.activity.CustomListCutInfo;
import com.sybevan.audiovideomixer.addaudiotovideo.AddMusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pick a video: the home's add-audio button, the gallery's folders and videos, a tap on a video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /** MediaStore's video rows: bucket id, bucket name, path. */
    static final List<Object[]> rows = new ArrayList<>();

    /** Answers the gallery's MediaStore.Video queries from rows; a name argument picks one bucket. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the requested projection columns; RowBuilder.add by column
            // name skips values for columns the projection lacks.
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) {
                // With no selection args every row is returned, which gives the folder list. With
                // args, a row matches only when its bucket name equals args[0] and the selection
                // ends in "= " plus its bucket id: bucket 11 "Camera" matches args {"Camera"} with
                // a selection ending "= 11".
                if (args == null || r[1].equals(args[0]) && selection.endsWith("= " + r[0])) {
                    MatrixCursor.RowBuilder b = c.newRow();
                    // _ID is the row's index in rows, so ids run 0, 1, 2 in insertion order.
                    b.add(MediaStore.Video.Media.BUCKET_ID, r[0]).add(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, r[1])
                            .add(MediaStore.Video.Media.DATA, r[2]).add(MediaStore.Video.Media._ID, rows.indexOf(r));
                }
            }
            return c;
        }

        /**
         * Only query answers anything; these return fixed values and change no data.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A real clip in the bucket, in MediaStore and, with its ffprobe duration, in the retriever. */
    static String video(int bucketId, String bucket, String name, double seconds) throws Exception {
        // The clip is written under external storage at bucket/name, so its path sits in the
        // folder it is listed under.
        File f = Clips.video(new File(Environment.getExternalStorageDirectory(), bucket + "/" + name), seconds, true);
        rows.add(new Object[]{bucketId, bucket, f.getPath()});
        // The duration is stored in whole milliseconds, rounded, so a 0.5 s clip reads back as
        // "500".
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(Math.round(Clips.duration(f) * 1000)));
        return f.getPath();
    }

    @Before
    public void noVideos() {
        // rows is shared by every test and by the provider, so it must start empty; a test that
        // adds nothing sees a device with no videos.
        rows.clear();
    }

    static GalleryActivityNew openGallery() {
        // Registering under the "media" authority routes MediaStore queries to Media; it has to
        // happen before the gallery is set up and queries.
        Robolectric.setupContentProvider(Media.class, "media");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_add_audio).performClick();
        // Building the gallery from the intent the add-audio click actually fired keeps the
        // home-to-gallery link under test.
        Intent i = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(GalleryActivityNew.class, i).setup().get();
    }

    @Test
    public void tapOnVideoOpensAddMusic() throws Exception {
        String two = video(11, "Camera", "two.mp4", 2);
        video(11, "Camera", "half.mp4", 0.5);
        video(22, "Movies", "other.mp4", 2);
        GalleryActivityNew g = openGallery();
        Start.save(g, "target/gallery-folders.png");
        // Three clips in buckets 11 and 22 give two folders, because Camera's two clips share one
        // bucket.
        assertEquals(2, g.imagegrid.getAdapter().getCount());
        assertTrue(g.imagegrid.getAdapter() instanceof BucketGridAdapterVideoNew);

        // Child 0 is the Camera folder; opening it swaps in the video adapter, titled with the
        // bucket name.
        g.imagegrid.getChildAt(0).performClick();
        Start.save(g, "target/gallery-videos.png");
        assertTrue(g.imagegrid.getAdapter() instanceof GridViewAdapterVideoNew);
        assertEquals(2, g.imagegrid.getAdapter().getCount());
        assertEquals("Camera", g.currentPath.getText().toString());

        g.imagegrid.getChildAt(0).findViewById(R.id.imgView).performClick();
        Intent next = shadowOf(g).getNextStartedActivity();
        assertEquals(AddMusicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(two, next.getStringExtra("videouri"));

        // half.mp4 lasts 0.5 s, under the one-second minimum, so no activity starts and an alert
        // says why.
        g.imagegrid.getChildAt(1).findViewById(R.id.imgView).performClick();
        assertNull(shadowOf(g).getNextStartedActivity());
        assertEquals("Video should be more than 1 second.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backGoesFromVideosToFoldersThenCloses() {
        // A bare row is enough here: listing and opening a folder needs no file or duration.
        rows.add(new Object[]{11, "Camera", "/sdcard/Camera/a.mp4"});
        GalleryActivityNew g = openGallery();
        g.imagegrid.getChildAt(0).performClick();
        assertTrue(g.imagegrid.getAdapter() instanceof GridViewAdapterVideoNew);
        // The first back press returns to the folder grid and its title instead of leaving; only
        // the second finishes the activity.
        g.onBackPressed();
        assertTrue(g.imagegrid.getAdapter() instanceof BucketGridAdapterVideoNew);
        assertEquals(1, g.imagegrid.getAdapter().getCount());
        assertEquals("Video folders", g.currentPath.getText().toString());
        assertFalse(g.isFinishing());
        g.onBackPressed();
        assertTrue(g.isFinishing());
    }

    @Test
    public void emptyDeviceShowsNoFoldersAndBackCloses() {
        GalleryActivityNew g = openGallery();
        // With rows empty the provider returns an empty cursor, so no folders show and back closes
        // at once.
        assertEquals(0, g.imagegrid.getAdapter().getCount());
        g.onBackPressed();
        assertTrue(g.isFinishing());
    }

    @Test
    public void removingAMergeSegmentDropsItsVideo() {
        GalleryActivityNew g = openGallery();
        // selectedVideoPath is static, so the test sets its own list; removing a segment edits it
        // alongside the adapter's list.
        GalleryActivityNew.selectedVideoPath = new ArrayList<>(Arrays.asList("/v/a.mp4", "/v/b.mp4", "/v/c.mp4"));
        DragDropGripAdapterNew merge = new DragDropGripAdapterNew(g, new ArrayList<>(Arrays.asList(
                new CustomListCutInfo("/v/a.mp4", 0), new CustomListCutInfo("/v/b.mp4", 0), new CustomListCutInfo("/v/c.mp4", 0))), 2);
        // With selectedPosition 1, row 1 gets the first color and row 2 the second.
        g.selectedPosition = 1;
        assertEquals(0xff4fa2f2, ((ColorDrawable) merge.getView(1, null, g.imagegrid).getBackground()).getColor());
        assertEquals(0xffcccccc, ((ColorDrawable) merge.getView(2, null, g.imagegrid).getBackground()).getColor());

        // Removing segment 1 (b.mp4) shifts c.mp4 to index 1 in both lists.
        merge.getView(1, null, g.imagegrid).findViewById(R.id.iv_remove).performClick();
        assertEquals(Arrays.asList("/v/a.mp4", "/v/c.mp4"), GalleryActivityNew.selectedVideoPath);
        assertEquals(2, merge.getCount());
        assertEquals("/v/c.mp4", ((CustomListCutInfo) merge.getItem(1)).getSegmentname());
    }
}
