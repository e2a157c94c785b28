/*
 * Handles the stop button by forcing the play-button state, then calling
 * EditVideoActivity.performVideoViewClick.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.view.View;

/**
 * Always returns to the play-button state, whatever isPlaying was.
 */
class StopClickListener implements View.OnClickListener {
    final EditVideoActivity.PlayerControls owner;

    StopClickListener(EditVideoActivity.PlayerControls owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity. btnPlay.setVisibility(View.VISIBLE);
        owner.activity.btnPause.setVisibility(View.GONE);
        // isPlaying is cleared before performVideoViewClick runs, the same order
        // PlayPauseClickListener uses, so that method runs with the flag already false.
        owner.activity.isPlaying = false;
        owner.activity.performVideoViewClick();
    }
}
