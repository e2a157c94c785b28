/*
 * Switches the play and pause buttons and the isPlaying flag to the opposite state, then lets
 * EditVideoActivity.performVideoViewClick act after the change.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.view.View;

/**
 * isPlaying true means the pause button is visible.
 */
class PlayPauseClickListener implements View.OnClickListener {
    /**
     * The PlayerControls instance that created this listener; every activity field is reached
     * through owner.activity.
     */
    final EditVideoActivity.PlayerControls owner;

    PlayPauseClickListener(EditVideoActivity.PlayerControls owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Button visibility and isPlaying are flipped before performVideoViewClick runs.
        if (owner.activity.isPlaying) {
            owner.activity.btnPlay.setVisibility(View.VISIBLE);
            owner.activity.btnPause.setVisibility(View.GONE);
            owner.activity.isPlaying = false;
        } else {
            owner.activity.btnPlay.setVisibility(View.GONE);
            owner.activity.btnPause.setVisibility(View.VISIBLE);
            owner.activity.isPlaying= true;
        }
        owner.activity.performVideoViewClick();
    }
}
