/*
 * Runs Start's launch walk directly and checks that the splash screen hands over to MainActivity.
 */
package com.sybevan.audiovideomixer;

import static org.junit.Assert.assertTrue;

import com.sybevan.audiovideomixer.SplashExitActivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void splashLandsOnHome() throws Exception {
        // start is called as a plain method, and home is then read from its static field.
        new Start().start();
        assertTrue(Start.home instanceof MainActivity);
    }
}
