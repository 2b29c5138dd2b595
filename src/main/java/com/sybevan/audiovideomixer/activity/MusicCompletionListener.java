/*
 * When the track ends, sets the dialog's play/pause icon back to the play image, so the next tap
 * through PlayPauseClickListener starts playback again.
 */
package com.sybevan.audiovideomixer.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.sybevan.audiovideomixer.R;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    private progressShowActivity activity;
    private ImageView playPauseButton;


    MusicCompletionListener(progressShowActivity target, ImageView buttonPlayPause) {
        playPauseButton = buttonPlayPause;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

        playPauseButton.setBackgroundResource(R.drawable.play_btn);

    }
}
