/*
 * Cleans up when the music dialog is cancelled, for example with back: stops and releases the
 * player, removes the pending seek refresh, and nulls the player so the next dialog makes a new
 * one.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.DialogInterface;

class MusicDialogCancelListener implements DialogInterface.OnCancelListener {
    private progressShowActivity activity;


    MusicDialogCancelListener(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {

            if (activity.mediaPlayer != null) {
                // stop throws in states where release still works, e.g. after a failed prepare
                try {
                    activity.mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                activity.mediaPlayer.release();
                // Removing the callback here ends the seekUpdation loop; it would also stop on its
                // own once the field is null.
                activity.seekHandler.removeCallbacks(activity.seekUpdateRunnable);
                activity.mediaPlayer = null;
            }

        } catch (Exception e) {
            // Any other failure is only logged, and fields not reached before it stay as they
            // were.
            e.printStackTrace();
        }

    }
}
