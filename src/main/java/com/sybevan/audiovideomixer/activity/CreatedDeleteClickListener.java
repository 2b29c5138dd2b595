/*
 * Asks, through progressShowActivity.deleteAudio, to confirm deleting the output file whose path
 * SharedPref holds at click time, labelled "Created".
 */
package com.sybevan.audiovideomixer.activity;

import android.view.View;

class CreatedDeleteClickListener implements View.OnClickListener {
    private progressShowActivity activity;


    CreatedDeleteClickListener(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void onClick(View v) {
        activity.deleteAudio(SharedPref.getPreferencesPath(activity, SharedPref.outputfilepath_string), "Created");
    }
}
