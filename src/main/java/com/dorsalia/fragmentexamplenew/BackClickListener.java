/*
 * Click listener for the back image button wired in onCreate; a click finishes the activity it
 * holds.
 */
package com.dorsalia.fragmentexamplenew;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private ActivityOutputFragmentNew activity;

    BackClickListener(ActivityOutputFragmentNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
