package com.sybevan.audiovideomixer;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Waits for what a worker thread does, as the host's main thread would go on meanwhile. */
public class Wait {
    /** Polls done every 50 ms, at most for millis, idling the main looper between polls when idle. */
    public static void until(Callable<Boolean> done, long millis, boolean idle) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            if (idle) {
                ShadowLooper.idleMainLooper();
            }
        }
    }
}
