/*
 * Opens the trim dialog for the attached audio. It stops both loops, pauses the video, releases a
 * playing overlay player, points the activity's audioPath at element 0's source file and then
 * builds the dialog.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.view.View;

import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;

class EditAudioClickListener implements View.OnClickListener {
    private AddMusicActivity activity;

    EditAudioClickListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.video_control_seek_handler.removeCallbacks(activity.video_view_seek_update);
        activity.audio_control_handler
                .removeCallbacks(activity.control_selected_audio);
        if (activity.selected_video_for_add_audio != null) {
            if (activity.selected_video_for_add_audio.isPlaying())
                activity.selected_video_for_add_audio.pause();
        }
        if (activity.first_audio_medeaplayer != null) {
            if (activity.first_audio_medeaplayer.isPlaying()) {
                activity.first_audio_medeaplayer.pause();
                activity.first_audio_medeaplayer.release();
                activity.first_audio_medeaplayer = null;
            }
        }

        // The untrimmed source path is used, so each edit trims from the full file rather than
        // from an earlier trim output. An empty list makes get(0) throw.
        activity.audioPath = AddAudioStaticMember.listof_add_Audio
                .get(0).getAudio_information().getPath();
        activity.DoneWithselectAudio();

    }
}
