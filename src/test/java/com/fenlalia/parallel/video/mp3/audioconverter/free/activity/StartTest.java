/*
 * Checks under Robolectric that starting the app through AppStarter.start ends on a ToolActivity,
 * the home screen the test name says the splash hands on to.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOnToTheHomeScreen() throws Exception {
        assertTrue(AppStarter.start().get() instanceof ToolActivity);
    }
}
