/*
 * Restores the play button when playback reaches its end; only the visibility of the play and
 * pause buttons is changed here.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private final EditVideoActivity activity;

    PlaybackCompletionListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.btnPlay.setVisibility(View.VISIBLE);
        activity.btnPause.setVisibility(View.GONE);
    }
}
