/*
 * Shows the videos found under VideoEditors/AddAudio on external storage in one GridView, as a
 * single-column list or a multi-column grid, and offers delete and rename dialogs for them.
 * onCreate stores the activity and the grid in static fields. The static helpers and the listener
 * classes in this package reach the activity only through those fields, so they work only between
 * onCreate and onDestroy. The dialogs hand their work to listener objects, which call back into
 * deleteVideoFile, copyFile and refreshVideoList, and start media scans on their own threads.
 */
package com.dorsalia.fragmentexamplenew;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.fragmentexample.Customlist_Fragment;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.Glob;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ActivityOutputFragmentNew extends AppCompatActivity {
    /**
     * Starts at 2 and is replaced in onCreate by the grid_column integer resource; it is the
     * column count used in grid mode.
     */
    public static int gridCol = 2;
    /**
     * allVideoShow nulls both adapters at the start of each rebuild, then sets at most one of them
     * to match the chosen mode.
     */
    public static ListViewAdapterVideoNew1 mListAdapterVideo;
    public static GridViewAdapterVideoNew1 mGridAdapter;
    public static GridView imagegrid;
    /**
     * Set in onCreate and cleared in onDestroy; every static helper and listener here dereferences
     * it, so any call outside that window throws NullPointerException.
     */
    public static ActivityOutputFragmentNew activityContext;
    /**
     * allVideoShow dereferences this first, so onCreate must assign it before the first
     * allVideoShow call.
     */
    private static FFmpegSettings settingTrim;
    private static LinearLayout emptyLayout;
    private static RelativeLayout layoutFinish;
    private static TextView textFinish;
    private static String[] proj = new String[]{"_id", MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_TAKEN};
    private static int unusedCount;
    private FFmpegSettings setting;
    private RelativeLayout btnFinish;
    private ImageButton btnBack;

    /**
     * Package-level entry point that the delete and rename listeners call to rebuild the list
     * after changing files.
     */
    static void refreshVideoList() {
        allVideoShow();
    }

    /**
     * Used by both delete listeners and by the rename listener; it removes the MediaStore video
     * row and the file for the path.
     */
    static void deleteVideoFile(String path) {
        deleteFileFromSDCard(path);
    }

    /**
     * Rebuilds the grid from scratch: it refills Glob.VIDEOFILES from the folder, wraps each
     * entry, then installs a new adapter for the current view type.
     */
    private static void allVideoShow() {
        settingTrim.getViewType();

        mListAdapterVideo = null;
        mGridAdapter = null;
        // The shared list is emptied before Glob.listAllVideo fills it from the folder; the loop
        // below reads it back.
        Glob.VIDEOFILES.clear();
        Glob.listAllVideo(new File(Environment
                .getExternalStorageDirectory().getAbsolutePath()
                + "/VideoEditors/AddAudio"));
        try {
            ArrayList<Customlist_Fragment> outputs = new ArrayList<>();
            for (int i = 0; i < Glob.VIDEOFILES.size(); i++) {
                // Each entry keeps only the path string, with status and flag false and the object
                // left null.
                outputs.add(new Customlist_Fragment(Glob.VIDEOFILES.get(i).toString(), false, false));
            }


            imagegrid.setVisibility(View.VISIBLE);

            // A view type of 1 from FFmpegSettings selects a one-column list adapter; any other
            // value selects the grid adapter with gridCol columns.
            if (FFmpegSettings.getSettings(activityContext).getViewType() == 1) {

                imagegrid.setNumColumns(1);
                mListAdapterVideo = new ListViewAdapterVideoNew1(activityContext,
                        0, outputs, false, activityContext);
                imagegrid.setAdapter(mListAdapterVideo);
            } else {
                imagegrid.setNumColumns(gridCol);
                mGridAdapter = new GridViewAdapterVideoNew1(activityContext,
                        0, outputs, false, activityContext, gridCol);
                imagegrid.setAdapter(mGridAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns a dp size into pixels: it multiplies by the screen density and rounds by adding 0.5
     * before truncating, so 7 at density 1.5 gives 10.5 + 0.5 = 11.
     */
    public static int convertToDp(int sizeInDp) {
        float scale = activityContext.getResources()
                .getDisplayMetrics().density;
        return (int) (sizeInDp * scale + 0.5f);
    }

    /**
     * Copies frm to to through file channels. A missing source returns false without creating the
     * target, and any exception during the copy returns false, so callers can tell a failed copy.
     */
    final boolean copyFile(File frm, File to) {
        FileChannel in = null, out = null;

        try {
            if (!frm.exists()) {
                return false;
            }

            in = new FileInputStream(frm).getChannel();
            out = new FileOutputStream(to).getChannel();
            if (null != out && in != null) {
                // Copies in.size() bytes into the target, starting at its position 0.
                out.transferFrom(in, 0, in.size());
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                    if (null != out) {
                        out.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a delete confirmation; OK runs DeleteAudioListener. show() does not block, so the
     * allVideoShow below runs before the user answers, and the listener refreshes the list again
     * after deleting.
     */
    public static void deleteAudio(final String path) {


        AlertDialog.Builder alert = new AlertDialog.Builder(activityContext);
        alert.setTitle("Delete");
        alert.setMessage("Do you really want to delete this Audio?");

        alert.setPositiveButton("OK", new DeleteAudioListener(path));

        alert.setNegativeButton("Cancel", new CancelDeleteAudioListener());

        alert.create().show();

        allVideoShow();
    }

    /**
     * Removes the MediaStore audio row whose DATA column equals the path, then deletes the file if
     * it still exists.
     */
    private static void deleteAudioFileFromSDCard(String path) {
        ContentResolver cr = activityContext.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.DATA + "=?";
        cr.delete(uri, selection, new String[]{path});
        File file = new File(path);
        if (file.exists())
            file.delete();
    }

    /**
     * Same as the audio version, but matches rows in the MediaStore video table.
     */
    private static void deleteFileFromSDCard(String path) {
        ContentResolver cr = activityContext.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Video.Media.DATA + "=?";
        cr.delete(uri, selection, new String[]{path});
        File file = new File(path);
        if (file.exists())
            file.delete();
    }

    /**
     * Confirmation for deleting a video; as with deleteAudio, the list is refreshed at once and
     * again by DeleteVideoListener after OK.
     */
    public static void deleteVideo(final String path) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activityContext);
        alert.setTitle("Delete");
        alert.setMessage("Do you really want to delete this video?");

        alert.setPositiveButton("OK", new DeleteVideoListener(path));

        alert.setNegativeButton("Cancel", new CancelDeleteVideoListener());

        alert.create().show();

        allVideoShow();
    }

    /**
     * Returns the text before the last dot: "clip.final.mp4" gives "clip.final", "noext" is
     * returned whole, and ".hidden" gives an empty string.
     */
    public static String getBaseName(String filename) {
        int index = filename.lastIndexOf('.');
        if (index == -1) {
            return filename;
        } else {
            return filename.substring(0, index);
        }
    }

    /**
     * Closes the activity; the View argument is ignored.
     */
    public void actFinish(View view) {
        finish();
    }

    /**
     * Builds a rename dialog prefilled with the name minus its extension. mp3 or aac, compared
     * case-insensitively, is asked for as an audio name, any other extension as a video name;
     * both get an OK button. extension must not be null.
     */
    public void createAlertForRename(String forRenameFilePath, String extension) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activityContext);

        EditText input = new EditText(activityContext);
        input.setPadding(5, 5, 0, 0);
        File forRenameFile = new File(forRenameFilePath);
        String fileName = forRenameFile.getName();
        // The renamed copy is written into this parent folder; File.getParent returns null for a
        // bare name with no folder.
        String folderPath = forRenameFile.getParent();

        input.setText(getBaseName(fileName));

        alert.setTitle("Rename");

        if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("aac")) {
            alert.setMessage("Enter a new Audio name");


            // The EditText's own background is removed on API 16 and up, and a 2-pixel colored
            // TextView placed under it serves as its underline.
            LinearLayout container = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            container.setOrientation(LinearLayout.VERTICAL);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            input.setLayoutParams(layoutParams);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                input.setBackground(null);
            }

            container.addView(input);
            TextView line = new TextView(activityContext);
            line.setBackgroundColor(Color.parseColor("#4fa2f2"));
            line.setHeight(2);
            container.addView(line);

            alert.setView(container);

            // Puts the cursor at the length of the trimmed text, which is the end of the prefilled
            // base name when it has no trailing spaces.
            input.setSelection(input.getText().toString().trim().length());

            // The listener gets the EditText itself and reads its text only when OK is pressed.
            alert.setPositiveButton("OK", new RenameOkListener(this, input, forRenameFilePath, folderPath, extension));

            alert.setNegativeButton("Cancel", new CancelRenameListener(this));

            alert.create().show();

            // Runs as soon as the dialog is shown, without waiting for OK or Cancel.
            allVideoShow();

        } else {
            // Builds the same layout as the audio branch; only the prompt differs.
            alert.setMessage("Enter a new Video name");


            LinearLayout container = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            container.setOrientation(LinearLayout.VERTICAL);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            input.setLayoutParams(layoutParams);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                input.setBackground(null);
            }

            container.addView(input);
            TextView line = new TextView(activityContext);
            line.setBackgroundColor(Color.parseColor("#4fa2f2"));
            line.setHeight(2);
            container.addView(line);

            alert.setView(container);

            input.setSelection(input.getText().toString().trim().length());

            // Uses the same listener as the audio branch, so the copy keeps the extension passed
            // in.
            alert.setPositiveButton("OK", new RenameOkListener(this, input, forRenameFilePath, folderPath, extension));

            alert.setNegativeButton("Cancel", new CancelRenameListener(this));

            alert.create().show();

            allVideoShow();
        }
    }

    /**
     * Returns true only when there is an active network that reports itself connected; a null
     * active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_fragmentnew);
        // Read from resources, so the column count can differ between device configurations.
        gridCol = getResources().getInteger(R.integer.grid_column);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_bottom);
        setSupportActionBar(toolbar);
        // Must be set before allVideoShow at the end of onCreate, which builds adapters and
        // dialogs from it.
        activityContext = ActivityOutputFragmentNew.this;

        setting = FFmpegSettings.getSettings(ActivityOutputFragmentNew.this);

        btnBack = (ImageButton) findViewById(R.id.img_back);
        btnBack.setOnClickListener(new BackClickListener(this));

        setting.setViewType(2);

        settingTrim = FFmpegSettings.getSettings(getApplicationContext());

        findViewById(R.id.img_listview);
        findViewById(R.id.img_gridview);
        findViewById(R.id.textFinish);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        // Starts hidden; once it is the grid's empty view, the grid shows it whenever the adapter
        // has no items.
        emptyLayout.setVisibility(View.GONE);

        imagegrid = (GridView) findViewById(R.id.imageView);
        // The grid shows the empty-state layout in its place whenever its adapter is empty.
        imagegrid.setEmptyView(emptyLayout);
        allVideoShow();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the static helpers and listener classes cannot be used until onCreate runs
        // again.
        activityContext = null;

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }


}
