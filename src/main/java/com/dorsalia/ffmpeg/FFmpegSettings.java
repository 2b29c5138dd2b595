package com.dorsalia.ffmpeg;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags shared between the ffmpeg services and the screens, stored so that every process reads
 * the last written value. Success flag: 1 started, 2 success, 3 fail.
 */
public class FFmpegSettings {
    private static final String SUCCESS_FLAG_VIDEO = "success_flag_video";
    private static final String VIEW_TYPE = "view_type";
    private final Context context;

    private FFmpegSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FFmpegSettings getSettings(Context context) {
        return new FFmpegSettings(context);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("ffmpeg_settings", Context.MODE_MULTI_PROCESS);
    }

    public void SetSuccessFlagVideo(int flag) {
        preferences().edit().putInt(SUCCESS_FLAG_VIDEO, flag).commit();
    }

    public int getSuccessFlagVideo() {
        return preferences().getInt(SUCCESS_FLAG_VIDEO, 0);
    }

    public void setViewType(int viewType) {
        preferences().edit().putInt(VIEW_TYPE, viewType).commit();
    }

    public int getViewType() {
        return preferences().getInt(VIEW_TYPE, 0);
    }
}
