/*
 * Handles the FFmpeg progress-completed broadcast by recording the output and input paths in
 * static fields and shared preferences, then storing the sent success counter in FFmpeg settings.
 * When the stored counter reads back as 3, it shows a saved toast, finishes the open progress
 * activity and acts on the stored output file. Each matching broadcast ends by calling
 * FFmpegBroadCastReciever.freeFile().
 */
package com.sybevan.audiovideomixer.videoutility.BroadcastReciever;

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
import com.sybevan.audiovideomixer.videoutility.staticthings.staticVariables;

import java.io.File;

public class CompletionReciever extends BroadcastReceiver {
    public static String rotVideoPath;
    public static boolean FFmpegResultFlag;
    public static String videoPath;
    private FFmpegSettings settings;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the custom progress-completed action is acted on; a broadcast with any other action
        // leaves all state unchanged.
        if (intent.getAction().equals(staticVariables.CUSTOM_INTENT)) {
            settings = FFmpegSettings.getSettings(context);
            rotVideoPath = intent.getStringExtra("PathofOutputVideo");
            // The output path is persisted here so the completion step below reads it back from
            // preferences rather than from the static field.
            SharedPref.setPreferencesPath(context, SharedPref.outputfilepath_string,rotVideoPath);
            videoPath = intent.getStringExtra("PathofInputVideo");
            // Defaults to 0 when the sender puts no counter in the intent, so the completion
            // branch is not taken.
            int successCounter = intent.getIntExtra("SuccessCounterValue", 0);
            if (staticVariables.logAreOpen)
                Log.e("Service 4", "value of rotVideoPath" + rotVideoPath + "success counter" + successCounter);
            if (staticVariables.logAreOpen)
                Log.e("Service 4", "value of videoPath" + videoPath);
            FFmpegBroadCastReciever.FFmpegResultFlag = true;
            settings.SetSuccessFlagVideo(successCounter);
            // Only a stored value of 3 runs the completion steps; any other value is just saved
            // before the file is freed.
            if(settings.getSuccessFlagVideo()==3){
                Toast.makeText(context, context.getResources().getString(R.string.yourVideoSaved), Toast.LENGTH_SHORT).show();
                // The progress activity is reached through a static reference, which is null when
                // that screen is not open.
                if (progressShowActivity.context != null) {
                    progressShowActivity.context.finish();
                }

                    try {
                        File outputFile = new File(SharedPref.getPreferencesPath(context, SharedPref.outputfilepath_string));
                        if (outputFile.exists()){
                            outputFile.delete();}
                    } catch (Exception e) {

                    }

            }
            // Runs for every matching broadcast, whatever the counter value.
            FFmpegBroadCastReciever.freeFile();

        }
    }
}
