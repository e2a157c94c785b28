package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import java.util.TimerTask;

/**
 * Runs on the timer's thread when the splash time is up and hands over to the UI thread.
 */
class SplashTransitionTask extends TimerTask {
    final SplashActivity activity;

    SplashTransitionTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LaunchSplashRunnable(this));
    }
}
