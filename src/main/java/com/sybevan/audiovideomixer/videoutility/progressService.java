package com.sybevan.audiovideomixer.videoutility;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sybevan.audiovideomixer.activity.SharedPref;

/**
 * Started by Service3 with the job's length in milliseconds under "totaltime": stores it as the
 * total that the progress screen measures ffmpeg's progress against, and stops.
 */
public class progressService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPref.setPreferences(this, SharedPref.TotalTime_string, Long.valueOf(intent.getStringExtra("totaltime")));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
