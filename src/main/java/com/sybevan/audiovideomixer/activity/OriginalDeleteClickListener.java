/*
 * Asks, through deleteAudio, to confirm deleting the input file whose path SharedPref holds; the
 * "Original" label makes the confirm step collapse the input side.
 */
package com.sybevan.audiovideomixer.activity;

import android.view.View;

class OriginalDeleteClickListener implements View.OnClickListener {
    private progressShowActivity activity;


    OriginalDeleteClickListener(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void onClick(View v) {
        activity.deleteAudio(SharedPref.getPreferencesPath(activity, SharedPref.inputfilepath_string), "Original");
    }
}
