/*
 * Handles a tap on the add-audio control. It always stops the activity's seek-bar and audio-sync
 * callbacks and releases any overlay audio player. Only while no audio is attached does it open
 * the audio gallery for a result, reset the play icon and show an interstitial if one has loaded.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.content.Intent;
import android.view.View;

import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.addaudiotovideo.audio.ActivityAudioGallery;
import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;

class AddAudioClickListener implements View.OnClickListener {
    private AddMusicActivity activity;

    AddAudioClickListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.video_control_seek_handler.removeCallbacks(activity.video_view_seek_update);
        activity.audio_control_handler.removeCallbacks(activity.control_selected_audio);
        if (activity.first_audio_medeaplayer != null) {
            activity.first_audio_medeaplayer.release();
            activity.first_audio_medeaplayer = null;
        }
        // The gallery opens only while the shared list is empty. Its result comes back through
        // onActivityResult under REQUEST_FOR_ADD_AUDIO, which builds the range row and swaps the
        // add button for the edit and delete controls.
        if (AddAudioStaticMember.listof_add_Audio.size() <= 0) {
            Intent intent = new Intent(activity,ActivityAudioGallery.class);
            activity.startActivityForResult(intent,activity.REQUEST_FOR_ADD_AUDIO);
            activity.video_play_pause_button.setBackgroundResource(R.drawable.play);
            activity.showAdmobInterstitial();
        }

    }
}
