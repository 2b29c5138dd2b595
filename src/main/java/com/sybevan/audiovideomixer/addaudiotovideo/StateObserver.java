/*
 * Handler that follows the trim preview. While playflag is set, each message moves playRangeBar's
 * max thumb and the middle label to the preview position. At or past the range max, it pauses,
 * rewinds to the range min and clears playflag. startVideoProgressObserving sends the first
 * message, and alreadyStarted blocks a second start until that message is handled.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sybevan.audiovideomixer.R;

class StateObserver extends Handler {

    private AddMusicActivity activity;
    private Runnable observerWork;
    private boolean alreadyStarted = false;

    StateObserver(AddMusicActivity activity) {
        this.activity = activity;
    }

    final void startVideoProgressObserving() {
        if (!alreadyStarted) {
            alreadyStarted = true;
            sendEmptyMessage(0);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The guard is cleared first so that a later start call can send a new message.
        alreadyStarted = false;
        if (activity.playflag) {

            activity.playRangeBar.setSelectedMaxValue(activity.editbutton_audio_medeaplayer
                    .getCurrentPosition());
            activity.playRangeBar.setVisibility(View.INVISIBLE);

            if (activity.editbutton_audio_medeaplayer.isPlaying()
                    && activity.editbutton_audio_medeaplayer.getCurrentPosition() < (Integer) activity.rangeSeekBar
                    .getSelectedMaxValue()) {
                // observerWork is never assigned in this class, so the posted message carries no
                // runnable and is handled again by handleMessage after 100 ms.
                postDelayed(observerWork, 100);
                activity.playRangeBar
                        .setVisibility(View.VISIBLE);
                activity.textViewMid.setText(""
                        + activity.util.milliSecondsToTimer((Integer) activity.playRangeBar
                        .getSelectedMaxValue()));
            } else {

                // playflag is known to be true here, so this branch always runs once playback has
                // stopped or passed the range max.
                if (activity.editbutton_audio_medeaplayer.isPlaying() || activity.playflag) {
                    activity.editbutton_audio_medeaplayer.pause();
                    activity.dialogBtnPlay.setBackgroundResource(R.drawable.play_icon);
                    activity.editbutton_audio_medeaplayer.seekTo(
                            (Integer) activity.rangeSeekBar.getSelectedMinValue());
                    activity.playRangeBar.setSelectedMinValue(activity.rangeSeekBar.getSelectedMinValue());
                    activity.playRangeBar.setVisibility(View.INVISIBLE);
                    activity.playflag = false;
                }

            }
        }
    }
}
