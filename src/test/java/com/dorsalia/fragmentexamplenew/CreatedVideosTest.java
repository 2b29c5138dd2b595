/*
 * Checks the screen that lists finished outputs. Each test writes real clips into the output
 * folder, reaches the screen through the home screen's button, and drives the first row's buttons
 * and their confirmation dialogs. The Media provider is registered under MediaStore's authority
 * before the screen opens, so the screen's media-row deletes report a removed row. Renames and
 * deletes are checked on disk, by whether a path still exists and by counting names in the folder
 * with a pattern, and the grid's adapter is read back after each reload.
 */
package com.dorsalia.fragmentexamplenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.fragmentexample.ActivityViewVideo;
import com.dorsalia.fragmentexample.Customlist_Fragment;
import com.sybevan.audiovideomixer.Clips;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;
import com.sybevan.audiovideomixer.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** ActivityOutputFragmentNew: the created videos under VideoEditors/AddAudio. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatedVideosTest {
    /**
     * The folder the screen lists; the external storage root is new for each test, so it is empty
     * unless a test writes clips into it.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "VideoEditors/AddAudio");

    /** Opens the screen from the home screen's "My videos". */
    private static ActivityOutputFragmentNew open() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it.
        home.findViewById(R.id.btn_my_videos).performClick();
        // The screen is built from the very intent the home screen sent, so any extras it adds
        // arrive as they would on a device.
        return Robolectric.buildActivity(ActivityOutputFragmentNew.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Clicks a button of the first row, then OK in the dialog it opens (a rename types "trip"). */
    private static void clickAndConfirm(GridView grid, int button) {
        // A new row view for position 0 is inflated from the adapter; its listeners act on the
        // adapter's first item, not on a view inside the grid.
        grid.getAdapter().getView(0, null, grid).findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog carries a custom view whose first child is the name field; the delete
        // dialog has none, so typing is skipped there.
        View form = shadowOf(dialog).getView();
        if (form != null) {
            ((EditText) ((ViewGroup) form).getChildAt(0)).setText("trip");
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog posts, such as reloading the list, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static String first(GridView grid) {
        // The adapter's items carry their file path in url.
        return ((Customlist_Fragment) grid.getAdapter().getItem(0)).url;
    }

    /**
     * MediaStore as the media scanner leaves it, with every output indexed: deleting a row by its
     * path succeeds (Robolectric's own media provider refuses rows outside DCIM, Movies, Pictures).
     */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * A query gets no cursor from this provider.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Reports one deleted row for any selection, as if every output path were indexed.
         */
        public int delete(Uri uri, String where, String[] args) { return 1; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void listsPlaysRenamesAndDeletesCreatedVideos() throws Exception {
        // Registered before the screen opens so its media-store deletes reach this provider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // One-second clips without sound are enough for listing; two files should give two grid
        // items.
        Clips.video(new File(dir, "video1.mp4"), 1, false);
        Clips.video(new File(dir, "video2.mp4"), 1, false);
        ActivityOutputFragmentNew a = open();
        GridView grid = a.findViewById(R.id.imageView);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter() instanceof GridViewAdapterVideoNew1);
        assertEquals(View.GONE, a.findViewById(R.id.emptyLayout).getVisibility());
        // save also lets the main looper run for 1.6 s before drawing.
        Start.save(a, "target/created-videos.png");

        String path = first(grid);
        View row = grid.getAdapter().getView(0, null, grid);
        // The row's title is the bare file name of its path.
        assertEquals(new File(path).getName(), ((TextView) row.findViewById(R.id.outputName)).getText().toString());
        row.findViewById(R.id.outputThumbnail).performClick();
        // Tapping the thumbnail starts the player screen with the path under the "videofilename"
        // extra.
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityViewVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("videofilename"));

        // The rename types "trip": the file becomes "trip-" plus digits and ".mp4", so the old
        // path is gone while the item count stays 2.
        clickAndConfirm(grid, R.id.outputRename);
        assertFalse(new File(path).exists());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(1, dir.list((d, name) -> name.matches("trip-\\d+\\.mp4")).length);

        // view type 1 lists in one column
        FFmpegSettings.getSettings(a).setViewType(1);
        // Read again, since after the rename the first item may be a different file.
        path = first(grid);
        // The delete dialog has no form, so clickAndConfirm only presses OK.
        clickAndConfirm(grid, R.id.outputDelete);
        assertFalse(new File(path).exists());
        assertEquals(1, grid.getAdapter().getCount());
        // Setting view type 1 before the delete makes the reload that follows it use the
        // single-column list adapter.
        assertTrue(grid.getAdapter() instanceof ListViewAdapterVideoNew1);

        a.findViewById(R.id.img_back).performClick();
        // The back arrow finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyFolderShowsEmptyLayout() throws Exception {
        // No clips are written and no provider is registered, so the folder is empty.
        ActivityOutputFragmentNew a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.imageView).getVisibility());
        Start.save(a, "target/created-videos-empty.png");
    }

    @Test
    public void renamesAnAudioFile() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        File song = Clips.audio(new File(dir, "song.mp3"), 1);
        // Called directly with an mp3 path and its extension; the file ends up as "tune-" plus
        // digits and ".mp3", so the given extension is kept.
        open().createAlertForRename(song.getPath(), "mp3");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("tune");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(song.exists());
        assertEquals(1, dir.list((d, name) -> name.matches("tune-\\d+\\.mp3")).length);
    }
}
