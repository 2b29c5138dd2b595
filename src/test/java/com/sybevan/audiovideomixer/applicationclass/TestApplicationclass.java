package com.sybevan.audiovideomixer.applicationclass;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * The application Robolectric makes for each test ("Test" + the manifest's class). Robolectric
 * makes a new Application per test in one JVM, while Glide 3.7 takes ViewTarget.setTagId only
 * once per JVM: its tag state is cleared before Applicationclass sets it again.
 */
public class TestApplicationclass extends Applicationclass {
    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("tagId") ? null : false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
