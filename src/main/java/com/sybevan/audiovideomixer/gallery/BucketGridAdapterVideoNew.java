/*
 * Shows one row per video folder (BucketEntry) in the activity's single-column grid, and a tap on
 * a row replaces the grid's contents with the videos of that folder. Each row shows a square
 * thumbnail loaded by Glide from the entry's bucketUrl, the bucket name and the parent directory
 * of that path. A tap queries MediaStore for videos matching the row's name and bucket id, drops
 * .flv files, and passes the list to a new GridViewAdapterVideoNew, which becomes the grid's
 * adapter. The adapter writes into the activity's shared fields imagegrid, videoCursor,
 * mGridAdapterVideo and currentPath.
 */
package com.sybevan.audiovideomixer.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.util.BucketEntry;
import com.sybevan.audiovideomixer.util.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BucketGridAdapterVideoNew extends ArrayAdapter{
    /**
     * Holds the BucketEntry items; the same list goes to the ArrayAdapter superclass, and
     * getCount, getItem and getView all read from it.
     */
    ArrayList mBucketEntryList;
    GalleryActivityNew mContext;
    private boolean mIsFromVideo;
    private LayoutInflater viewInflater;
    /**
     * mWidth caches the screen width in pixels and is refreshed only when a row is inflated.
     */
    private int mWidth, evenOdd;
    private List viewObect;
    public static BucketGridAdapterVideoNew context;
    /**
     * Static, so every instance shares it; the constructor overwrites it with a value from 1 to 3
     * chosen by setIndex.
     */
    public static int AD_INDEX = 2;

    public BucketGridAdapterVideoNew(GalleryActivityNew context, int resource,ArrayList bucketList , boolean isFromVideo) {
        super(context, resource, bucketList);
        // Sets the activity's static isBucketload to 1 for the folder list;
        // GridViewAdapterVideoNew sets it to 2 when it takes over.
        GalleryActivityNew.isBucketload=1;
        this.mBucketEntryList = bucketList;
        this.mContext = context;
        this.mIsFromVideo = isFromVideo;
        viewObect = new ArrayList();
        viewInflater = LayoutInflater.from(mContext);
        // Folder rows fill the full width; the video adapter later resets the column count to the
        // activity's gridCol.
        mContext.imagegrid.setNumColumns(1);
        // setIndex keeps looping until its draw fits the list size, so with an empty list it would
        // never return; this guard leaves AD_INDEX unchanged in that case.
        if(mBucketEntryList.size()>0){
            AD_INDEX = setIndex();
        }
    }

    /**
     * Looks up the videos of one folder, newest first by DATE_TAKEN, and installs the video grid
     * for them. The name is passed as a bound argument, while bucketId is written straight into
     * the selection text. Any exception is printed and leaves the current adapter in place.
     */
    final void initPhoneVideos(final String name, int bucketId) {

        try {
            String where = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?"
                    + " And " + MediaStore.Video.Media.BUCKET_ID +" = "+bucketId;
            String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};
            // The cursor is stored on the activity instead of a local variable, so it stays
            // reachable after this call.
            mContext.videoCursor = mContext.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where, new String[]{name}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            setAdapter(mContext.videoCursor, name,bucketId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network counts as offline.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With an empty cursor nothing is built and the folder list stays on screen.
     */
    private void setAdapter(Cursor videoCursor, String folderName, int bucketId) {
        if (videoCursor.getCount() > 0) {
            ArrayList<MediaModel> galleryList = new ArrayList<>();
            for (int i = 0; i < videoCursor.getCount(); i++) {
                videoCursor.moveToPosition(i);

                int dataColumnIndex = videoCursor
                        .getColumnIndex(MediaStore.Video.Media.DATA);

                // .flv files are left out of the list
                if(!videoCursor.getString(dataColumnIndex).toString().endsWith(".flv")) {
                    galleryList.add(new MediaModel(
                            videoCursor.getString(dataColumnIndex).toString(), false));
                }
            }
            // The new adapter's constructor sets isBucketload to 2 and reconfigures the grid's
            // columns and spacing before it is attached here.
            if (mContext instanceof GalleryActivityNew) {
                    mContext.mGridAdapterVideo = new GridViewAdapterVideoNew(mContext, 0, galleryList, false, BucketGridAdapterVideoNew.this, folderName, bucketId);
                mContext.imagegrid.setAdapter(mContext.mGridAdapterVideo);
            }
        }
    }

    /**
     * Converts dp to pixels, rounded to the nearest whole pixel: 10 dp at density 2.75 gives 27.5
     * + 0.5 = 28.0, which truncates to 28.
     */
    public int convertToDp(int dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    class ViewHolder {
        ImageView thumbnail;
        TextView nameText, folderPath;
    }

    @Override
    public int getCount() {
        return mBucketEntryList.size();
    }

    @Override
    public BucketEntry getItem(int i) {
        return (BucketEntry) mBucketEntryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        // An entry flagged this way carries a ready-made View in getObj, which is returned as is,
        // with no binding or recycling.
        if(((BucketEntry)mBucketEntryList.get(position)).getFlag()){
            return (View)((BucketEntry)mBucketEntryList.get(position)).getObj();
        }
        ViewHolder viewHolder = null;
        // Only a recycled LinearLayout that has a holder tag is reused; any other convertView is
        // replaced by a fresh inflation.
        if (view != null && view instanceof LinearLayout) {

            if (view.getTag() != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                mWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                view = viewInflater.inflate(R.layout.livefolder_detail,
                        viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.thumbnail = (ImageView) view.findViewById(R.id.icon);
                viewHolder.nameText = (TextView) view.findViewById(R.id.folderName);
                viewHolder.folderPath = (TextView)view.findViewById(R.id.folderPath);
                view.setTag(viewHolder);
            }
        } else {
            mWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            view = viewInflater.inflate(R.layout.livefolder_detail,
                    viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.icon);
            viewHolder.nameText = (TextView) view.findViewById(R.id.folderName);
            viewHolder.folderPath = (TextView)view.findViewById(R.id.folderPath);
            view.setTag(viewHolder);
        }

        // The thumbnail is a square a quarter of the screen width, for example 270 px on a 1080 px
        // screen. Errors from the layout params cast or from Glide are ignored, so the row still
        // renders.
        try {
            LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) viewHolder.thumbnail.getLayoutParams();
            par.width = mWidth / 4;
            par.height = mWidth / 4;
            viewHolder.thumbnail.setLayoutParams(par);
            Glide.with(mContext).
                    load(((BucketEntry) mBucketEntryList.get(position)).bucketUrl.toString()).
                    placeholder(R.drawable.placeholder).
                    error(R.drawable.placeholder).
                    into(viewHolder.thumbnail);
        }catch (Exception e){

        }
        // The listener goes on the thumbnail's parent layout, whose folderName text it reads back.
        // It is set again on every bind, so it always uses the current position.
        LinearLayout layout = (LinearLayout) viewHolder.thumbnail.getParent();
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TextView folderName = (TextView) v.findViewById(R.id.folderName);
                initPhoneVideos(folderName.getText().toString(), ((BucketEntry) mBucketEntryList.get(position)).bucketId);

                if (mContext instanceof GalleryActivityNew) {
                        mContext.currentPath.setText(folderName.getText().toString());
                }
            }
        });

        viewHolder.nameText.setText(((BucketEntry) mBucketEntryList.get(position)).bucketName);
        try{
            // Shows the directory that holds the entry's file, for example
            // /storage/videos/clip.mp4 gives /storage/videos. If this throws, the row keeps
            // whatever text it had before.
            File  file = new File(((BucketEntry) mBucketEntryList.get(position)).bucketUrl);
            viewHolder.folderPath.setText(file.getParent());

        }catch (Exception e){

        }
        return view;
    }

    /**
     * Draws 1, 2 or 3 and draws again while the result exceeds the list size. A one-item list
     * always gives 1, two items give 1 or 2, and three or more give any of the three.
     */
    public int setIndex() {
        int random = 0;
        do {
            random = new Random().nextInt(3) + 1;
        }
        while (mBucketEntryList.size() < random);
        return random;
    }

}
