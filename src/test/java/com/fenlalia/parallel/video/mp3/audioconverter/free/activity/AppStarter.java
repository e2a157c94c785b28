/*
 * Launches SplashActivity with the launcher intent, then polls for the activity it starts. Polling
 * is needed because the splash's Timer fires on its own thread and only queues the hand-over onto
 * the main looper. Once that intent is found, its activity is built and set up from it.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part of a start: launches the launcher activity, lets its splash run and
 * starts the activity it hands on to.
 */
public class AppStarter {

    public static ActivityController<? extends Activity> start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = null;
        // Up to 200 rounds of 50 ms, about 10 seconds; each sleep gives the timer thread time, and
        // each idle runs whatever it queued.
        for (int waited = 0; next == null && waited < 10000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // A splash that is not finishing after the wait fails the start here.
        if (!splash.isFinishing()) {
            throw new AssertionError("the splash did not hand on");
        }
        // The started intent names its target class as a string, so the class is loaded by name
        // before Robolectric builds it.
        Class<? extends Activity> landed = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(landed, next).setup();
    }

    /**
     * The cast is unchecked, so if the splash lands elsewhere, the error only shows where a caller
     * uses the result as a ToolActivity.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<ToolActivity> startHome() throws Exception {
        return (ActivityController<ToolActivity>) start();
    }
}
