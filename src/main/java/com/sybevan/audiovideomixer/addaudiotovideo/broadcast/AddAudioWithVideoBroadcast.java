/*
 * Reacts to the result broadcast of the add-audio ffmpeg job, acting only while the static
 * only_once counter is 0. On success it sets FFmpegResultFlag and records success in the shared
 * settings. On failure it records the failure, shows a toast, finishes the progress activity,
 * frees the ffmpeg file, deletes the partial output file and dismisses the shared progress dialog.
 */
package com.sybevan.audiovideomixer.addaudiotovideo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.SharedPref;
import com.sybevan.audiovideomixer.activity.progressShowActivity;
import com.sybevan.audiovideomixer.addaudiotovideo.util.AddAudioStaticMember;

import java.io.File;

public class AddAudioWithVideoBroadcast extends BroadcastReceiver
{
	private FFmpegSettings settings;
	/**
	 * Static and only incremented here, so once one broadcast has been handled, later ones are
	 * ignored until the counter is set back to 0.
	 */
	public static int only_once=0 ;
	@Override
	public void onReceive(Context context, Intent intent) {

		settings = FFmpegSettings.getSettings(context);
		Log.e("AddAudioWithVideo", "recieved");
		if(only_once == 0)
		{
			only_once = only_once +1;
			// Only the exact string "add_audio_sucess" counts as success; any other status value
			// takes the failure path.
			if(intent.getStringExtra("status").equals("add_audio_sucess")){

				Log.e("AddAudioWithVideo", "Success");
				FFmpegBroadCastReciever.FFmpegResultFlag =true;
				// 2 marks success and 3 failure, as the services write them.
				settings.SetSuccessFlagVideo(2);

			}
			else{
				Log.e("AddAudioWithVideo", "fail");
				settings.SetSuccessFlagVideo(3);
				Toast.makeText(context, context.getResources().getString(R.string.failed_add_audio), Toast.LENGTH_SHORT).show();
				if(progressShowActivity.context!=null)
					progressShowActivity.context.finish();
				FFmpegBroadCastReciever.FFmpegResultFlag =true;
				FFmpegBroadCastReciever.freeFile();
				try{
					// The output path comes from SharedPref. Failures while deleting it are
					// ignored so the dialog cleanup below still runs.
					File file=new File(SharedPref.getPreferencesPath(context, SharedPref.outputfilepath_string));
					if(file.exists())
						file.delete();
				}catch(Exception e){}

				// The dialog reference is nulled after dismissing it so later code does not
				// dismiss it twice.
				if(AddAudioStaticMember.progress_dialog != null){
					AddAudioStaticMember.progress_dialog.dismiss();
					AddAudioStaticMember.progress_dialog = null;
				}
			}

		}
	}

}
