package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.view.View;

/**
 * plypush true means the pause button is visible.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final EditVideoActivity.PlayerControls owner;

    PlayPauseClickListener(EditVideoActivity.PlayerControls owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Button visibility and plypush are flipped before performVideoViewClick runs.
        if (owner.activity.plypush) {
            owner.activity.btnPlay.setVisibility(View.VISIBLE);
            owner.activity.btnPasue.setVisibility(View.GONE);
            owner.activity.plypush = false;
        } else {
            owner.activity.btnPlay.setVisibility(View.GONE);
            owner.activity.btnPasue.setVisibility(View.VISIBLE);
            owner.activity.plypush= true;
        }
        owner.activity.performVideoViewClick();
    }
}
