/*
 * Seeks the video when the user drags the position bar. Progress is in ms because the bar's max is
 * the video duration, and programmatic updates from updateVideoViewSeek are skipped through
 * fromUser.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.widget.SeekBar;

class VideoControlSeekListener implements SeekBar.OnSeekBarChangeListener {
    private AddMusicActivity activity;

    VideoControlSeekListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {

    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress,
                                  boolean fromUser) {

        if (fromUser) {
            activity.selected_video_for_add_audio.seekTo(progress);
        }
    }
}
