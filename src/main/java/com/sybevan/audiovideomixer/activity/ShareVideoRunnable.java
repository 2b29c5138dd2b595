/*
 * Posted by shareVideo: builds an ACTION_SEND intent of type video/mp4 with a subject and a text
 * built from the package name. It attaches the file as EXTRA_STREAM and opens a chooser.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

class ShareVideoRunnable implements Runnable {
    private progressShowActivity activity;
    private String shareFileName;


    ShareVideoRunnable(progressShowActivity target, String shareFile) {
        activity = target;
        shareFileName = shareFile;
    }

    @Override
    public void run() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri shareUri = null;
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Video Mixer");

        shareIntent.setType("video/mp4");
        String shareText = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        // API 23 and up get a content Uri from the FileProvider authority; older releases get a
        // plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareUri = FileProvider.getUriForFile(activity, "com.di.audiovideomixer.provider", new File(shareFileName));
        } else {
            shareUri = Uri.fromFile(new File(shareFileName));
        }
        activity.urishare = shareUri;
        shareIntent.putExtra(Intent.EXTRA_STREAM, activity.urishare);

        // Only the chooser launch is inside the try, so building the Uri has no handler here.
        try {
            activity.startActivity(Intent.createChooser(shareIntent, "Upload video via:"));
        } catch (ActivityNotFoundException exception) {
        }
    }
}
