package com.sybevan.audiovideomixer.activity;

import android.view.View;

/**
 * Shares the output recorded in SharedPref: an audio output (videotomp3) as audio, any other as
 * video.
 */
class ShareClickListener implements View.OnClickListener {
    private progressShowActivity activity;


    ShareClickListener(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void onClick(View v) {
        String path = SharedPref.getPreferencesPath(activity, SharedPref.outputfilepath_string);
        if ("videotomp3".equals(activity.launchFlag)) {
            activity.shareAudio(path);
        } else {
            activity.shareVideo(path);
        }
    }
}
