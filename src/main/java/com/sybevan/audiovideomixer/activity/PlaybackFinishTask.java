/*
 * Turns the progress screen into the result screen. It releases the wake lock, empties the
 * progress file and fills the output details through showVideo. It may also draw the size
 * comparison bars, then hides cancel and status, sets the thumbnail and asks the media scanner to
 * index the output.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;
import com.dorsalia.fragmentexamplenew.ActivityOutputFragmentNew;

/**
 * Runs on the main thread once monitoring ends. ActivityOutputFragmentNew opens only when the job was not
 * cancelled. A failed job has already closed the screen and removed the output: nothing is shown.
 */
class PlaybackFinishTask implements Runnable {
    private ProgressMonitorTask monitor;


    PlaybackFinishTask(ProgressMonitorTask target) {
        monitor = target;
    }

    @Override
    public void run() {
        // A screen that is already finishing gets no updates; its wake lock is then left for
        // onDestroy to release.
        if (monitor.activity.isFinishing())
            return;
        // The job is over, so the screen may turn off again.
        if (monitor.activity.wakeLock.isHeld())
            monitor.activity.wakeLock.release();

        // CancelClickListener clears inappandratingcounter, so only an uncancelled run opens the
        // output screen; both branches empty the progress file and fill the details first.
        if (monitor.activity.inappandratingcounter) {
            monitor.activity.freeFile();
            monitor.activity.showVideo();

            Intent intent = new Intent(monitor.activity, ActivityOutputFragmentNew.class);
            monitor.activity.startActivity(intent);

        } else {
            monitor.activity.freeFile();
            monitor.activity.showVideo();
        }

        // Only when MainActivity.SelectOperation is 3 is the input and output size row filled and
        // shown.
        if (MainActivity.SelectOperation == 3) {
            monitor.activity.sizeInfoLayout.setVisibility(View.VISIBLE);
            monitor.activity.inputSize = progressShowActivity.formatFileSize(SharedPref.getPreferencesPath(monitor.activity, SharedPref.inputfilepath_string));
            monitor.activity.outputSize = progressShowActivity.formatFileSize(SharedPref.getPreferencesPath(monitor.activity, SharedPref.outputfilepath_string));
            monitor.activity.inputSizeText.setText(monitor.activity.inputSize);
            monitor.activity.outputSizeText.setText(monitor.activity.outputSize);
            // Raw byte counts as strings, parsed back to doubles for the width ratio.
            String originalSize = progressShowActivity.fileSizeInBytes(SharedPref.getPreferencesPath(monitor.activity, SharedPref.inputfilepath_string));
            String newSize = progressShowActivity.fileSizeInBytes(SharedPref.getPreferencesPath(monitor.activity, SharedPref.outputfilepath_string));

            // output bar width is scaled by the output/input size ratio
            monitor.activity.inputLayout.getLayoutParams();
            // Screen width times 5 is integer-divided by 13 before the ratio is applied. On a
            // 1080-pixel screen 1080*5/13 = 415, and a 2000000-byte output of a 4000000-byte input
            // gives 415*0.5 = 207 pixels. A zero-length input gives an infinite or NaN ratio,
            // which intValue turns into Integer.MAX_VALUE or 0.
            monitor.activity.outputLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    Double.valueOf(monitor.activity.getWindowManager().getDefaultDisplay().getWidth() * 5 / 13
                            * (Double.parseDouble(newSize) / Double.parseDouble(originalSize))).intValue(),
                    RelativeLayout.LayoutParams.MATCH_PARENT));

        }

        monitor.activity.cancelButton.setVisibility(View.GONE);

        monitor.activity.statusText.setVisibility(View.GONE);

        // An audio output has no frames, so a fixed icon stands in for the thumbnail.
        if ("videotomp3".equals(monitor.activity.launchFlag)) {

            monitor.activity.thumbnailView.setBackgroundResource(R.drawable.audio_icon);
        } else {
            // Any exception while building the 100 by 100 thumbnail is ignored and the previous
            // background stays.
            try {
                monitor.activity.thumbnailView.setBackgroundDrawable(new BitmapDrawable(monitor.activity.getResources(), ThumbnailUtils.extractThumbnail(
                        ThumbnailUtils.createVideoThumbnail(SharedPref.getPreferencesPath(monitor.activity, SharedPref.outputfilepath_string), MediaStore.Video.Thumbnails.MINI_KIND), 100, 100)));
            } catch (Exception e) {

            }

        }

        // Indexing the output lets media apps list it.
        monitor.activity.scanMediaCard(SharedPref.getPreferencesPath(monitor.activity, SharedPref.outputfilepath_string));
    }
}
