/*
 * When the video reaches its end, releases the overlay player if it is still playing and resets
 * the play icon. The sync loop keeps polling, but with the video stopped it starts no new overlay.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.media.MediaPlayer;

import com.sybevan.audiovideomixer.R;

class SelectedVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private AddMusicActivity activity;

    SelectedVideoCompletionListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        if (activity.first_audio_medeaplayer != null) {

            if (activity.first_audio_medeaplayer.isPlaying()) {
                activity.first_audio_medeaplayer.release();
                activity.first_audio_medeaplayer = null;
            }
        }
        activity.video_play_pause_button.setBackgroundResource(R.drawable.play);

    }
}
