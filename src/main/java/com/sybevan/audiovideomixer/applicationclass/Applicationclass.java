/*
 * Sets R.id.glide_tag as the view tag id that Glide's ViewTarget uses, so Glide leaves the default
 * view tag free, and logs an error on low memory.
 */
package com.sybevan.audiovideomixer.applicationclass;

import android.app.Application;
import android.util.Log;

import com.bumptech.glide.request.target.ViewTarget;
import com.sybevan.audiovideomixer.R;

public class Applicationclass extends Application {

    public static int currentprocessid;

    @Override
    public void onCreate() {
        super.onCreate();
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e("Low_Memory", "Application class low memory jordan");
    }


}
