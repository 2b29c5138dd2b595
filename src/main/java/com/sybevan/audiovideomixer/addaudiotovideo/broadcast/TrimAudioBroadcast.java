/*
 * Handles the result broadcast of the audio trim job, acting only on the first one while only_once
 * is 0. Both outcomes dismiss and clear the shared progress dialog. Success also finishes the
 * audio gallery activity held in AddAudioStaticMember and clears that reference.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;

public class TrimAudioBroadcast extends BroadcastReceiver {
	/**
	 * Shared by every receiver instance, so it must be reset to 0 before the next trim result can
	 * be handled.
	 */
	public static int only_once = 0;

	@Override
	public void onReceive(Context context, Intent intent) {

		if(only_once == 0) {
			only_once = only_once + 1;
			if (intent.getStringExtra("status").equals("trim_sucess")) {

				Log.e("TrimAudio", "Success");
				if (AddAudioStaticMember.progress_dialog != null) {
					AddAudioStaticMember.progress_dialog.dismiss();
					AddAudioStaticMember.progress_dialog = null;
				}
				// Clearing the reference after finish stops a later broadcast from finishing an
				// activity that is already gone.
				if(AddAudioStaticMember.activity_audio_gallery_context != null){
					AddAudioStaticMember.activity_audio_gallery_context.finish();
					AddAudioStaticMember.activity_audio_gallery_context = null;
				}

			}
			else {
				Log.e("TrimAudio", "Fail");
				if (AddAudioStaticMember.progress_dialog != null) {
					AddAudioStaticMember.progress_dialog.dismiss();
					AddAudioStaticMember.progress_dialog = null;
				}
			}
		}
	}

}
