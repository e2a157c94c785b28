/*
 * Reveals the editor's ad container when an ad loads, but only for the eight tool requests listed;
 * for any other toolRequest the container keeps the visibility the layout gave it.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.fenlalia.parallel.video.mp3.audioconverter.free.R;
import com.fenlalia.parallel.video.mp3.audioconverter.free.common.Constants;

class EditAdLoadedListener extends AdListener {
    private final EditVideoActivity activity;

    EditAdLoadedListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // toolRequest is dereferenced by equals, so it must be non-null by the time an ad finishes
        // loading; each test compares string content with a Constants value.
        if (activity.toolRequest.equals(Constants.WaterMark) || activity.toolRequest.equals(Constants.ExtractSound)
                || activity.toolRequest.equals(Constants.VideoCut) ||
                activity.toolRequest.equals(Constants.ReverseVideo) || activity.toolRequest.equals(Constants.BlackAndWhiteFilter)
                || activity.toolRequest.equals(Constants.IncreaseVideoSpeed) || activity.toolRequest.equals(Constants.ChangeVideoQuality)
                || activity.toolRequest.equals(Constants.FeedInFeedOutTransection)) {

            activity.findViewById(R.id.adlayout).setVisibility(View.VISIBLE);
        }
    }
}
