/*
 * Leaves the splash screen: starts the intent held in SplashActivity.nextScreen, then finishes the
 * splash activity so back does not return to it.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

class LaunchSplashRunnable implements Runnable {
    private final SplashTransitionTask owner;

    LaunchSplashRunnable(SplashTransitionTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.startActivity(SplashActivity.nextScreen);
        owner.activity.finish();
    }
}
