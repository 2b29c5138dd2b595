/*
 * Handles the music dialog's close icon: dismisses the dialog, releases the player and stops the
 * seek bar refresh, but only when a dialog was given.
 */
package com.sybevan.audiovideomixer.activity;

import android.app.Dialog;
import android.view.View;

class MusicCloseClickListener implements View.OnClickListener {
    private progressShowActivity activity;
    private Dialog dialog;


    MusicCloseClickListener(progressShowActivity target, Dialog dialogBox) {
        activity = target;
        dialog = dialogBox;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
                // Nulling the field makes seekUpdation stop and makes the next dialogMusicPlayer
                // call build a new player.
                activity.mediaPlayer = null;
            }
            if (activity.seekHandler != null) {
                activity.seekHandler.removeCallbacks(activity.seekUpdateRunnable);
            }
        }
    }
}
