/*
 * Seeks the music dialog's player when the user drags the bar. dialogMusicPlayer sets the bar's
 * max to the duration in milliseconds, so progress is used as the seek position directly.
 */
package com.sybevan.audiovideomixer.activity;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private progressShowActivity activity;


    SeekBarChangeListener(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Changes made by seekUpdation are skipped, so the refresh does not seek the player back.
        if (fromUser) {
            activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
