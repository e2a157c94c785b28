/*
 * Forwards any tap on its view to EditVideoActivity.pickFromGallery, keeping all picking logic in
 * the activity.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.view.View;

class PickFromGalleryListener implements View.OnClickListener {
    private final EditVideoActivity activity;

    PickFromGalleryListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.pickFromGallery();
    }
}
