/*
 * Walks the app's launch as a test, and offers save, which other tests use for screenshots. start
 * builds the splash screen, moves the main looper's clock 5 s so its delayed start fires, then
 * builds whichever activity the recorded intent names and leaves it in the static home for
 * StartTest. save lets 1.6 s of main-looper work run, draws the window's decor view into a bitmap
 * and writes it as a PNG.
 */
package com.sybevan.audiovideomixer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sybevan.audiovideomixer.SplashExitActivity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start, as the Android host does it: launches SplashActivity, lets its 5 s pass, opens
 * the screen it starts, and saves a PNG of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Null until start has run.
     */
    public static Activity home;

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "target/screen-1-splash.png");
        // Advancing the clock runs tasks posted with delays of up to 5 s.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // The class is loaded from the intent's component name; asSubclass throws if it is not an
        // Activity.
        home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        save(home, "target/screen-2-home.png");
    }

    public static void save(Activity a, String png) throws Exception {
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = a.getWindow().getDecorView();
        // Needs a laid-out window, since createBitmap rejects a zero width or height.
        Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bm));
        // The path is relative to the working directory, and its folder must already exist.
        try (FileOutputStream o = new FileOutputStream(png)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
