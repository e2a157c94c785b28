package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;

import java.util.Timer;

/**
 * Launcher screen: shows the splash, then SplashTransitionTask opens ToolActivity.
 */
public class SplashActivity extends Activity {

    private static final int SPLASH_TIME_OUT = 2000;

    /**
     * The screen that follows the splash; LaunchSplashRunnable starts it.
     */
    static Intent nextScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        nextScreen = new Intent(this, ToolActivity.class);
        new Timer().schedule(new SplashTransitionTask(this), SPLASH_TIME_OUT);
    }
}
