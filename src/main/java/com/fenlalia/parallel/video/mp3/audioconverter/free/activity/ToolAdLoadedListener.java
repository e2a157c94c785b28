/*
 * Makes the home screen's ad container visible each time the banner loads, with no check of any
 * tool request.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.fenlalia.parallel.video.mp3.audioconverter.free.R;

class ToolAdLoadedListener extends AdListener {
    private final ToolActivity activity;

    ToolAdLoadedListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.findViewById(R.id.adlayout).setVisibility(View.VISIBLE);
    }
}
