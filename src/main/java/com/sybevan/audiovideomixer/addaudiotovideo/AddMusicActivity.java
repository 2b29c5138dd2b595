/*
 * Plays one chosen video and lets the user attach a single audio track, place it over a time
 * window of the video, trim it, set volumes and pass everything to background processing services.
 * The chosen audio lives in the shared list AddAudioStaticMember.listof_add_Audio, and the code
 * here reads and writes only element 0. Two main-thread loops drive playback: one re-posts
 * video_view_seek_update every 500 ms to move the position bar, and the other re-posts
 * control_selected_audio every 200 ms to start or stop the overlay player as the video enters or
 * leaves the audio window. Package-private fields are shared with the listener classes in this
 * package, which read and release the same players.
 */
package com.sybevan.audiovideomixer.addaudiotovideo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;
import com.sybevan.audiovideomixer.activity.SharedPref;
import com.sybevan.audiovideomixer.addaudiotovideo.Process.TrimAudioProcess;
import com.sybevan.audiovideomixer.addaudiotovideo.audio.Utilities;
import com.sybevan.audiovideomixer.addaudiotovideo.audioseekcutter.RangeSeekBar;
import com.sybevan.audiovideomixer.addaudiotovideo.audioseekcutter.RangeSeekBarPlay;
import com.sybevan.audiovideomixer.addaudiotovideo.broadcast.AddAudioWithVideoBroadcast;
import com.sybevan.audiovideomixer.addaudiotovideo.broadcast.TrimAudioBroadcast;
import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;
import com.sybevan.audiovideomixer.addaudiotovideo.util.SelectedAudioSongList;
import com.sybevan.audiovideomixer.addaudiotovideo.videorangeseekbar.MediaModel;
import com.sybevan.audiovideomixer.addaudiotovideo.videorangeseekbar.WindowedSeekBar;
import com.sybevan.audiovideomixer.seekbar.MvideoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class AddMusicActivity extends Activity {
	/**
	 * Screen width in pixels, read in onCreate. It sets both sides of the square video area and,
	 * less 25 dp, the width of the video range bar.
	 */
	private int width;
	private int height;
	private RelativeLayout video_view_layout;
	SeekBar video_control_seekbar;
	RelativeLayout add_audio_button;
	private ImageButton edit_audio_button, delete_audio_button;
	private TextView video_start_time;
	TextView video_end_time;
	LinearLayout video_rannge_linerlayout, top_edit_delete_layout;
	/**
	 * Video length in ms, set only once the player is prepared. Until then it is zero, so range
	 * checks and row creation before preparation see a zero-length video.
	 */
	long video_duration;
	Button video_play_pause_button;
	private ImageButton done, setting;
	private String video_url;
	MvideoView selected_video_for_add_audio;// first

	// audio-start-code
	private Intent intent_from_video_gallery;
	/**
	 * Request code passed to the audio gallery. onActivityResult builds the range row only when
	 * the returned code matches it.
	 */
	int REQUEST_FOR_ADD_AUDIO = 100;// request code

	private TextView audio_song_title;// for song title

	private TextView musicTitle;

	// video-start-and-audio-start-amd-seekbar Manage
	MediaPlayer video_controll_mideaplayer;

	private View.OnClickListener add_audio_button_listner = new AddAudioClickListener(
			this);

	/**
	 * Volume fields hold seek bar progress from 0 to 100. The log curve used below maps 0 to
	 * silence and 99 to full volume, and 100 makes it divide by log(0), so 100 is clamped to 99
	 * before use.
	 */
	int all_video_volume = 100;

	private int audioVolume = 100;

	/**
	 * Main-thread handler that runs control_selected_audio. Each run re-posts itself after 200 ms
	 * until removeCallbacks stops it.
	 */
	Handler audio_control_handler = new Handler();

	private SeekBar.OnSeekBarChangeListener audio_volume_seek_listner = new AudioVolumeSeekListener(
			this);

	/**
	 * Processing mode chosen in the done dialog: 1 for the first option and 2 for the second.
	 * DoneButtonClickListener resets it to 1 each time, sends flag trim for 1 and sends not_trim
	 * otherwise.
	 */
	short check_selected_or_not_selected = 1;

	Runnable control_selected_audio = new ControlSelectedAudioRunnable(this);

	private View.OnClickListener delete_audio_button_listner = new DeleteAudioClickListener(
			this);

	private View.OnClickListener done_button_listner = new DoneButtonClickListener(
			this);

	private View.OnClickListener edit_audio_button_listner = new EditAudioClickListener(
			this);

	/**
	 * Preview player for the trim dialog. It is recreated each time the dialog opens and each time
	 * preview play starts, and it is released by cancel, done, onPause and releaseHandlers.
	 */
	MediaPlayer editbutton_audio_medeaplayer = null;
	private ProgressDialog progressDialog;

	/**
	 * Overlay player that plays the trimmed audio in step with the video. It is null whenever the
	 * sync pass has left the audio window, and it is released, not kept, on pause.
	 */
	MediaPlayer first_audio_medeaplayer = null;

	/**
	 * Gain from 0 to 1 for the trim preview, written by AudioVolumeSeekListener and applied each
	 * time preview play starts. It starts at full gain.
	 */
	float seek_audioVolume = 1;

	private MediaPlayer.OnCompletionListener selected_video_complete_listner = new SelectedVideoCompletionListener(
			this);
	// Seekbar-Volume-id........
	private SeekBar seek_selected_part_volume,
			seek_unselected_part_volume, seek_all_part_volume;
	/**
	 * Labels of the two options in the done dialog. DoneButtonClickListener assigns them and the
	 * select listeners recolor them.
	 */
	TextView selectedOptionText, unselectedOptionText;
	/**
	 * Video volume while the audio window plays. unselected_video_volume applies outside the
	 * window. Both hold seek values from 0 to 100, and each is clamped to 99 before it reaches the
	 * log curve.
	 */
	int selected_video_volume = 100;

	int unselected_video_volume = 100;

	Utilities util = new Utilities();
	/**
	 * Handler that moves the trim preview's progress bar. performDialogPlayClick starts it and
	 * dialog cancel clears its pending messages.
	 */
	public StateObserver videoStateObserver = new StateObserver(this);
	/**
	 * Runs video_view_seek_update, which calls updateVideoViewSeek, and that call re-posts the
	 * update every 500 ms.
	 */
	Handler video_control_seek_handler = new Handler();

	private SeekBar.OnSeekBarChangeListener video_control_seek_listner = new VideoControlSeekListener(
			this);

	private InterstitialAd mInterstitialAdMob;

	private ImageButton back_button;

	/**
	 * Loads the video path into the view. Once the view is prepared, it keeps the view's
	 * MediaPlayer, applies the overall volume, sizes the position bar, stores the duration locally
	 * and in the shared class, fills the end-time label and sets the range bounds.
	 */
	private void controlVideo(VideoView video_view, final String videoPath) {

		video_view.setVideoPath(videoPath);

		video_view
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer vediomediaplayer) {

						float volume;
						// Every later setVolume on the video goes through this reference, so
						// volume changes made before preparation have no player to act on.
						video_controll_mideaplayer = vediomediaplayer;

						if (all_video_volume == 100)
							all_video_volume = 99;
						// Worked values: all_video_volume 90 gives 1 - ln 10 / ln 100 = 0.5, 50
						// gives about 0.15, and 0 gives silence.
						volume = (float) (1 - (Math
								.log(100 - all_video_volume) / Math
								.log(100)));
						video_controll_mideaplayer.setVolume(volume, volume);

						video_control_seekbar.setMax(video_controll_mideaplayer
								.getDuration());

						video_duration = video_controll_mideaplayer
								.getDuration();

						AddAudioStaticMember.add_audio_video_duration = video_duration;

						// floor and ceiling bound the video range bar in ms. viewCreation divides
						// thumb values by ceiling, so the row should be built only after this
						// runs.
						floor = 0;
						ceiling = video_duration;
						video_end_time
								.setText(AddAudioStaticMember
										.getTimeForTrackFormat((int) video_duration));

					}
				});

	}// end controlvideo()

	/**
	 * Binds the screen's views to fields. onCreate performs the same lookups directly.
	 */
	private void initilizeVariable() {
		selected_video_for_add_audio = (MvideoView) this
				.findViewById(R.id.iv_final_activity_video_seekbar);
		video_play_pause_button = (Button) this
				.findViewById(R.id.iv_add_audio_activity_play_button);

		video_view_layout = (RelativeLayout) this
				.findViewById(R.id.iv_add_audio_activity_video_view_layout);
		video_control_seekbar = (SeekBar) this
				.findViewById(R.id.iv_add_audio_activity_seekbar_height_seekbar);

		add_audio_button = (RelativeLayout) this
				.findViewById(R.id.iv_add_audio_activity_add_audio);
		edit_audio_button = (ImageButton) this
				.findViewById(R.id.iv_add_audio_activity_edit_audio);
		delete_audio_button = (ImageButton) this
				.findViewById(R.id.iv_add_audio_activity_audio_delete);
		video_start_time = (TextView) this
				.findViewById(R.id.iv_add_audio_vedio_time_text);

		video_end_time = (TextView) this
				.findViewById(R.id.iv_add_audio_vedio_end_time_text);
		video_rannge_linerlayout = (LinearLayout) this
				.findViewById(R.id.iv_add_audio_activity_audio_range_seekbar_parent_linerlayout);
		done = (ImageButton) this
				.findViewById(R.id.iv_add_audio_activity_done_button);
		setting = (ImageButton) this
				.findViewById(R.id.iv_add_audio_activity_setting_button);

		top_edit_delete_layout = (LinearLayout) this
				.findViewById(R.id.iv_add_audio_activity_top_edit_delete_layout);
		audio_song_title = (TextView) this
				.findViewById(R.id.iv_add_audio_activity_audio_live_name);

		back_button = (ImageButton) findViewById(R.id.iv_add_audio_activity_back);

	}

	//admob
	final void loadAdmobAd(){
		// Requests a fresh interstitial. It is called at startup and again from the ad listener
		// each time an ad closes.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAdMob.loadAd(adRequest);

	}

	//playflag...
	boolean playflag;
	/**
	 * User-adjustable trim range over the audio, in ms from 0 to the preview player's duration.
	 */
	RangeSeekBar rangeSeekBar;
	/**
	 * Disabled bar drawn with the range bar. Its max thumb follows the preview position while the
	 * preview plays.
	 */
	RangeSeekBarPlay playRangeBar;
	/**
	 * Trim bounds in ms. They are loaded from element 0 when the dialog opens, updated by the
	 * range listener, and written back to element 0 only by done.
	 */
	int startTime;
	int endTime;
	TextView textViewLeft;
	TextView textViewMid;
	TextView textViewRight;
	Button dialogBtnCancel;
	Button dialogBtnDone;
	Button dialogBtnPlay;
	/**
	 * floor and ceiling are 0 and video_duration after preparation. The row listener uses them to
	 * turn thumb percentages into video times.
	 */
	double floor ;
	double ceiling;
	TextView videorage_leftthum_time;
	TextView videorage_rightthum_time;
	//on dialog play button clicked....
	final void performDialogPlayClick()
	{
		// Toggles the trim preview. When playflag is set, it pauses, rewinds to the range start
		// and hides the progress bar. Otherwise it rebuilds the preview player from audioPath,
		// plays from the range start at the current preview gain and starts the progress observer.
		if(playflag)
		{
			playflag = false;
			editbutton_audio_medeaplayer.pause();
			editbutton_audio_medeaplayer.seekTo((Integer) rangeSeekBar.getSelectedMinValue());
			dialogBtnPlay.setBackgroundResource(R.drawable.play_icon);
			playRangeBar.setVisibility(View.INVISIBLE);
		}
		else
		{
			playflag = true;
			if(editbutton_audio_medeaplayer!=null)
			{
				editbutton_audio_medeaplayer.release();
				editbutton_audio_medeaplayer=null;

			}

			// The player is prepared synchronously, so the seek and start below act on a player
			// that is already set up.
			editbutton_audio_medeaplayer = new MediaPlayer();
			try{
				editbutton_audio_medeaplayer.setDataSource(audioPath.toString());
				editbutton_audio_medeaplayer.prepare();

			}
			catch(Exception e){}

			editbutton_audio_medeaplayer.seekTo((Integer) rangeSeekBar.getSelectedMinValue());
			editbutton_audio_medeaplayer.start();
			editbutton_audio_medeaplayer.setVolume(seek_audioVolume, seek_audioVolume);
			// Seeds the progress thumb at the start position. StateObserver then moves it every
			// 100 ms until the range max is reached.
			playRangeBar.setSelectedMaxValue(editbutton_audio_medeaplayer.getCurrentPosition());
			videoStateObserver.startVideoProgressObserving();
			dialogBtnPlay.setBackgroundResource(R.drawable.pauze_icon);

		}

	} 

	//For click on video view....
	final void performVideoViewClick(MvideoView video, Button playPauseButton)
	{float volume;
	// Toggles playback from either the video area or the play button. The video volume is first
	// reset from all_video_volume, because the sync pass may have left it at the selected or
	// unselected level.
	if(video_controll_mideaplayer!=null)
	{
		// An untouched default of 100 is clamped to 99, which the curve below maps to full volume.
		if(all_video_volume==100)
			all_video_volume = 99;
		volume = (float) (1 - (Math
				.log(100 - all_video_volume) / Math
				.log(100)));
		video_controll_mideaplayer.setVolume(volume, volume);

	}

	if(video.isPlaying())
	{
		video.pause();
		// A playing overlay is released rather than paused. The next sync pass then rebuilds it
		// and seeks it to match the video position.
		if(AddAudioStaticMember.listof_add_Audio.size()>0)
		{
			if(first_audio_medeaplayer!=null)
			{
				if(first_audio_medeaplayer.isPlaying())
				{
					first_audio_medeaplayer.pause();
					first_audio_medeaplayer.release();
					first_audio_medeaplayer=null;
				}
			}			
		}
		playPauseButton.setBackgroundResource(R.drawable.play);
	}
	else
	{
		video.start();
		// Starts the 500 ms position loop and, when audio is attached, the 200 ms sync loop. With
		// no audio, any pending sync callback is dropped.
		updateVideoViewSeek(); 
		if (AddAudioStaticMember.listof_add_Audio.size() > 0) {
			runTimeAudioControl();
		} else {
			audio_control_handler.removeCallbacks(control_selected_audio);
		}
		playPauseButton.setBackgroundResource(R.drawable.pause_btn);
	}


	}//end of method

	//remove handler and realease resourse....
	final void releaseHandlers(){
		// Both loops are removed before the players are released, so a pending sync pass cannot
		// recreate the overlay afterwards. Called from onDestroy and the done dialog.
		video_control_seek_handler.removeCallbacks(video_view_seek_update);
		audio_control_handler.removeCallbacks(control_selected_audio);
		if(first_audio_medeaplayer!=null)
		{
			first_audio_medeaplayer.release();
			first_audio_medeaplayer=null;

		}
		
		if(editbutton_audio_medeaplayer!=null)
		{
			editbutton_audio_medeaplayer.release();
			editbutton_audio_medeaplayer=null;
		}
	}


	/**
	 * Last overall video volume from a volume bar, stored after clamping to 99.
	 */
	int video_volume_class = 100;

	/**
	 * Sets the overall video volume on the log curve and copies the value into element 0 when
	 * audio exists. A video player that is still null before preparation ends in the catch.
	 */
	private SeekBar.OnSeekBarChangeListener video_volume_seek_listner = new SeekBar.OnSeekBarChangeListener() {
		private float videoVolume = (float) 0.0;

		@Override
		public void onStopTrackingTouch(SeekBar seek_video_volume_seekbar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seek_video_volume_seekbar) {

		}

		@Override
		public void onProgressChanged(SeekBar seek_video_volume_seekbar,
									  int progress_value, boolean userChaged) {
			try {
				if (progress_value == 100)
					progress_value = 99;
				video_volume_class = progress_value;

				videoVolume = (float) (((1 - (Math
						.log(100 - progress_value) / Math
						.log(100)))));
				video_controll_mideaplayer.setVolume(videoVolume,videoVolume);
				if(AddAudioStaticMember.listof_add_Audio.size()>0)
					AddAudioStaticMember.listof_add_Audio.get(0).setVideoVolume(progress_value);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};

	/**
	 * Opens the volume dialog from the settings button.
	 */
	private View.OnClickListener volume_setting = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showVolumeDialog();

		}
	};

	//control video in video view....
	Runnable video_view_seek_update = new VideoViewSeekUpdateRunnable(this);

	/**
	 * Path of the untrimmed source audio used by the trim dialog. EditAudioClickListener sets it
	 * from element 0 before it calls DoneWithselectAudio.
	 */
	String audioPath;



	/**
	 * The open trim dialog. Cancel sets it and its buttons to null.
	 */
	Dialog dialog;

	/**
	 * Method to show Dialog
	 */
	public void DoneWithselectAudio() {
		// Builds the trim dialog for audio element 0. audioPath must already be set, as
		// EditAudioClickListener does.
		dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.crop_dialog);
		// The trim bounds start from element 0's stored start and end, so reopening the dialog
		// shows the last saved range.
		startTime = (int) AddAudioStaticMember.listof_add_Audio.get(0).getAudioStartTime();
		endTime = (int) AddAudioStaticMember.listof_add_Audio.get(0).getAudioEndTime();

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.show();
		video_play_pause_button.setBackgroundResource(R.drawable.play);
		dialogBtnCancel = (Button) dialog
				.findViewById(R.id.btn_crop_layout_cancel);

		dialogBtnDone = (Button) dialog
				.findViewById(R.id.btn_crop_layout_done);
		dialogBtnPlay = (Button) dialog
				.findViewById(R.id.btn_crop_layout_play);
		// The volume bar starts at element 0's saved audio volume. Its listener sets the preview
		// gain and stores the new value back on element 0.
		final SeekBar vollumsearBar = (SeekBar) dialog.findViewById(R.id.audio_crop_volluem_sear);
		vollumsearBar.setMax(100);
		vollumsearBar.setProgress(AddAudioStaticMember.listof_add_Audio.get(0).getAudioVolume());
		vollumsearBar.setOnSeekBarChangeListener(audio_volume_seek_listner);
		// Any earlier preview player is released before a new one is prepared. The new player's
		// duration sizes both range bars in seekLayout.
		if (editbutton_audio_medeaplayer != null) {
			editbutton_audio_medeaplayer.release();
			editbutton_audio_medeaplayer = null;
		}

		editbutton_audio_medeaplayer = new MediaPlayer();
		try {
			editbutton_audio_medeaplayer.setDataSource(audioPath.toString());
			editbutton_audio_medeaplayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// seekLayout replaces earlier bars with new ones spanning 0 to this duration, with
		// startTime to endTime selected.
		seekLayout(startTime, endTime, editbutton_audio_medeaplayer.getDuration(), dialog);

		dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel drops the preview player and the view references and clears pending
				// observer messages. Element 0's trim bounds stay as they were.
				if (editbutton_audio_medeaplayer != null) {
					editbutton_audio_medeaplayer.release();
					editbutton_audio_medeaplayer = null;
				}
				dialog.dismiss();
				dialog = null;
				dialogBtnCancel = null;
				dialogBtnDone = null;
				dialogBtnPlay = null;
				playflag = false;
				videoStateObserver.removeCallbacksAndMessages(null);
			}
		});

		dialogBtnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chosen range is written to element 0 before it is validated, so a range that
				// is too short is still stored.
				SelectedAudioSongList temp= AddAudioStaticMember.listof_add_Audio.get(0);
				temp.setAudioStartTime(startTime);
				temp.setAudioEndTime(endTime);

				if (editbutton_audio_medeaplayer != null) {
					editbutton_audio_medeaplayer.release();
					editbutton_audio_medeaplayer = null;
					playflag = false;
				}

				// A range of 1 ms or less is refused with a message, and the dialog stays open.
				if (endTime - startTime <= 1) {
					Toast.makeText(AddMusicActivity.this, getString(R.string.operation_not_possible), Toast.LENGTH_SHORT).show();
				} else {

					// The trim service runs only when the range is shorter than the full audio.
					// Selecting the whole file skips it and leaves element 0's trimmed path as it
					// was.
					if ((endTime - startTime) < AddAudioStaticMember.listof_add_Audio.get(0).getAudio_information().getDuration()) {
						// Resets the trim broadcast's only_once counter before a new trim starts.
						TrimAudioBroadcast.only_once = 0;
						// extension of the selected audio file
						String extension = audioPath.toString().trim().substring(audioPath.toString().trim().lastIndexOf(".") + 1, audioPath.toString().trim().length());

						// The output is a temp path named with the current time in ms and keeping
						// the input's extension, so song.mp3 gives an mp3 output. It is stored on
						// element 0 because the sync pass and the done flow play the trimmed path.
						String outputFilePath = AddAudioStaticMember.getTempPath("trim" + System.currentTimeMillis(), extension);
						AddAudioStaticMember.listof_add_Audio.get(0).setTrimed_audio_path(outputFilePath);
						Intent intent = new Intent(AddMusicActivity.this, TrimAudioProcess.class);
						// The second time sent is the length, not the end. For start 5000 and end
						// 20000, the service gets the formatted 5000 and the formatted 15000.
						intent.putExtra("trim_start_time", AddAudioStaticMember.getTimeForTrackFormat(startTime));
						intent.putExtra("trim_end_time", AddAudioStaticMember.getTimeForTrackFormat((endTime - startTime)));
						intent.putExtra("inputpath", audioPath.toString());
						intent.putExtra("outputpath", outputFilePath);
						startService(intent);
						// The progress dialog is stored in a static field of the shared class
						// rather than on this activity.
						AddAudioStaticMember.progress_dialog = new ProgressDialog(AddMusicActivity.this);
						AddAudioStaticMember.progress_dialog.setTitle("Please Wait");
						AddAudioStaticMember.progress_dialog.setMessage("Set Audio into Video");
						AddAudioStaticMember.progress_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						AddAudioStaticMember.progress_dialog.show();
					}
					// The trim dialog closes whether or not a trim was started.
					dialog.dismiss();
				}
			}
		});

		dialogBtnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The progress bar is hidden before toggling. Exceptions, such as a null
					// preview player, are printed and ignored.
					playRangeBar.setVisibility(View.INVISIBLE);
					performDialogPlayClick();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back-key cancellation only releases the preview player and clears playflag. The
				// observer and the view references are left alone.
				if (editbutton_audio_medeaplayer != null) {
					editbutton_audio_medeaplayer.release();
					editbutton_audio_medeaplayer = null;
					playflag = false;
				}
			}
		});


	}

	//show value on volume dialog box
	final void showVolumeDialog() {
		// Builds the video volume dialog with three bars filled from the current field values.
		// Only the overall bar or the selected and unselected pair stays visible.
		final Dialog show_dialog = new Dialog(this, R.style.Theme_Transparent);
		show_dialog.getWindow();
		show_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		show_dialog.setContentView(R.layout.seekbar_volume_manage);
		show_dialog.show();

		seek_selected_part_volume = (SeekBar) show_dialog
				.findViewById(R.id.iv_seekbar_volume_manage_selected_only_video_volume_seekbar);
		seek_unselected_part_volume = (SeekBar) show_dialog
				.findViewById(R.id.iv_seekbar_volume_manage_unselectedseek_volme_seekbar);
		seek_all_part_volume = (SeekBar) show_dialog
				.findViewById(R.id.iv_seekbar_volume_manage_seekbar_volume_image);

		LinearLayout linearLayout_seek_volmn = (LinearLayout) show_dialog
				.findViewById(R.id.iv_seekbar_volume_manage_setting_volume_layout);

		LinearLayout linearLayout_selected_unselcted = (LinearLayout) show_dialog
				.findViewById(R.id.iv_seekbar_volume_manage_selected_unselected_volume_layout);

		seek_selected_part_volume
				.setProgress(selected_video_volume);
		seek_unselected_part_volume
				.setProgress(unselected_video_volume);

		seek_all_part_volume.setProgress(all_video_volume);

		// audio covers only part of the video: show selected/unselected volume bars
		if (AddAudioStaticMember.listof_add_Audio.size() > 0
				&& ((AddAudioStaticMember.listof_add_Audio.get(0)
				.getVideoStartTimeofAudio() != 0)
				|| (AddAudioStaticMember.listof_add_Audio.get(0)
				.getVideoEndTimeofAudio() < (video_duration - 500)))) {
			// Example with a 60000 ms video: audio from 0 to 59600 counts as covering the whole
			// video, since 59600 is not below 59500, so the overall bar stays. Audio starting at
			// 1000 shows the pair instead.
			seek_all_part_volume.setVisibility(View.GONE);
			linearLayout_seek_volmn.setVisibility(View.GONE);
		} else {
			seek_selected_part_volume.setVisibility(View.GONE);
			seek_unselected_part_volume.setVisibility(View.GONE);
			linearLayout_selected_unselcted.setVisibility(View.GONE);
		}

		seek_selected_part_volume
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					private float videoVolume = (float) 0.0;

					@Override
					public void onStopTrackingTouch(SeekBar edit_audio_seek_audiosize_seekbar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar edit_audio_seek_audiosize_seekbar) {

					}

					@Override
					public void onProgressChanged(SeekBar edit_audio_seek_audiosize_seekbar,
												  int progress_value, boolean userChaged) {
						try {
							if (progress_value == 100)
								progress_value = 99;
							// The value is stored even when it is not applied now. The sync pass
							// uses it the next time the overlay starts.
							selected_video_volume = progress_value;

							// The value is applied at once only while the video plays inside the
							// audio window. An empty list throws here, and the catch ends the
							// update after the value is stored.
							if (selected_video_for_add_audio.getCurrentPosition() >= AddAudioStaticMember.listof_add_Audio
									.get(0).getVideoStartTimeofAudio()) {
								if (selected_video_for_add_audio
										.getCurrentPosition() <= AddAudioStaticMember.listof_add_Audio
										.get(0).getVideoEndTimeofAudio()) {
									if (selected_video_for_add_audio.isPlaying()) {
										videoVolume = (float) (1 - (Math
												.log(100 - selected_video_volume) / Math
												.log(100)));
										video_controll_mideaplayer.setVolume(
												videoVolume, videoVolume);

									}
								}
							}

						} catch (Exception e) {
						}

					}

				});

		seek_unselected_part_volume
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar edit_audio_seek_audiosize_seekbar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar edit_audio_seek_audiosize_seekbar) {

					}

					@Override
					public void onProgressChanged(SeekBar edit_audio_seek_audiosize_seekbar,
												  int progress_value, boolean userChaged) {

						if (progress_value == 100)
							progress_value = 99;
						// This bar also sets all_video_volume, so the next play toggle uses this
						// level as the base volume.
						all_video_volume = progress_value;
						unselected_video_volume = progress_value;

						// The value is applied at once only while the video plays outside the
						// window, that is at or after its end or at or before its start.
						if (selected_video_for_add_audio.getCurrentPosition() >= AddAudioStaticMember.listof_add_Audio
								.get(0).getVideoEndTimeofAudio()) {

							if (selected_video_for_add_audio.isPlaying()) {
								volumeScale = (float) (1 - (Math
										.log(100 - unselected_video_volume) / Math
										.log(100)));
								video_controll_mideaplayer.setVolume(
										volumeScale, volumeScale);

							}
						}
						if (selected_video_for_add_audio.getCurrentPosition() <= AddAudioStaticMember.listof_add_Audio
								.get(0).getVideoStartTimeofAudio()) {
							if (selected_video_for_add_audio.isPlaying()) {
								volumeScale = (float) (1 - (Math
										.log(100 - unselected_video_volume) / Math
										.log(100)));
								video_controll_mideaplayer.setVolume(
										volumeScale, volumeScale);

							}
						}
					}

				});
		seek_all_part_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			private float videoVolume = (float) 0.0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

				try {
					// 100 is clamped to 99 so the log curve stays finite.
					if (progress == 100)
						progress = 99;
					// The overall bar sets all four video volume fields, so the selected and
					// unselected levels follow it.
					all_video_volume = progress;
					video_volume_class = progress;
					selected_video_volume = progress;
					unselected_video_volume = progress;

					videoVolume = (float) (1 - (Math
							.log(100 - progress) / Math
							.log(100)));
					video_controll_mideaplayer.setVolume(videoVolume,videoVolume);

				} catch (Exception e) {
				}
			}
		});
	}
	/**
	 * Last gain sent to the video player by the sync pass or the unselected-volume bar.
	 */
	float volumeScale;

	// runTime Audio Control.....
	final void runTimeAudioControl() {
		// One sync pass, which acts only when exactly one audio item exists. If the video plays
		// inside the window and no overlay exists, it starts one at the matching offset and drops
		// the video to the selected level. At or after the end, or at or before the start, it
		// releases a playing overlay and restores the unselected level.
		if (AddAudioStaticMember.listof_add_Audio.size() == 1) {
			if (selected_video_for_add_audio.getCurrentPosition() >= AddAudioStaticMember.listof_add_Audio
					.get(0).getVideoStartTimeofAudio()) {
				if (selected_video_for_add_audio.getCurrentPosition() <= AddAudioStaticMember.listof_add_Audio
						.get(0).getVideoEndTimeofAudio()) {
					if (selected_video_for_add_audio.isPlaying()) {
						// The overlay is created only when absent, so later passes inside the
						// window keep the same player instead of restarting it.
						if (first_audio_medeaplayer == null) {
							float audioScale;

							String audioPathFirstSong = AddAudioStaticMember.listof_add_Audio
									.get(0).getTrimed_audio_path();
							try {
								first_audio_medeaplayer = new MediaPlayer();
								first_audio_medeaplayer
										.setDataSource(audioPathFirstSong);
								// Looping lets a clip shorter than its video window repeat until
								// the window ends.
								first_audio_medeaplayer.prepare();
								first_audio_medeaplayer.setLooping(true);
							} catch (Exception e) {
							}

							// The audio gain comes from element 0's saved volume on the same log
							// curve.
							audioScale = (float) (1 - (Math
									.log(100 - AddAudioStaticMember.listof_add_Audio
											.get(0).getAudioVolume()) / Math
									.log(100)));

							first_audio_medeaplayer.start();
							long audioStartTime = AddAudioStaticMember.listof_add_Audio
									.get(0).getVideoStartTimeofAudio();
							// Seeks to the video's offset into the window: video at 12000 ms with
							// audio start 10000 seeks to 2000. This happens only when the offset
							// lies within the clip; otherwise the overlay plays from its
							// beginning.
							if (first_audio_medeaplayer.getDuration() > (video_controll_mideaplayer
									.getCurrentPosition() - audioStartTime))
								first_audio_medeaplayer
										.seekTo((int) (video_controll_mideaplayer
												.getCurrentPosition() - audioStartTime));

							first_audio_medeaplayer.setVolume(audioScale,
									audioScale);

							// Inside the window, the video plays at the selected level.
							if (selected_video_volume == 100)
								selected_video_volume = 99;
							volumeScale = (float) (1 - (Math
									.log(100 - selected_video_volume) / Math
									.log(100)));
							video_controll_mideaplayer.setVolume(volumeScale,
									volumeScale);
						}
					}
				}
			}

			// On leaving at the end, the overlay is released, not kept, and the video returns to
			// the unselected level.
			if (selected_video_for_add_audio.getCurrentPosition() >= AddAudioStaticMember.listof_add_Audio
					.get(0).getVideoEndTimeofAudio()) {
				if (selected_video_for_add_audio.isPlaying()) {
					if (first_audio_medeaplayer != null) {
						if (first_audio_medeaplayer.isPlaying()) {
							first_audio_medeaplayer.pause();
							first_audio_medeaplayer.pause();
							first_audio_medeaplayer.release();
							first_audio_medeaplayer = null;
							if (unselected_video_volume == 100)
								unselected_video_volume = 99;
							volumeScale = (float) (1 - (Math
									.log(100 - unselected_video_volume) / Math
									.log(100)));
							video_controll_mideaplayer.setVolume(volumeScale,
									volumeScale);

						}
					}
				}
			}
			// The same handling applies to positions at or before the window start, such as after
			// a backward seek.
			if (selected_video_for_add_audio.getCurrentPosition() <= AddAudioStaticMember.listof_add_Audio
					.get(0).getVideoStartTimeofAudio()) {
				if (selected_video_for_add_audio.isPlaying()) {
					if (first_audio_medeaplayer != null) {
						if (first_audio_medeaplayer.isPlaying()) {
							first_audio_medeaplayer.pause();
							first_audio_medeaplayer.release();
							first_audio_medeaplayer = null;
							if (unselected_video_volume == 100)
								unselected_video_volume = 99;
							volumeScale = (float) (1 - (Math
									.log(100 - unselected_video_volume) / Math
									.log(100)));
							video_controll_mideaplayer.setVolume(volumeScale,
									volumeScale);

						}
					}
				}
			}

		}

		// The pass re-posts itself on every call, even with no audio or more than one item, so the
		// loop stops only through removeCallbacks.
		audio_control_handler.postDelayed(control_selected_audio, 200);
	}

	/**
	 * Wires the screen controls to their listeners. onCreate does the same wiring directly.
	 */
	private void setListener() {
		video_control_seekbar.setOnSeekBarChangeListener(video_control_seek_listner);
		add_audio_button.setOnClickListener(add_audio_button_listner);
		delete_audio_button.setOnClickListener(delete_audio_button_listner);
		edit_audio_button.setOnClickListener(edit_audio_button_listner);
		selected_video_for_add_audio.setOnCompletionListener(selected_video_complete_listner);
		done.setOnClickListener(done_button_listner);
		setting.setOnClickListener(volume_setting);

	}

	/**
	 * Creates the interstitial with its unit id and a listener that requests a new ad each time
	 * one closes. It neither loads nor shows an ad itself.
	 */
	private InterstitialAd showAdmobFullAd(){
		InterstitialAd ad = new InterstitialAd(this);

              ad.setAdUnitId(getString(R.string.admob_addmusic_interad_id));
		ad.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			public void onAdClosed() {
				loadAdmobAd();
			}

			public void onAdOpened() {
			}
		});
		return ad;
	}
	/**
	 * Shows the interstitial only when it exists and has finished loading; otherwise the call does
	 * nothing.
	 */
	final void showAdmobInterstitial(){
		if(mInterstitialAdMob!=null)
			if(mInterstitialAdMob.isLoaded())
				mInterstitialAdMob.show();
	}


	// remove from handler and start again.....
	final void updateVideoViewSeek() {
		// Copies the video position to the position bar and the start-time label, then re-posts
		// through the runnable, which gives a 500 ms loop until its callbacks are removed.
		video_control_seekbar.setProgress(selected_video_for_add_audio.getCurrentPosition());
		video_start_time
				.setText(AddAudioStaticMember.getTimeForTrackFormat(selected_video_for_add_audio.getCurrentPosition()));
		video_control_seek_handler.postDelayed(video_view_seek_update, 500);
	}

	/* **************
	 * stores the input and output paths and the input video duration
	 * for the processing service and resets the ffmpeg result flags
	 */
	@SuppressWarnings("deprecation")
	final void SetFlagsandDurationForProcessActivity(String videoUrl, String output_url) {
		SharedPref.setPreferencesPath(AddMusicActivity.this,SharedPref.inputfilepath_string, videoUrl);
		SharedPref.setPreferencesPath(AddMusicActivity.this, SharedPref.outputfilepath_string, output_url);
		MediaMetadataRetriever retriver = new MediaMetadataRetriever();
		// Reads the video length in ms from its metadata. A null duration string makes parseLong
		// below throw.
		retriver.setDataSource(videoUrl);
		String duration = retriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		try {
			retriver.release();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The duration goes both to a static field and to preferences, and the result flags are
		// reset, all before the process service starts.
		FFmpegBroadCastReciever.TotalTime = Long.parseLong(duration);
		SharedPref.setPreferences(AddMusicActivity.this, SharedPref.TotalTime_string,
				Long.parseLong(duration));
		FFmpegBroadCastReciever.FFmpegResultFlag = false;
		FFmpegSettings.getSettings(AddMusicActivity.this).SetSuccessFlagVideo(1);
		AddAudioWithVideoBroadcast.only_once = 0;
	}
	/**
	 * Static reference to the running instance, set in onCreate and cleared in onDestroy.
	 */
	public static AddMusicActivity addMusicActivity_context;
	// converts dp to pixels
	public int dpToPx(int dp) {
		// Scales by the horizontal physical dpi over 160 rather than by density. With xdpi 320, 25
		// dp gives 50 px.
		return Math.round(dp
				* (AddMusicActivity.this.getApplicationContext()
				.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	// call after generate Audio for add to Video
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A non-null result for the gallery request, with an item now in the list, adds one range
		// row, hides the add button and shows the edit and delete controls with the song title.
		// resultCode is not checked.
		if (data != null) {
			if (requestCode == REQUEST_FOR_ADD_AUDIO) {
				if (AddAudioStaticMember.listof_add_Audio.size() > 0) {
					// The row's thumbs come from the model's left and right values, which
					// viewCreation turns into percentages of ceiling.
					MediaModel m1 = new MediaModel("name-", 0, 100, 0,
							(int) video_duration);
					video_rannge_linerlayout.addView(viewCreation(this, m1.getLv(), m1.getRv(), 0));

					add_audio_button.setVisibility(View.GONE);
					top_edit_delete_layout.setVisibility(View.VISIBLE);
					delete_audio_button.setVisibility(View.VISIBLE);
					audio_song_title
							.setText(AddAudioStaticMember.listof_add_Audio
									.get(0).getAudio_information().getTitle());
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_add_music);

		// The ad object is created and a first ad is requested before the views are bound.
		mInterstitialAdMob = showAdmobFullAd();
		loadAdmobAd();

		addMusicActivity_context = this;
		// The display size is read so the video area can be made a square of the screen width.
		DisplayMetrics dmetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dmetrics);

		height = dmetrics.heightPixels;
		width = dmetrics.widthPixels;

		selected_video_for_add_audio = (MvideoView) findViewById(R.id.iv_final_activity_video_seekbar);
		video_play_pause_button = (Button) findViewById(R.id.iv_add_audio_activity_play_button);

		video_view_layout = (RelativeLayout) findViewById(R.id.iv_add_audio_activity_video_view_layout);
		video_control_seekbar = (SeekBar) findViewById(R.id.iv_add_audio_activity_seekbar_height_seekbar);

		add_audio_button = (RelativeLayout) findViewById(R.id.iv_add_audio_activity_add_audio);
		edit_audio_button = (ImageButton) findViewById(R.id.iv_add_audio_activity_edit_audio);
		delete_audio_button = (ImageButton) findViewById(R.id.iv_add_audio_activity_audio_delete);
		video_start_time = (TextView) findViewById(R.id.iv_add_audio_vedio_time_text);

		video_end_time = (TextView) findViewById(R.id.iv_add_audio_vedio_end_time_text);
		video_rannge_linerlayout = (LinearLayout) findViewById(R.id.iv_add_audio_activity_audio_range_seekbar_parent_linerlayout);
		done = (ImageButton) findViewById(R.id.iv_add_audio_activity_done_button);
		setting = (ImageButton) findViewById(R.id.iv_add_audio_activity_setting_button);

		top_edit_delete_layout = (LinearLayout) findViewById(R.id.iv_add_audio_activity_top_edit_delete_layout);
		audio_song_title = (TextView) findViewById(R.id.iv_add_audio_activity_audio_live_name);

		back_button = (ImageButton) findViewById(R.id.iv_add_audio_activity_back);

		video_control_seekbar.setOnSeekBarChangeListener(video_control_seek_listner);
		add_audio_button.setOnClickListener(add_audio_button_listner);
		delete_audio_button.setOnClickListener(delete_audio_button_listner);
		edit_audio_button.setOnClickListener(edit_audio_button_listner);
		selected_video_for_add_audio.setOnCompletionListener(selected_video_complete_listner);
		done.setOnClickListener(done_button_listner);
		setting.setOnClickListener(volume_setting);
		// Passes a temp path to deleteAllDirFile at startup. Any exception is printed and ignored.
		try {
			AddAudioStaticMember
					.deleteAllDirFile(
							getApplicationContext(),
							AddAudioStaticMember.getTempPath(
									"temp",
									"mp3"
							)
					);
		} catch (Exception e) {
			e.printStackTrace();
		}

		intent_from_video_gallery = getIntent();
		if (intent_from_video_gallery != null) {
			// The video path arrives as the videouri extra and is also stored statically for the
			// done flow.
			video_url = intent_from_video_gallery.getStringExtra("videouri");
			AddAudioStaticMember.video_url = video_url;
		}
		top_edit_delete_layout.setVisibility(View.INVISIBLE);
		delete_audio_button.setVisibility(View.INVISIBLE);

		// Sizes the video area as a square, width by width.
		ViewGroup.LayoutParams layoutParams = video_view_layout.getLayoutParams();
		layoutParams.height = width;
		layoutParams.width = width;
		// Audio left in the shared list from an earlier visit is cleared, so each visit starts
		// with none attached.
		if (AddAudioStaticMember.listof_add_Audio != null) {
			if (AddAudioStaticMember.listof_add_Audio.size() >= 0) {
				AddAudioStaticMember.listof_add_Audio.clear();
			}
		}

		// Preparation is asynchronous, so video_duration, ceiling and the player reference stay
		// unset until onPrepared runs.
		controlVideo(selected_video_for_add_audio, video_url);
		video_view_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				performVideoViewClick(selected_video_for_add_audio,video_play_pause_button);
			}
		});
		video_play_pause_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				performVideoViewClick(selected_video_for_add_audio,video_play_pause_button);
			}
		});

		back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


	}

	@Override
	public void onBackPressed() {
		// Back opens MainActivity and calls neither finish nor the default back handling.
		Intent intent = new Intent(AddMusicActivity.this,MainActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(addMusicActivity_context!=null)
			addMusicActivity_context = null;

		// Stops both loops and releases both players after the static reference is cleared.
		releaseHandlers();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the video and releases both audio players. The sync loop keeps polling but starts
		// nothing while the video is paused.
		try {
			if (selected_video_for_add_audio != null) {
				selected_video_for_add_audio.pause();
				video_play_pause_button.setBackgroundResource(R.drawable.play);
			}
			if (first_audio_medeaplayer != null) {
				first_audio_medeaplayer.pause();
				first_audio_medeaplayer.release();
				first_audio_medeaplayer = null;
			}
			if(editbutton_audio_medeaplayer!=null)
			{
				editbutton_audio_medeaplayer.pause();
				editbutton_audio_medeaplayer.release();
				editbutton_audio_medeaplayer = null;
			}
		}catch (Exception e){e.printStackTrace();}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Container of the two trim bars, kept so that reopening the dialog clears the previous bars
	 * first.
	 */
	private ViewGroup layout;


	// method to set values for thumb1 and thumb2
	public void seekLayout(int value1, int value2, int duration, Dialog mFirstDialog) {


		// Bars from an earlier dialog are removed before the new container is looked up.
		if (layout != null) {
			// removing all view from root layout
			layout.removeAllViews();

			// nullifying layout and seekbars
			layout = null;
			rangeSeekBar = null;
			playRangeBar = null;
		}


		layout = (ViewGroup) mFirstDialog.findViewById(R.id.rangeSeekbar1);

		// setting textviews for leftThumb and rightThumb values
		textViewLeft = (TextView) mFirstDialog.findViewById(R.id.textMin1);
		textViewMid = (TextView) mFirstDialog.findViewById(R.id.textSelectMin1);
		textViewRight = (TextView) mFirstDialog.findViewById(R.id.textMax1);
		textViewLeft.setText(util.milliSecondsToTimer(startTime));
		textViewRight.setText(util.milliSecondsToTimer(endTime));


		// creating new seekbar instance for rangeSeekbar
		rangeSeekBar = new RangeSeekBar(0, duration, this);

		// creating new seekbar instance for playRange seekbar
		playRangeBar = new RangeSeekBarPlay(0, duration, this);

		// Range change listener, used to set the positions of two thumbs
		//and also to pause the audio preview
		rangeSeekBar
				.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
					// Moving either thumb updates the labels and trim bounds and copies the range
					// to the play bar. It also pauses a running preview, so the next play restarts
					// from the new start.
					public void onRangeSeekBarValuesChanged(
							RangeSeekBar bar, Integer minValue,
							Integer maxValue) {



						textViewLeft.setText(util
								.milliSecondsToTimer(minValue));
						textViewRight.setText(util
								.milliSecondsToTimer(maxValue));
						textViewMid.setText(util
								.milliSecondsToTimer(minValue));
						startTime = minValue;
						endTime = maxValue;
						playRangeBar.setSelectedMinValue(minValue);
						playRangeBar.setSelectedMaxValue(maxValue);

						if (playflag) {
							playflag = false;
							playRangeBar.setVisibility(View.INVISIBLE);
							editbutton_audio_medeaplayer.pause();
							dialogBtnPlay.setBackgroundResource(R.drawable.play_icon);
						}


					}
				});

		layout.addView(playRangeBar);

		layout.addView(rangeSeekBar);
		// The initial thumbs are set after both bars are added. The play bar stays disabled and
		// hidden until preview playback.
		rangeSeekBar.setSelectedMinValue(value1);
		rangeSeekBar.setSelectedMaxValue(value2);
		playRangeBar.setSelectedMinValue(value1);
		playRangeBar.setSelectedMaxValue(value2);
		playRangeBar.setEnabled(false);
		playRangeBar.setVisibility(View.INVISIBLE);

	}

	public View viewCreation(Context context, double myleftThumb, double myrightThumb, int myposition) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View row = inflater.inflate(R.layout.range_seek_bar_row, null);

		final WindowedSeekBar windowedSB = (WindowedSeekBar) row.findViewById(R.id.windowedSBviews);


		// The bar spans the screen width minus 25 dp, and that width is copied into its layout
		// params before initLayout.
		windowedSB.setViewWidth(width - dpToPx(25));
		windowedSB.getLayoutParams().width = windowedSB
				.getViewWidth();
		windowedSB.invalidate();
		windowedSB.initLayout();

		// Thumbs are given as percentages of ceiling: with ceiling 60000, values 15000 and 45000
		// become 25 and 75.
		windowedSB.setLeftThumb(myleftThumb * 100 / ceiling);
		windowedSB.setRightThumb(myrightThumb * 100 / ceiling);
		final TextView leftThumb = (TextView) row.findViewById(R.id.leftthumb);
		final TextView rightThumb = (TextView) row.findViewById(R.id.rightthumb);

		videorage_leftthum_time = (TextView) row.findViewById(R.id.value1);
		videorage_rightthum_time = (TextView) row.findViewById(R.id.value2);
		TextView actionText = (TextView) row.findViewById(R.id.action);
		Button remove = (Button) row.findViewById(R.id.remove_btn);
		remove.setTag(myposition);
		windowedSB.setTag(myposition);
		windowedSB.setSeekBarChangeListener(new WindowedSeekBar.SeekBarChangeListener() {
			public void SeekBarValueChanged(int leftPercent, int leftX, int rightPercent, int rightX, int viewWidth, int actionStatus) {

				leftThumb.setText("Thumb 1 Value :" + leftPercent+" % ");

				rightThumb.setText("Thumb 2 Value :" + rightPercent+" %");

				// Percentages map back to ms: with floor 0 and ceiling 60000, leftPercent 25 gives
				// 15000 and rightPercent 75 gives 45000.
				double duration = (ceiling - floor);
				double leftMs=floor+leftPercent*(duration/100);
				double rightMs = floor + (duration/100)*rightPercent;
				videorage_leftthum_time.setText(util
						.milliSecondsToTimer((long) (leftMs)));
				videorage_rightthum_time.setText(util
						.milliSecondsToTimer((long) (rightMs)));
				// Status 1 only updates the action label. Status 2 stores the window on element 0,
				// but only when exactly one audio item exists.
				if (actionStatus == 1) {

					actionText.setText("Action Stop " + actionStatus);
				} else if (actionStatus == 2) {
					if (AddAudioStaticMember.listof_add_Audio.size() == 1) {

						AddAudioStaticMember.listof_add_Audio.get(0)
								.setVideoStartTimeofAudio((long) leftMs);
						AddAudioStaticMember.listof_add_Audio.get(0)
								.setVideoEndTimeofAudio((long) rightMs);

					}
				}
			}

			@Override
			public void SeekBarStop(int actionStatus) {
				if (actionStatus == 2) {
					actionText.setText("Action Stop " + actionStatus);
				}
			}
		});

		return row;

	}

}
