/*
 * Static helpers that read and write long, string and boolean values in the app's default
 * SharedPreferences, using the public key names. Each getter answers only for the key names it
 * recognizes, compared ignoring case, and returns a fixed default for any other key without
 * looking it up. Each setter writes whatever key it is given and saves with commit, which blocks
 * until the write completes.
 */
package com.sybevan.audiovideomixer.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {
    public static String TotalTime_string = "TotalTime_string";
    public static String inputfilepath_string = "inputfilepath_string";
    public static String outputfilepath_string = "outputfilepath_string";
    public static String Crash_Flag = "Crash_Flag";
    public static String Crash_Time = "Crash_Time";

    public static Long getPreferences(Context context, String key) {
        Long defaultValue = Long.valueOf(0L);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The check ignores case but the lookup uses the key as given, so "totaltime_string"
        // passes the check yet reads a different entry than "TotalTime_string".
        if (key.equalsIgnoreCase(TotalTime_string)) {
            return Long.valueOf(preferences.getLong(key, 0));
        }

        return defaultValue;
    }

    /**
     * Any key is written. A long stored under Crash_Time this way can be read back only through
     * getPreferences_Crash_Time, since this class's getPreferences returns 0 for that key. A null
     * value throws NullPointerException when unboxed.
     */
    public static void setPreferences(Context context, String key, Long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    //path
    public static String getPreferencesPath(Context context, String key) {
        String defaultValue = "";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (key.equalsIgnoreCase(inputfilepath_string)) {
            // A recognized path key that was never saved returns "0", while an unrecognized key
            // returns the empty string, so the two cases give different results.
            return preferences.getString(key, "0");
        }

        if (key.equalsIgnoreCase(outputfilepath_string)) {
            return preferences.getString(key, "0");
        }

        return defaultValue;
    }

    public static void setPreferencesPath(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    //Crash Flag
    public static Boolean getPreferencesCrashFlag(Context context, String key) {
        Boolean defaultValue = Boolean.valueOf(false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only Crash_Flag is looked up; a missing entry and any other key both give false.
        if (key.equalsIgnoreCase(Crash_Flag)) {
            return Boolean.valueOf(preferences.getBoolean(key, false));
        }

        return defaultValue;
    }

    public static void setPreferencesCrashFlag(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    //Crash Time
    public static Long getPreferences_Crash_Time(Context context, String key) {
        Long defaultValue = Long.valueOf(0L);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Only Crash_Time is looked up; a missing entry and any other key both give 0.
        if (key.equalsIgnoreCase(Crash_Time)) {
            return Long.valueOf(preferences.getLong(key, 0));
        }

        return defaultValue;
    }

    public static void setPreferences_Crash_Time(Context context, String key, Long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }
}
