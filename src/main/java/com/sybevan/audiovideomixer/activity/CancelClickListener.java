/*
 * Stops a running job, or opens its finished output, depending on the label of
 * progressShowActivity's cancel button. To cancel, it marks the activity cancelled and clears
 * pending progress posts. It then records the pid of each running job service whose process name
 * holds a known marker, deletes the output file, kills those pids, empties the progress file and
 * restarts MainActivity in a fresh task. With any other label it opens the output: an audio viewer
 * for videotomp3, ActivityViewVideo otherwise.
 */
package com.sybevan.audiovideomixer.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.fragmentexample.ActivityViewVideo;
import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;

import java.io.File;
import java.util.List;

class CancelClickListener implements View.OnClickListener {
    private progressShowActivity activity;


    CancelClickListener(progressShowActivity target) {
        activity = target;
    }

    @Override
    public void onClick(View v) {
        // Only the exact label "Cancel" stops the job; PlaybackFinishTask hides this button when
        // the job ends.
        if (activity.cancelButton.getText().equals("Cancel")) {
            // Ends ProgressMonitorTask without a result, so ActivityOutputFragmentNew does not
            // open.
            activity.cancelled = true;
            activity.inappandratingcounter = false;
            // Sets the receiver's static completion flag together with cancelled, so both the
            // monitor loop and the receiver see the job as over.
            FFmpegBroadCastReciever.flagComplete = true;
            // A null token removes every pending ProgressUpdateTask, so no queued update redraws
            // the bar after the reset below.
            activity.mHandler.removeCallbacksAndMessages(null);
            // The static progress outlives this screen, so it is reset for the next job.
            progressShowActivity.mProgressStatus = 0;

            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Up to 1000 running services are listed; each one is tested against every marker
            // below.
            List<ActivityManager.RunningServiceInfo> allList = manager.getRunningServices(1000);
            // If several services match the same marker, the last one in the list wins for that
            // pid field.
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).process.contains("videospeedservice1")) {
                    activity.videoSpeedPid = allList.get(i).pid;
                }
                if (allList.get(i).process.contains("trimvideoservice2")) {
                    activity.trimVideoPid = allList.get(i).pid;
                }
                if (allList.get(i).process.contains("videotomp3service3")) {
                    activity.videoToMp3Pid = allList.get(i).pid;
                }
                if (allList.get(i).process.contains("videotomergeservice4")) {
                    activity.mergeVideoPid = allList.get(i).pid;
                }
                if (allList.get(i).process.contains("ApplyGifService2")) {
                    activity.gifFilterPid = allList.get(i).pid;
                }
                if (allList.get(i).process.contains("ApplyEffectService2")) {
                    activity.effectFilterPid = allList.get(i).pid;
                }
                if (allList.get(i).process.contains("ApplyTextService")) {
                    activity.textFilterPid = allList.get(i).pid;
                }
                if (allList.get(i).process.contains("conandcom")){
                    Log.e("running process inside","abcdef"+allList.get(i).process+"====and pid="+allList.get(i).pid);
                    activity.conAndComPid = allList.get(i).pid;
                }
                if (allList.get(i).process.contains("add_audio_with_video_process")) {
                    activity.addAudioPid = allList.get(i).pid;
                }
            }

            try {
                // The output path is read before the kill so the partly written file is removed;
                // any failure here is ignored and the cancel goes on.
                File fileDelete = new File(SharedPref.getPreferencesPath(activity, SharedPref.outputfilepath_string));

                if (fileDelete.exists()) {
                    fileDelete.delete();
                }
            } catch (Exception e) {

            }
            // Each recorded pid is killed in turn; 0 means none was found.
            if (activity.videoSpeedPid != 0) android.os.Process.killProcess(activity.videoSpeedPid);
            if (activity.trimVideoPid != 0) android.os.Process.killProcess(activity.trimVideoPid);
            if (activity.videoToMp3Pid != 0) android.os.Process.killProcess(activity.videoToMp3Pid);
            if (activity.mergeVideoPid != 0) android.os.Process.killProcess(activity.mergeVideoPid);
            if (activity.gifFilterPid != 0) android.os.Process.killProcess(activity.gifFilterPid);
            if (activity.effectFilterPid != 0) android.os.Process.killProcess(activity.effectFilterPid);
            if (activity.textFilterPid != 0) android.os.Process.killProcess(activity.textFilterPid);
            if (activity.conAndComPid != 0) android.os.Process.killProcess(activity.conAndComPid);
            if (activity.addAudioPid != 0) android.os.Process.killProcess(activity.addAudioPid);

            // Empties the progress file so a later job does not read this job's last progress
            // lines.
            activity.freeFile();
            // Stores an empty string under the key held in outputSize.
            SharedPref.setPreferencesPath(activity, activity.outputSize, "");
            Intent in = new Intent(activity, MainActivity.class);
            // NEW_TASK with CLEAR_TASK finishes every activity in the task, this one included, and
            // makes MainActivity the new root.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(in);
        } else {
            if (activity.launchFlag.equals("videotomp3")) {
                Uri uri = Uri.fromFile(new File(SharedPref.getPreferencesPath(activity, SharedPref.outputfilepath_string)));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "audio/*");
                activity.startActivity(intent);
            } else {
                Intent in = new Intent(activity, ActivityViewVideo.class);
                // Appending "" turns a null stored path into the text "null" rather than a null
                // extra.
                in.putExtra("videofilename", SharedPref.getPreferencesPath(activity, SharedPref.outputfilepath_string) + "");
                in.putExtra("flag", "video");
                activity.startActivity(in);
            }

        }
    }
}
