/*
 * Removes the attached audio. It restores full video volume, stops the sync loop, pauses the video
 * and releases the overlay player. When audio exists, it also empties the shared list, removes the
 * range row and brings back the add button.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.view.View;

import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;

class DeleteAudioClickListener implements View.OnClickListener {
    private AddMusicActivity activity;

    DeleteAudioClickListener(AddMusicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

        if (activity.video_controll_mideaplayer != null) {
            // The volume is set to 99, the highest value the log curve accepts, which gives gain
            // 1.
            activity.all_video_volume = 99;
            float volume;
            volume = (float) (1 - (Math
                    .log(100 - activity.all_video_volume) / Math
                    .log(100)));
            activity.video_controll_mideaplayer.setVolume(volume, volume);

        }
        // The sync callback is removed before the list is cleared, so a pending pass cannot
        // rebuild the overlay in between.
        activity.audio_control_handler
                .removeCallbacks(activity.control_selected_audio);
        activity.selected_video_for_add_audio.pause();
        activity.video_play_pause_button.setBackgroundResource(R.drawable.play);
        if (activity.first_audio_medeaplayer != null) {
            activity.first_audio_medeaplayer.release();
            activity.first_audio_medeaplayer = null;
        }

        if (AddAudioStaticMember.listof_add_Audio.size() > 0) {
            AddAudioStaticMember.listof_add_Audio.clear();
            activity.video_rannge_linerlayout.removeAllViews();
            activity.add_audio_button.setVisibility(View.VISIBLE);
            activity.top_edit_delete_layout
                    .setVisibility(View.INVISIBLE);
        }

    }
}
