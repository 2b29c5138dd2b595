/*
 * Changes the playback speed of a whole video with ffmpeg inside a foreground service.
 * onStartCommand probes the source for audio, stores the probe result and the job's values in
 * static fields, records the pid of a running service whose process name contains
 * videospeedservice1, and calls slowFastVideoSpeed. That method turns the speed string into a
 * setpts factor and an atempo factor. On a new thread it then runs ffmpeg, with audio dropped or
 * with chained atempo stages, and sendBroadcast reports the outcome, stores flag 2 or 3, kills the
 * recorded process and stops the service. The factors are static and read inside the worker
 * thread, so they hold whatever the latest call computed.
 */
package com.dorsalia.ffmpeg.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.os.Process;
import android.support.v4.app.NotificationCompat;

import com.dorsalia.ffmpeg.FFmpegBroadCastReciever;
import com.dorsalia.ffmpeg.FFmpegSettings;
import com.dorsalia.ffmpeg.Videokit;
import com.sybevan.audiovideomixer.R;
import com.sybevan.audiovideomixer.activity.progressShowActivity;

import java.util.List;

public class ChangeSpeedSlowFast extends Service {
    private Notification myNotification;
    static String pathTextFile;
    /**
     * Static so that sendBroadcast can kill the process found in onStartCommand; it stays 0 when
     * nothing matches.
     */
    private static int processid=0;
    private static String spd,Check_video_have_audio_or_not,outpupath;
    static String speed_cal,audio_cal;
    private static int size=0;
    /**
     * Any status other than "success" is treated as failure; both branches broadcast, start
     * SucessFlagGetService with flag 2 or 3, persist that flag, kill the recorded process and stop
     * this service.
     */
    private static  void sendBroadcast(String action,String status,Context context){
        if(status.equals("success")) {
                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("success", status);
                context.sendBroadcast(intent);
                Intent intent1 = new Intent(context,SucessFlagGetService.class);
                intent1.putExtra("flag",2);                                   //2 means success
                intent1.putExtra("intent","video");
                context.startService(intent1);
            FFmpegSettings.getSettings(context).SetSuccessFlagVideo(2);
                Process.killProcess(processid);
                Intent intent2 = new Intent(context, ChangeSpeedSlowFast.class);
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
                Intent intent2 = new Intent(context, ChangeSpeedSlowFast.class);
                context.stopService(intent2);
        }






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
        // Same notification id, 2291, as ApplyEffectService.
        startForeground(2291, myNotification);
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent,int flags,int startId){
        String videoUri = intent.getStringExtra("videoUri");
        String speed = intent.getStringExtra("speed");
        spd=speed;
        // The output path is read under the key "ouputpath", so callers must put it under exactly
        // that key.
        String outputpath = intent.getStringExtra("ouputpath");
        outpupath=outputpath;

        // METADATA_KEY_HAS_AUDIO yields a value only when the source has audio, so null means no
        // audio. The field is static and is not cleared first, so if setDataSource throws, it
        // keeps the previous call's value.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUri);
            //audio
            Check_video_have_audio_or_not = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);

        }catch(Exception e){

        }
        // Release gets its own try so that a failure while freeing the retriever cannot stop the
        // job from starting.
        try {
            retriever.release();
        }catch(Exception e){

        }

        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningservices = manager.getRunningServices(1000);
        for(int i =0;i<runningservices.size();i++) {


            if (runningservices.get(i).process.contains("videospeedservice1")) {
                processid = runningservices.get(i).pid;

            }
        }
        slowFastVideoSpeed(videoUri, speed, ChangeSpeedSlowFast.this, outputpath);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * A speed of 1 or above speeds up by that factor (1 keeps the speed), and a negative speed -n
     * slows down by n. speed_cal is the setpts factor, and audio_cal is the second atempo factor.
     */
    public  static  void slowFastVideoSpeed(final String videoUri,final String speed,final Context context,final String outputpath){
        //file that ffmpeg writes its progress to
        pathTextFile = FFmpegBroadCastReciever.getVideoTextFilePath1();
        // A non-numeric speed makes parseDouble throw here, on the calling thread, before any
        // ffmpeg work or broadcast.
        double speedval = Double.parseDouble(speed);
        // Speed-up: speed_cal = 1/speed. Apart from "2.0", audio_cal = speed/2 because the audio
        // filter always prefixes atempo=2.0. "4.0" gives setpts 0.25 and atempo 2.0 then 2.0 (4x);
        // "1.0" gives 2.0 × 0.5 = 1. The string "2" takes the general branch, giving 2.0 × 1.0,
        // the same speed.
        if(speedval>=1.0){
                if(speed.equals("2.0")){
                    speed_cal=(1.0/(Double.parseDouble(speed)))+"";
                    audio_cal="2.0";
                }else{
                    double factor= Double.parseDouble(speed);
                    speed_cal=(1.0/(factor))+"";
                    factor=factor/2;
                    audio_cal = factor+"";


                }


        }
        else if(speedval<1.0){
            // Slow-down with -n: speed_cal = n, and audio_cal = 2/n to follow the fixed
            // atempo=0.5. "-4.0" gives setpts 4.0 and atempo 0.5 × 0.5 = 0.25; "-3.0" gives 0.5 ×
            // 0.667 ≈ 0.333.
            if(speed.equals("-2.0")){
                speed_cal=(-(Double.parseDouble(speed)))+"";
                audio_cal="0.5";
            }else{
                double factor= Double.parseDouble(speed);
                speed_cal=(-1.0*factor)+"";
                factor=-1.0*factor;
                factor=2.0/factor;
                audio_cal = factor+"";

            }


        }

        //if true it has no audio
        if(Check_video_have_audio_or_not ==null) {
            new Thread(new Runnable() {
                public void run() {
                    String status = "fail";
                    // -an drops any audio; -shortest ends the output with its shortest stream.
                    if(Videokit.getInstance().process(new String[]{"-progress",pathTextFile,"-i", videoUri,  "-filter_complex", "setpts="+speed_cal+"*PTS", "-an", "-strict","experimental", "-q:v", "4", "-shortest", "-y", outputpath})){

                        status="success";
                        sendBroadcast("com.dorsalia.ffmpeg.videoeditorvideospeed",status,context);

                    }else {
                        sendBroadcast("com.dorsalia.ffmpeg.videoeditorvideospeed", status,context);
                    }






                }
            }).start();
        }else{               //video which has audio
            new Thread(new Runnable() {
                public void run() {
                    String status;
              // The speed is parsed again here to choose the same branch that computed speed_cal
              // and audio_cal.
              double val = Double.parseDouble(speed);
              if(val>=1.0){
                  if(speed.equals("2.0")) {
                          if (Videokit.getInstance().process(new String[]{"-progress",pathTextFile, "-i", videoUri, "-filter_complex", "setpts=" + speed_cal + "*PTS;atempo=" + audio_cal, "-strict", "experimental", "-q:v", "4", "-shortest", "-y", outputpath})) {
                          status="success";
                      }else{
                          status="fail";
                      }
                  }else{
                          // The two atempo stages multiply: 2.0 × audio_cal equals the requested
                          // speed, for example 2.0 × 1.5 = 3x.
                          if (Videokit.getInstance().process(new String[]{"-progress",pathTextFile, "-i", videoUri, "-filter_complex", "setpts="+speed_cal+"*PTS;atempo=2.0,atempo="+audio_cal, "-strict", "experimental", "-q:v", "4", "-shortest", "-y", outputpath}))
                          {
                              status="success";
                      }else{
                          status="fail";
                      }
                  }
              }else if(val<1.0){

                      if(speed.equals("-2.0")){
                          if (Videokit.getInstance().process(new String[]{"-progress",pathTextFile, "-i", videoUri, "-filter_complex", "setpts=" + speed_cal + "*PTS;atempo=" + audio_cal, "-strict", "experimental", "-q:v", "4", "-shortest", "-y", outputpath})) {
                              status="success";
                          }else{
                              status="fail";
                          }
                      }else{
                          // Stages multiply to 0.5 × (2/n) = 1/n, matching the setpts stretch of
                          // n.
                          if(Videokit.getInstance().process(new String[]{"-progress",pathTextFile, "-i", videoUri, "-filter_complex", "setpts=" + speed_cal + "*PTS;atempo=0.5"+",atempo="+audio_cal, "-strict", "experimental", "-q:v", "4", "-shortest", "-y", outputpath})
                        ){
                              status="success";
                      }else{
                              // This failure path broadcasts and returns here, while every other
                              // path falls through to the shared broadcast below.
                              sendBroadcast("com.dorsalia.ffmpeg.videoeditorvideospeed", "fail",context);
                              return;
                      }
              }
                      }else{
                          // Only a speed of NaN reaches here; it ends the thread without any
                          // broadcast.
                          return;

                  }






                    // A single broadcast covers the success and failure results of the first three
                    // commands.
                    sendBroadcast("com.dorsalia.ffmpeg.videoeditorvideospeed",status,context);



                }
            }).start();
        }
    }
}
