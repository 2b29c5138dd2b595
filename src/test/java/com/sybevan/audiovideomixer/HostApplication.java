package com.sybevan.audiovideomixer;

import com.bumptech.glide.request.target.ViewTarget;
import com.sybevan.audiovideomixer.applicationclass.Applicationclass;

import java.lang.reflect.Field;

/**
 * The app's Application as a new process starts it. Robolectric makes a new Application per test
 * but keeps the loaded classes, so Glide's static tag id, which a process sets once, is cleared
 * first (robolectric.properties names this class).
 */
public class HostApplication extends Applicationclass {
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
