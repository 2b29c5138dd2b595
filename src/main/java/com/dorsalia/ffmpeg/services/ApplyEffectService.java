/*
 * Applies a colour or convolution filter to part of a video with ffmpeg inside a foreground
 * service, as a small preview or a full-size result. onCreate posts an ongoing notification that
 * opens the progress screen. onStartCommand reads the job from intent extras, records the pid of a
 * running service whose process name contains ApplyEffectService2, and hands off to one of the two
 * trim methods. Each trim method maps the effect name through colorEffect, probes for an audio
 * stream and runs ffmpeg on its own thread, writing progress to a shared text file. It then calls
 * sendBroadcast, which reports the outcome, stores flag 2 or 3, kills the recorded process and
 * stops the service.
 */
package com.dorsalia.ffmpeg.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.app.NotificationCompat;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.ffmpeg.Videokit;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.progressShowActivity;

import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ApplyEffectService extends Service {
    private Notification myNotification;
    private String TARGET_BASE_PATH;
    /**
     * Static so that the static sendBroadcast can read the pid found in onStartCommand; it stays
     * 0, or keeps an earlier run's value, when no matching service is listed.
     */
    private static int processid=0;
    /**
     * Any status other than "success" takes the failure branch. Both branches run the same steps
     * and differ only in the flag, 2 or 3: broadcast the status under the given action, start
     * SucessFlagGetService, persist the flag, kill the recorded process and stop this service.
     */
    private static void sendBroadcast(String action,String status,Context context){

        if(status.equals("success")) {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("success", status);
                context.sendBroadcast(intent);
                Intent intent1 = new Intent(context,SucessFlagGetService.class);
                intent1.putExtra("flag",2);                                   //2 means success
                intent1.putExtra("intent", "video");
                context.startService(intent1);
            FFmpegSettings.getSettings(context).SetSuccessFlagVideo(2);
            Process.killProcess(processid);
            Intent intent2 = new Intent(context, ApplyEffectService.class);
            context.stopService(intent2);
        }else{
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("success", status);
                context.sendBroadcast(intent);
                Intent intent1 = new Intent(context,SucessFlagGetService.class);
                intent1.putExtra("flag",3);                                   //3 means failure
                intent1.putExtra("intent","video");
                context.startService(intent1);
                FFmpegSettings.getSettings(context).SetSuccessFlagVideo(3);
                Process.killProcess(processid);
                Intent intent2 = new Intent(context, ApplyEffectService.class);
                context.stopService(intent2);
        }




    }
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: returning null refuses binding, so work arrives only through
        // onStartCommand.
        return null;
    }

    @Override
    public void onCreate(){

        super.onCreate();

        Intent intent = new Intent(this,progressShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myNotification = new NotificationCompat.Builder(this)
                .setContentTitle("Videos Editor Notification")
                .setContentText("Video generation in Progress...")
                .setTicker("Notification!")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, 0))
                .setOngoing(true).setAutoCancel(true).setSmallIcon(R.mipmap.appicon).build();
        // Foreground status with an ongoing notification keeps the service running through a long
        // ffmpeg job; ChangeSpeedSlowFast uses the same id, 2291.
        startForeground(2291, myNotification);

    }
    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId){

        final String videoUri = intent.getStringExtra("videoUri");
        final String startTime = intent.getStringExtra("startTime");
        final String endTime = intent.getStringExtra("endTime");
        final String outputPath = intent.getStringExtra("outputPath");
        final String effectName = intent.getStringExtra("effectName");
        // A missing or 0 previewVal selects the 270-pixel preview; any other value selects the
        // 720-pixel final render.
        int preview=intent.getIntExtra("previewVal",0);
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // At most 1000 running services are listed; if several match, the last one's pid wins.
        List<ActivityManager.RunningServiceInfo> runningservices = manager.getRunningServices(1000);
        for(int i =0;i<runningservices.size();i++) {


            if (runningservices.get(i).process.contains("ApplyEffectService2")) {
                processid = runningservices.get(i).pid;

            }
        }

        if(preview==0) {
            trimVideoEffectPreview(videoUri, startTime, endTime, outputPath, effectName, ApplyEffectService.this);
        }else{
            trimVideoEffectFinal(videoUri, startTime, endTime, outputPath, effectName, ApplyEffectService.this);

        }

        // START_NOT_STICKY keeps the system from recreating the service after the process is
        // killed, so a finished job is not restarted.
        return START_NOT_STICKY;
    }
    /**
     * Matching ignores case, and the first equal name wins; an unknown name returns null, which
     * the string concatenation in the trim methods writes into the filter graph as the word null.
     */
    public String colorEffect(String effect){

        String filter = null;
        if(effect.equalsIgnoreCase("Sepia")){
            // colorchannelmixer sets each output channel as a weighted sum of input red, green and
            // blue (alpha weight 0), one group of four weights per output channel.
            filter = "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
        }else if(effect.equalsIgnoreCase("invert_color")){
            filter = "curves=negative";
        }else if(effect.equalsIgnoreCase("gray_scale")) {
            // All three output channels get the same weights, so R = G = B and the frame turns
            // gray; for example, input (100, 200, 50) gives 33 + 118 + 5.5 ≈ 156.5 on every
            // channel.
            filter = "colorchannelmixer=.33:.59:.11:0:.33:.59:.11:0:.33:.59:.11";
        }else if(effect.equalsIgnoreCase("lighter")) {
            filter = "curves=lighter";
        }else if(effect.equalsIgnoreCase("Hue")) {
            filter = "hue=h=90:s=1";
        }else if(effect.equalsIgnoreCase("sharpen")) {
            // Each plane gets one 3x3 kernel whose weights sum to 1, so flat areas are unchanged:
            // 5×100 − 4×100 = 100, while differences from the neighbours are amplified.
            filter = "convolution=0 -1 0 -1 5 -1 0 -1 0:0 -1 0 -1 5 -1 0 -1 0:0 -1 0 -1 5 -1 0 -1 0:0 -1 0 -1 5 -1 0 -1 0";
        }else if(effect.equalsIgnoreCase("blur")) {
            // Nine weights of 1 followed by an rdiv of 1/9 for each plane give the mean of the 3x3
            // neighbourhood; nine pixels summing to 900 become 100.
            filter = "convolution=1 1 1 1 1 1 1 1 1:1 1 1 1 1 1 1 1 1:1 1 1 1 1 1 1 1 1:1 1 1 1 1 1 1 1 1:1/9:1/9:1/9:1/9";
        }else if(effect.equalsIgnoreCase("edgeenhance")) {
            // After the four kernels come four rdiv values, then four bias values. Plane 0's
            // horizontal difference is multiplied by 5 with no bias, while planes 1–3 are
            // multiplied by 1 and shifted by 128. A flat area therefore gives 0 on plane 0 and 128
            // on the others.
            filter = "convolution=0 0 0 -1 1 0 0 0 0:0 0 0 -1 1 0 0 0 0:0 0 0 -1 1 0 0 0 0:0 0 0 -1 1 0 0 0 0:5:1:1:1:0:128:128:128";
        }else if(effect.equalsIgnoreCase("edgedetect")) {
            // The Laplacian kernel sums to 0, so flat regions become 0 × 5 + 0 on plane 0 and 128
            // on the other planes; only edges stand out.
            filter = "convolution=0 1 0 1 -4 1 0 1 0:0 1 0 1 -4 1 0 1 0:0 1 0 1 -4 1 0 1 0:0 1 0 1 -4 1 0 1 0:5:5:5:1:0:128:128:128";
        }else if(effect.equalsIgnoreCase("emboss")) {
            filter = "convolution=-2 -1 0 -1 1 1 0 1 2:-2 -1 0 -1 1 1 0 1 2:-2 -1 0 -1 1 1 0 1 2:-2 -1 0 -1 1 1 0 1 2";
        }else if(effect.equalsIgnoreCase("ColorNegative")) {
            filter = "curves=color_negative";
        }else if(effect.equalsIgnoreCase("CrossProcess")) {
            filter = "curves=cross_process";
        }else if(effect.equalsIgnoreCase("darker")) {
            filter = "curves=darker";
        }else if(effect.equalsIgnoreCase("increase_contrast")) {
            filter = "curves=increase_contrast";
        }else if(effect.equalsIgnoreCase("linear_contrast")) {
            filter = "curves=linear_contrast";
        }else if(effect.equalsIgnoreCase("medium_contrast")) {
            filter = "curves=medium_contrast";
        }else if(effect.equalsIgnoreCase("strong_contrast")) {
            filter = "curves=strong_contrast";
        }else if(effect.equalsIgnoreCase("Vintage")) {
            filter = "curves=vintage";
        }else if(effect.equalsIgnoreCase("Brightness")){
            // Raising each channel's output minimum to 0.5 maps black to half level and compresses
            // the rest into the upper half.
            filter= "colorlevels=romin=0.5:gomin=0.5:bomin=0.5";
        }
        else if(effect.equalsIgnoreCase("Vignette")){
            filter= "vignette=PI/4";
        }
        return filter;
    }
    /**
     * ffmpeg runs on a new thread so that onStartCommand, on the main thread, returns at once; the
     * result arrives only through sendBroadcast.
     */
    public void trimVideoEffectFinal(final String videoUri, final String startTime,
                                     final String endTime, final String outputPath, final String effectName, final Context context) {
        new Thread(new Runnable() {
            public void run() {
                boolean check = false;
                // Progress file that ffmpeg writes through -progress and that the progress screen
                // can follow.
                String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
                String filter= colorEffect(effectName);
                String audioCodec = null;
                FFmpegMediaMetadataRetriever mmr = null;
                try
                 {

                    mmr = new FFmpegMediaMetadataRetriever();
                    mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
                    mmr.setDataSource(videoUri);
                    // A null audio codec is taken to mean no audio stream. The catch also leaves
                    // audioCodec null, so a failed native load or a source the retriever cannot open
                    // takes the video-only branch, where ffmpeg reports the failure.
                    audioCodec = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
                } catch (UnsatisfiedLinkError | IllegalArgumentException err) {

                } finally {
                    // Released in finally so the native retriever is freed whether or not probing
                    // threw.
                    if (mmr != null) mmr.release();
                }
                // scale=-1:720 fixes the height at 720 and derives the width from the aspect ratio
                // (1920x1080 becomes 1280x720). With -ss after -i, ffmpeg decodes from the start
                // and drops frames before startTime; -t takes the endTime extra as the output
                // duration.
                if (audioCodec == null) {
                    //no audio
                    check = Videokit.getInstance().process(new String[]{
                            "-progress",path,"-i", videoUri, "-ss", startTime, "-t", endTime, "-strict", "experimental", "-filter_complex", "[0:v]scale=-1:720," + filter + "[bg]", "-map", "[bg]", "-q:v", "3", "-y", outputPath});
                } else {
                    // The extra -map 0:a carries the source's audio alongside the filtered video;
                    // the no-audio branch maps only [bg].
                    check = Videokit.getInstance().process(new String[]{
                            "-progress",path,"-i", videoUri, "-ss", startTime, "-t", endTime, "-strict", "experimental", "-filter_complex", "[0:v]scale=-1:720," + filter + "[bg]", "-map", "[bg]", "-map", "0:a", "-q:v", "3", "-y", outputPath});
                }

                // The status starts as "fail", so any false return from process is reported as
                // failure.
                String status = "fail";
                if (check) {
                    status = "success";
                    sendBroadcast("com.dorsalia.ffmpeg.applyeffectfilter",status,context);
                }else{
                    sendBroadcast("com.dorsalia.ffmpeg.applyeffectfilter",status,context);

                }
            }
        }).start();
    }
    /**
     * Same flow as trimVideoEffectFinal except that the height is 270, so a 1920x1080 source
     * becomes 480x270 for a faster preview.
     */
    public void trimVideoEffectPreview(final String videoUri, final String startTime,
                                       final String endTime, final String outputPath, final String effectName,final Context context) {
        new Thread(new Runnable() {
            public void run() {
                boolean check = false;
                String path = FFmpegBroadCastReciever.getVideoTextFilePath1();
                String filter= colorEffect(effectName);
                String audioCodec = null;
                FFmpegMediaMetadataRetriever mmr = null;
                try
                {

                    mmr = new FFmpegMediaMetadataRetriever();
                    mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
                    mmr.setDataSource(videoUri);
                    // As in the final render, a null codec, including one left by the catch below,
                    // selects the video-only command.
                    audioCodec = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_AUDIO_CODEC);
                } catch (UnsatisfiedLinkError | IllegalArgumentException err) {

                } finally {
                    if (mmr != null) mmr.release();
                }
                if (audioCodec == null) {
                    //no audio
                    check = Videokit.getInstance().process(new String[]{
                            "-progress",path,"-i", videoUri, "-ss", startTime, "-t", endTime, "-strict", "experimental", "-filter_complex", "[0:v]scale=-1:270," + filter + "[bg]", "-map", "[bg]", "-q:v", "3", "-y", outputPath});
                } else {
                    check = Videokit.getInstance().process(new String[]{
                            "-progress",path,"-i", videoUri, "-ss", startTime, "-t", endTime, "-strict", "experimental", "-filter_complex", "[0:v]scale=-1:270," + filter + "[bg]", "-map", "[bg]", "-map","0:a", "-q:v","3","-y",outputPath});
                }

                String status = "fail";
                if (check) {
                    status = "success";
                    sendBroadcast("com.dorsalia.ffmpeg.applyeffectfilter",status,context);
                }else{
                    sendBroadcast("com.dorsalia.ffmpeg.applyeffectfilter",status,context);


                }
            }
        }).start();
    }
}
