/*
 * Lists the videos of one folder in the activity's grid and opens the audio step for a tapped
 * clip. The constructor reconfigures imagegrid from the activity's gridCol, picks AD_INDEX and
 * creates an interstitial ad that starts loading at once and reloads after every close. getView
 * binds a square thumbnail and the file size. A tap reads the clip's duration and shows an alert
 * for clips under a second. In AddAudio mode it starts AddMusicActivity with the file path and
 * then shows the ad if one has loaded. Durations that are read successfully are added to the
 * activity's TotalTime.
 */
package com.sybevan.audiovideomixer.gallery;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.bumptech.glide.Glide;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.MethodsClass;
import com.sybevan.audiovideomixer.addaudiotovideo.AddMusicActivity;
import com.sybevan.audiovideomixer.util.MediaModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class GridViewAdapterVideoNew extends ArrayAdapter {
    /**
     * MediaModel items built by BucketGridAdapterVideoNew with .flv files already removed; the
     * same list goes to the ArrayAdapter superclass.
     */
    List mGalleryModelList;
    private LayoutInflater viewInflater;
    private int mWidth, segcounter, numberofitem;
    GalleryActivityNew activity;
    private Context mcontext;
    private ProgressDialog progressDialog;
    private List viewObect;
    /**
     * Checked before a tap is handled; set to true in the constructor and again when
     * AddMusicActivity is launched.
     */
    boolean canOpen = true;
    private int evenOdd;
    private boolean mIsFromVideo;
    private String bucketName;
    private int bucketId;
    private BucketGridAdapterVideoNew bucketAdapter;
    public static BucketGridAdapterVideoNew context;
    /**
     * Static and shared by all instances; setIndex overwrites it with a value from 1 to 3 when the
     * list is non-empty.
     */
    public static int AD_INDEX = 2;
    private InterstitialAd mInterstitialAdMob;
    private FFmpegBroadCastReciever mybdcast = new FFmpegBroadCastReciever();
    public static Dialog progressdialog;

    public GridViewAdapterVideoNew(GalleryActivityNew context, int resource,
                                   List modelList, boolean isFromVideo, BucketGridAdapterVideoNew bucketAdapter, String bucketName, int bucketId) {
        super(context, resource, modelList);
        // Sets the activity's static flag to 2, meaning the video grid, not the folder list, is
        // the current adapter.
        GalleryActivityNew.isBucketload = 2;
        mGalleryModelList = modelList;
        mcontext = context;
        activity = context;
        mIsFromVideo = isFromVideo;
        this.bucketName = bucketName;
        this.bucketId = bucketId;
        viewObect = new ArrayList();
        viewInflater = LayoutInflater.from(activity);
        activity.imagegrid.setNumColumns(activity.gridCol);
        // Two-column mode gets spacing and side margins in pixels; getView shrinks thumbnails by
        // 30 px in the same mode to leave room for them.
        if (activity.gridCol == 2) {
            activity.imagegrid.setHorizontalSpacing(20);
            activity.imagegrid.setVerticalSpacing(5);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) activity.imagegrid.getLayoutParams();
            param.setMargins(10, 0, 10, 0);
            activity.imagegrid.setLayoutParams(param);

        }
        canOpen = true;
        // setIndex would never return on an empty list, so it is called only when there is at
        // least one item.
        if(mGalleryModelList.size()>0){
            AD_INDEX = setIndex();
        }
        // The ad must be built before loadAdmobAd runs, because that method uses
        // mInterstitialAdMob directly.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
    }

    /**
     * Scans every running service the ActivityManager reports and matches on the fully qualified
     * class name; returns false when none match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network counts as offline.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo != null && netInfo.isConnected()) {
            return true;
        }
        else {
            return false;
        }
    }

    final void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Builds the interstitial and attaches its listener but neither loads nor shows it;
     * loadAdmobAd loads it and showAdmobInterstitial displays it.
     */
    private InterstitialAd showAdmobFullAd() {
        InterstitialAd mInterstitialAd = new InterstitialAd(mcontext);
        mInterstitialAd.setAdUnitId(mcontext.getString(R.string.interstial_ad_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are only logged; nothing requests another ad from here.
                Log.e(" ", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        return mInterstitialAd;
    }


    /**
     * Does nothing if the ad has not finished loading, so a quick tap soon after start-up opens
     * AddMusicActivity without an ad.
     */
    final void showAdmobInterstitial() {
        if (mInterstitialAdMob!= null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }



    /**
     * The alert is not cancelable, so back presses and outside touches do not dismiss it; only Ok
     * closes it, through CancelClickListener.
     */
    public void alertDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("Info");
        dialog.setMessage("Video should be more than 1 second.");
        dialog.setCancelable(false);

        dialog.setPositiveButton("Ok", new CancelClickListener(GridViewAdapterVideoNew.this));
        AlertDialog alert = dialog.create();
        alert.show();

    }

    /**
     * Rounds dp × density to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
     * truncates to 28.
     */
    public int convertToDp(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    class ViewHolder {
        ImageView thumbnail;
        TextView sizeText;
    }

    @Override
    public int getCount() {
        return mGalleryModelList.size();
    }

    @Override
    public MediaModel getItem(int i) {
        return (MediaModel) mGalleryModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Flagged models carry a ready-made View from getObj, returned unchanged with no binding
        // and no click listener.
        if(((MediaModel)mGalleryModelList.get(position)).getFlag()){
            return (View)((MediaModel)mGalleryModelList.get(position)).getObj();
        }
        GridViewAdapterVideoNew.ViewHolder viewHolder = null;

        // Only a tagged LinearLayout is reused; any other convertView is discarded and a new item
        // inflated.
        if (view != null && view instanceof LinearLayout) {

            if (view.getTag() != null) {
                viewHolder = (GridViewAdapterVideoNew.ViewHolder) view.getTag();
            } else {
                // mWidth is refreshed only on inflation, so reused holders are sized against the
                // width read at the last inflation.
                mWidth = activity.getResources().getDisplayMetrics().widthPixels;
                view = viewInflater.inflate(R.layout.galleryposterdetail, viewGroup, false);
                viewHolder = new GridViewAdapterVideoNew.ViewHolder();

                viewHolder.thumbnail = (ImageView) view.findViewById(R.id.imgView);
                viewHolder.sizeText = (TextView) view.findViewById(R.id.itemSize);

                view.setTag(viewHolder);
            }
        } else {
            mWidth = activity.getResources().getDisplayMetrics().widthPixels;
            view = viewInflater.inflate(R.layout.galleryposterdetail, viewGroup, false);
            viewHolder = new GridViewAdapterVideoNew.ViewHolder();

            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.imgView);
            viewHolder.sizeText = (TextView) view.findViewById(R.id.itemSize);

            view.setTag(viewHolder);
        }

        try {
            RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) viewHolder.thumbnail.getLayoutParams();
            // Two columns on a 1080 px screen give 1080 / 2 - 30 = 510 px squares; three columns
            // give 360 px with no reduction.
            if (activity.gridCol == 2) {
                par.width = mWidth / activity.gridCol - 30;
                par.height = mWidth / activity.gridCol - 30;
            } else {
                par.width = mWidth / activity.gridCol;
                par.height = mWidth / activity.gridCol;
            }
            viewHolder.thumbnail.setLayoutParams(par);
            // File.length returns 0 for a missing file, so this catch only handles failures such
            // as a null url or formatBytes throwing.
            try{
                MethodsClass methodsClass = new MethodsClass();
                viewHolder.sizeText.setText(methodsClass.formatBytes(new File(((MediaModel) mGalleryModelList.get(position)).url).length()));
            }catch (Exception e) {
                viewHolder.sizeText.setText("0 byte");
            }
                // Errors from the layout params cast or from Glide are swallowed by the outer
                // catch, so the cell still shows.
                Glide.with(activity).
                        load(((MediaModel) mGalleryModelList.get(position)).url.toString()).
                        placeholder(R.drawable.placeholder).
                        error(R.drawable.placeholder).
                        into(viewHolder.thumbnail);
        }catch (Exception e){

        }

        viewHolder.thumbnail
                .setOnClickListener(new View.OnClickListener() {
                    FFmpegMediaMetadataRetriever retriever;
                    public String MySegmentName;
                    public String vidp;

                    @Override
                    public void onClick(View v) {
                        // Each tap reads the duration from the file again instead of storing it in
                        // the model.
                        if (canOpen) {
                            MediaMetadataRetriever metadataRetriever;
                            long durationMs = 0;
                            String audiocodec = null;
                            String url = ((MediaModel) mGalleryModelList.get(position)).url;

                            // Duration is in milliseconds. If the file can't be read or has no
                            // duration, durationMs stays 0 and the short-video alert appears.
                            try {
                                metadataRetriever = new MediaMetadataRetriever();
                                metadataRetriever.setDataSource(url);
                                String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                // If the duration string is null or not a number, release has
                                // already run; parseLong then throws, and the catch leaves
                                // durationMs at 0 and TotalTime unchanged.
                                metadataRetriever.release();
                                durationMs = Long.parseLong(duration);
                                activity.TotalTime += durationMs;
                            } catch (Exception e) {
                            }

                            // videos shorter than one second are rejected
                            if(durationMs>=1000) {
                                // Clips of a second or longer do nothing here unless the activity
                                // is in AddAudio mode.
                                if (activity.isHalfviewVisibleflag.equals("AddAudio")) {
                                    Log.i("jj", "onClick: j " + durationMs);
                                    audiocodec = "mp3";
                                    if (audiocodec == null) {
                                        Toast.makeText(activity, "You Select Mute Video! Please, Select Valid Video", Toast.LENGTH_SHORT).show();
                                    } else {
                                        canOpen = true;
                                        // Only the file path is passed to AddMusicActivity, under
                                        // the extra key videouri.
                                        Intent i = new Intent(activity, AddMusicActivity.class);
                                        i.putExtra("videouri", url);
                                        activity.startActivity(i);

                                        // The ad is shown after startActivity, so if one has
                                        // loaded it appears over the newly launched screen.
                                        showAdmobInterstitial();
                                    }
                                }
                            }else{
                                alertDialog();
                            }
                        }
                    }
                });
        return view;
    }

    /**
     * Draws 1 to 3 and draws again while the result exceeds the list size: one item always gives
     * 1, two give 1 or 2, and three or more give any of the three.
     */
    public int setIndex() {
        int random = 0;
        do {
            random = new Random().nextInt(3) + 1;
        }
        while (mGalleryModelList.size() < random);
        return random;
    }
}
