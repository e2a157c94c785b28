/*
 * Builds a tab host with a single tab tagged audio and labelled My Audio, whose content is
 * VideoListActivity started from an intent. It shares the platform class's simple name, so the
 * superclass is written fully qualified.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.tabActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.fenlalia.parallel.video.mp3.audioconverter.free.activity.VideoListActivity;

/**
 * My Videos: one tab that holds the list of saved MP3s.
 */
public class TabActivity extends android.app.TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("audio").setIndicator("My Audio")
                .setContent(new Intent(this, VideoListActivity.class)));
    }
}
