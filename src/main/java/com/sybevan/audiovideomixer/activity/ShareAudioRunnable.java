/*
 * Posted by shareAudio: builds an ACTION_SEND intent with an audio type, a subject and a text
 * built from the package name. It attaches the file as EXTRA_STREAM and opens a chooser. The whole
 * body is inside the try, so a missing target app is silently ignored.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Shares the audio file through the FileProvider. Only ActivityNotFoundException is caught.
 */
class ShareAudioRunnable implements Runnable {
    private progressShowActivity activity;
    private String shareFileName;


    ShareAudioRunnable(progressShowActivity target, String shareFile) {
        activity = target;
        shareFileName = shareFile;
    }

    @Override
    public void run() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri shareUri = null;
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Video Mixer");

            shareIntent.setType("audio/mp3");
            String shareText = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            // From API 23 a content Uri from the FileProvider authority is used; older releases
            // get a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shareUri = FileProvider.getUriForFile(activity, "com.di.audiovideomixer.provider", new File(shareFileName));
            } else {
                shareUri = Uri.fromFile(new File(shareFileName));
            }
            // The Uri is also kept on the activity in urishare, and the extra is read back from
            // there.
            activity.urishare = shareUri;
            shareIntent.putExtra(Intent.EXTRA_STREAM, activity.urishare);
            activity.startActivity(Intent.createChooser(shareIntent, "Upload video via:"));
        } catch (ActivityNotFoundException exception) {
        }
    }
}
