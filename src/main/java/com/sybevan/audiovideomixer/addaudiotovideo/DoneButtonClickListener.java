/*
 * Handles the done button. With audio attached, it pauses playback, releases both audio players
 * and builds a dialog with two processing modes. Confirming the dialog fills an input map for
 * AddAudioWithVideoProcess, starts that service and opens the progress screen. The dialog is shown
 * only when the audio window spans more than 2 ms; otherwise, or with no audio, a toast appears.
 * The mode is kept in the activity's check_selected_or_not_selected, which the two select
 * listeners set by reaching the activity through this listener.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.progressShowActivity;
import com.sybevan.audiovideomixer.addaudiotovideo.Process.AddAudioWithVideoProcess;
import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;

import java.util.HashMap;

class DoneButtonClickListener implements View.OnClickListener {
    /**
     * Package-visible so the select listeners can reach the activity through this owner.
     */
    final AddMusicActivity activity;
    DoneButtonClickListener(AddMusicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The interstitial is shown, if loaded, before any check, so it can appear even with no
        // audio attached.
        activity.showAdmobInterstitial();
        Toast toast = null;
        if (AddAudioStaticMember.listof_add_Audio.size() > 0) {
            final Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.selected_part_option_layout);

            // Playback stops before the dialog appears. The released overlay is rebuilt by the
            // sync pass on the next play.
            try {
                if (activity.selected_video_for_add_audio != null) {
                    activity.selected_video_for_add_audio.pause();
                    activity.video_play_pause_button
                            .setBackgroundResource(R.drawable.play);
                }
                if (activity.first_audio_medeaplayer != null) {
                    activity.first_audio_medeaplayer.pause();
                    activity.first_audio_medeaplayer.release();
                    activity.first_audio_medeaplayer = null;
                }

                if(activity.editbutton_audio_medeaplayer!=null)
                {
                    activity.editbutton_audio_medeaplayer.pause();
                    activity.editbutton_audio_medeaplayer.release();
                    activity.editbutton_audio_medeaplayer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each opening starts in mode 1, whatever was chosen the previous time.
            activity.check_selected_or_not_selected = 1;

            LinearLayout select_selceted_player_linerlayout = (LinearLayout) dialog
                    .findViewById(R.id.iv_selected_part_option_selected_part_linerlayout);

            LinearLayout select_unselected_video_linerlayout = (LinearLayout) dialog
                    .findViewById(R.id.iv_selected_part_option_selected_unselecte_part_linerlayout);

            TextView select_view_part_textView = (TextView) dialog
                    .findViewById(R.id.iv_selected_part_option_selected_part_textView);
            TextView selectedUnselected_view_part_textView = (TextView) dialog
                    .findViewById(R.id.iv_selected_part_option_selected_unselecte_part_textView);

            Button done_for_selected_mode_Button = (Button) dialog
                    .findViewById(R.id.btn_crop_layout_done);
            Button cancel_for_selected_mode_Button = (Button) dialog
                    .findViewById(R.id.btn_crop_layout_cancel);

            // When the audio covers the whole video, from 0 to within 500 ms of its end, the
            // second option is hidden and only mode 1 can be chosen.
            if(AddAudioStaticMember.listof_add_Audio.size()>0){
                if(AddAudioStaticMember.listof_add_Audio.get(0).getVideoStartTimeofAudio()==0&&
                        AddAudioStaticMember.listof_add_Audio.get(0).getVideoEndTimeofAudio()>=(activity.video_duration-500))
                { select_unselected_video_linerlayout.setVisibility(View.GONE);}

            }

            activity.selectedOptionText = selectedUnselected_view_part_textView;
            activity.unselectedOptionText = select_view_part_textView;
            select_selceted_player_linerlayout
                    .setOnClickListener(new SelectSelectedPartListener(this));
            // The second pair of assignments is the one that stays: selectedOptionText is the
            // first option's text and unselectedOptionText the second's, so each select listener
            // turns its own option green.
            activity.selectedOptionText = select_view_part_textView;
            activity.unselectedOptionText = selectedUnselected_view_part_textView;
            select_unselected_video_linerlayout
                    .setOnClickListener(new SelectUnselectedPartListener(this));
            done_for_selected_mode_Button
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            activity.showAdmobInterstitial();
                            // Both loops are stopped and the players released before the service
                            // starts.
                            activity.releaseHandlers();
                            // Mode 2 sends flag not_trim and mode 1 sends flag trim. Apart from
                            // mode 1's extra size check, both branches build the same map.
                            if (activity.check_selected_or_not_selected != 1) {
                                activity.releaseHandlers();
                                Intent iaudio_attach = new Intent(activity,
                                        AddAudioWithVideoProcess.class);

                                // The audio input is element 0's trimmed path, which the trim
                                // dialog sets when it shortens the clip.
                                String audiopath = (AddAudioStaticMember.listof_add_Audio
                                        .get(0).getTrimed_audio_path());

                                String video_url = (AddAudioStaticMember.video_url);

                                // Numbers travel as decimal strings, so a volume of 75 becomes
                                // "75".
                                String audio_volume = AddAudioStaticMember.listof_add_Audio
                                        .get(0).getAudioVolume()
                                        + "";

                                String video_volume = (AddAudioStaticMember.listof_add_Audio
                                        .get(0).getVideoVolume() + "");

                                String start_time = (AddAudioStaticMember.listof_add_Audio
                                        .get(0).getVideoStartTimeofAudio() + "");
                                String end_time = (AddAudioStaticMember.listof_add_Audio
                                        .get(0).getVideoEndTimeofAudio() + "");

                                // The output name carries the current time in ms, so each run
                                // writes a new mp4 path.
                                String outputpath = AddAudioStaticMember.getAudioPath("video" + System.currentTimeMillis(), "mp4");

                                // Paths and duration are stored and the result flags reset before
                                // the service is started.
                                activity.SetFlagsandDurationForProcessActivity(video_url, outputpath);

                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("audio_inputpath", audiopath);
                                hashMap.put("video_inputpath", video_url);
                                hashMap.put("audio_volume", audio_volume);
                                // video_volume carries the level outside the audio window and
                                // selected_video_volume the level inside it. Both are seek values
                                // from 0 to 100.
                                hashMap.put("video_volume", "" + activity.unselected_video_volume);
                                hashMap.put("selected_video_volume", "" + activity.selected_video_volume);

                                // The window bounds are sent in ms from the start of the video.
                                hashMap.put("audio_start_time", start_time);
                                hashMap.put("audio_end_time", end_time);
                                hashMap.put("video_outputpath", outputpath);
                                hashMap.put("flag", "not_trim");
                                // The whole map travels as a single serializable extra under
                                // input_data.
                                iaudio_attach.putExtra("input_data", hashMap);

                                activity.startService(iaudio_attach);

                                Intent processActivityIntent = new Intent(activity,
                                        progressShowActivity.class);
                                // NEW_TASK is added, and the progress screen receives
                                // Fragment_AddAudio under the flag extra.
                                processActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                processActivityIntent.putExtra("flag", "Fragment_AddAudio");
                                activity.startActivity(processActivityIntent);
                                dialog.dismiss();
                            } else {
                                // Mode 1 builds the map only while audio is still attached.
                                // Otherwise nothing starts and the dialog stays open.
                                if (AddAudioStaticMember.listof_add_Audio.size() > 0) {
                                    Intent iaudio_attach = new Intent(
                                            activity,
                                            AddAudioWithVideoProcess.class);

                                    String audiopath = (AddAudioStaticMember.listof_add_Audio
                                            .get(0).getTrimed_audio_path());

                                    String video_url = (AddAudioStaticMember.video_url);

                                    String audio_volume = AddAudioStaticMember.listof_add_Audio
                                            .get(0).getAudioVolume()
                                            + "";

                                    String video_volume = (AddAudioStaticMember.listof_add_Audio
                                            .get(0).getVideoVolume() + "");

                                    String start_time = (AddAudioStaticMember.listof_add_Audio
                                            .get(0).getVideoStartTimeofAudio() + "");

                                    String end_time = (AddAudioStaticMember.listof_add_Audio
                                            .get(0).getVideoEndTimeofAudio() + "");

                                    String outputpath = (AddAudioStaticMember.getAudioPath("video"+ System.currentTimeMillis(), "mp4"));

                                    activity.SetFlagsandDurationForProcessActivity(video_url, outputpath);

                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("audio_inputpath", audiopath);
                                    hashMap.put("video_inputpath", video_url);
                                    hashMap.put("audio_volume", audio_volume);
                                    hashMap.put("video_volume", "" + activity.unselected_video_volume);
                                    hashMap.put("selected_video_volume", "" + activity.selected_video_volume);

                                    hashMap.put("audio_start_time", start_time);
                                    hashMap.put("audio_end_time", end_time);
                                    hashMap.put("video_outputpath", outputpath);
                                    // The only value in this map that differs from mode 2.
                                    hashMap.put("flag", "trim");
                                    iaudio_attach.putExtra("input_data", hashMap);

                                    activity.startService(iaudio_attach);

                                    Intent processActivityIntent = new Intent(activity,
                                            progressShowActivity.class);
                                    processActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    processActivityIntent.putExtra("flag", "Fragment_AddAudio");
                                    activity.startActivity(processActivityIntent);

                                    dialog.dismiss();
                                }
                            }

                        }
                    });
            // Cancel only closes the dialog. The released players are rebuilt later by playback.
            cancel_for_selected_mode_Button
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
            // Outside taps do not close the dialog, but the back key does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            // The window length in ms must exceed 2: start 1000 and end 1002 give 2, which shows
            // the wrong-clip toast instead of the dialog. The dialog and its listeners are built
            // in either case.
            if ((AddAudioStaticMember.listof_add_Audio.get(0)
                    .getVideoEndTimeofAudio() - AddAudioStaticMember.listof_add_Audio
                    .get(0).getVideoStartTimeofAudio()) > 2) {
                dialog.show();
            } else {
                toast = Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.audio_cliped_wrong), Toast.LENGTH_LONG);
                toast.show();
            }
        } else {
            // With no audio, only this toast appears, although the interstitial may already have
            // been shown above.
            toast = Toast.makeText(activity, "Please Select Audio First...",
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
