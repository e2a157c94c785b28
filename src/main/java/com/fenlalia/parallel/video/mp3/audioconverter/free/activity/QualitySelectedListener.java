/*
 * Maps the quality spinner's position to the size string stored in EditVideoActivity.quality: 0
 * gives 160x120, 1 gives 320x240, 2 gives 480x320.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.view.View;
import android.widget.AdapterView;

class QualitySelectedListener implements AdapterView.OnItemSelectedListener {
    private final EditVideoActivity activity;

    QualitySelectedListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions past 2 and an empty selection leave quality unchanged, so it keeps the last
        // chosen or initial value.
        if(position == 0){
            activity.quality="160x120";
        } else if(position == 1){
            activity.quality="320x240";
        } else if(position == 2){
            activity.quality="480x320";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
