package com.dorsalia.ffmpeg.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorsalia.ffmpeg.FFmpegSettings;

/**
 * Started by the ffmpeg services with the extras "flag" (2 success, 3 fail) and "intent"
 * ("video"): records the flag and stops.
 */
public class SucessFlagGetService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "video".equals(intent.getStringExtra("intent"))) {
            FFmpegSettings.getSettings(this).SetSuccessFlagVideo(intent.getIntExtra("flag", 3));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
