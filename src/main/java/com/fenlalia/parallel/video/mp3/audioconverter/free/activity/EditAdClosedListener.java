/*
 * Finishes the editing screen once the user closes the ad this listener is attached to.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import com.google.android.gms.ads.AdListener;

class EditAdClosedListener extends AdListener {
    private final EditVideoActivity activity;

    EditAdClosedListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
