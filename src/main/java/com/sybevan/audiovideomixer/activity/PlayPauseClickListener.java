/*
 * Toggles playback in the music dialog: pauses and shows the play icon while playing, otherwise
 * starts and shows the pause icon.
 */
package com.sybevan.audiovideomixer.activity;

import android.view.View;
import android.widget.ImageView;

import com.sybevan.audiovideomixer.R;

class PlayPauseClickListener implements View.OnClickListener {
    private progressShowActivity activity;
    private ImageView playPauseButton;


    PlayPauseClickListener(progressShowActivity target, ImageView buttonPlayPause) {
        activity = target;
        playPauseButton = buttonPlayPause;
    }

    @Override
    public void onClick(View arg0) {
        // Errors, such as a null or unprepared player, are only logged; the icon is set before the
        // call, so it may change even when pause or start fails.
        try {
            if (activity.mediaPlayer.isPlaying()) {
                playPauseButton.setBackgroundResource(R.drawable.play_btn);
                activity.mediaPlayer.pause();

            } else {
                playPauseButton.setBackgroundResource(R.drawable.pause_btn);
                activity.mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
