package com.sybevan.audiovideomixer.activity;

import android.content.Intent;
import android.view.View;

import com.dorsalia.fragmentexample.ActivityViewVideo;

/**
 * Opens the output in ActivityViewVideo, or an audio output (videotomp3) in the music dialog. The
 * path is read from SharedPref at click time.
 */
class VideoOpenClickListener implements View.OnClickListener {
    private progressShowActivity activity;


    VideoOpenClickListener(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void onClick(View v) {
        if ("videotomp3".equals(activity.launchFlag)) {
            activity.dialogMusicPlayer(activity, SharedPref.getPreferencesPath(activity, SharedPref.outputfilepath_string));
            return;
        }
        Intent in = new Intent(activity, ActivityViewVideo.class);
        in.putExtra("videofilename", SharedPref.getPreferencesPath(activity, SharedPref.outputfilepath_string) + "");
        in.putExtra("flag", "video");
        activity.startActivity(in);
    }
}
