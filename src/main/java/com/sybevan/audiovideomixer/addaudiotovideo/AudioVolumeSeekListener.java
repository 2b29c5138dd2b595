package com.sybevan.audiovideomixer.addaudiotovideo;

import android.widget.SeekBar;

import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;

/**
 * Volume slider of the trim dialog. It changes the preview gain and the stored audio volume.
 */
class AudioVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private AddMusicActivity activity;

    AudioVolumeSeekListener(AddMusicActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {


    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {

            // Same log curve, for example progress 90 gives gain 0.5, and 100 is clamped to 99 so
            // it stays finite. An empty list or a null preview player ends in the catch.
            if (progress == 100)
                progress = 99;
            activity.seek_audioVolume = (float) (1 - (Math.log(100 - progress) / Math
                    .log(100)));
            activity.editbutton_audio_medeaplayer.setVolume(activity.seek_audioVolume,
                    activity.seek_audioVolume);
            AddAudioStaticMember.listof_add_Audio.get(0)
                    .setAudioVolume(progress);
        } catch (Exception e) {
        }

    }
}
