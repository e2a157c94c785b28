/*
 * Passes any tap on its view to VideoListActivity.pickFromGallery, keeping the picking logic in
 * that activity.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.view.View;

class VideoListPickListener implements View.OnClickListener{
    private final VideoListActivity activity;

    VideoListPickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickFromGallery();
    }
}
