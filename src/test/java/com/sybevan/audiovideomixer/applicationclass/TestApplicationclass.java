package com.sybevan.audiovideomixer.applicationclass;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * The app's Application for every test (robolectric.properties). Android makes the Application
 * once per process, Robolectric once per test: Glide's once-only tag id is freed before the app
 * sets it again.
 */
public class TestApplicationclass extends Applicationclass {
    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field f = ViewTarget.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, name.equals("tagId") ? null : false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
