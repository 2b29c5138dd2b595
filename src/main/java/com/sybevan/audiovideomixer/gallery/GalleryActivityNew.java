package com.sybevan.audiovideomixer.gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.CustomListCutInfo;
import com.sybevan.audiovideomixer.util.BucketEntry;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The video gallery: first the device's video folders, then the videos of a tapped folder. The
 * grid shows one or the other; the adapters record which in isBucketload (1 folders, 2 videos).
 */
public class GalleryActivityNew extends AppCompatActivity {
    public static int isBucketload;
    public static GalleryActivityNew galleryActivity;
    /** The videos picked for a merge, in merge order; FFmpegBroadCastReciever.mergeVideo reads it. */
    public static ArrayList<String> selectedVideoPath = new ArrayList<>();

    public GridView imagegrid;
    public int gridCol;
    public Cursor videoCursor;
    public GridViewAdapterVideoNew mGridAdapterVideo;
    public TextView currentPath;
    /** Sum of the durations in ms of the videos tapped so far. */
    public long TotalTime;
    /** The mode given by the caller; only "AddAudio" opens a tapped video. */
    public String isHalfviewVisibleflag;
    /** The merge segment shown highlighted; -1 for none. */
    public int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_new);
        galleryActivity = this;
        isHalfviewVisibleflag = getIntent().getStringExtra("isHalfviewVisibleflag");
        gridCol = getResources().getInteger(R.integer.grid_column);
        imagegrid = (GridView) findViewById(R.id.imagegrid);
        currentPath = (TextView) findViewById(R.id.currentPath);
        showBuckets();
    }

    /**
     * One entry per video folder, newest video first, so each folder shows its newest video as
     * thumbnail. No videos (or no cursor) gives an empty grid.
     */
    final void showBuckets() {
        ArrayList<BucketEntry> bucketList = new ArrayList<>();
        HashSet<Integer> bucketIds = new HashSet<>();
        String[] projection = new String[]{MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                if (bucketIds.add(bucketId)) {
                    bucketList.add(new BucketEntry(bucketId,
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)),
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))));
                }
            }
            cursor.close();
        }
        currentPath.setText(R.string.gallery_folders);
        imagegrid.setAdapter(new BucketGridAdapterVideoNew(this, 0, bucketList, true));
    }

    /**
     * Removes the merge segment at position from the merge grid's list, and its video from
     * selectedVideoPath.
     */
    public void deleteMergeSegment(int position) {
        CustomListCutInfo segment = (CustomListCutInfo) DragDropGripAdapterNew.listinfo.remove(position);
        selectedVideoPath.remove(segment.getSegmentname());
    }

    @Override
    public void onBackPressed() {
        // From a folder's videos back to the folders; from the folders, leave.
        if (isBucketload == 2) {
            showBuckets();
        } else {
            super.onBackPressed();
        }
    }
}
