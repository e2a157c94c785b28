/*
 * Opens the extracted MP3 in an external player after a successful FFmpeg run. It acts only when
 * the editor marks the job as audio and not video, and clears IsAudio first so the same job cannot
 * open the player twice.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.content.Intent;
import android.net.Uri;

import com.fenlalia.parallel.video.mp3.audioconverter.free.utils.ToastHelper;

import java.io.File;

class PlayExtractedAudio implements Runnable {
    private final FfmpegProgressHandler handler;

    PlayExtractedAudio(FfmpegProgressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!handler.activity.IsVideo && handler.activity.IsAudio) {
            handler.activity.IsAudio = false;
            try {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                // The output path becomes a file URI typed audio/mpeg for any app that plays that
                // type; any exception while starting it ends in a toast, not a crash.
                File file = new File(handler.activity.Mp3Outputpath);
                intent.setDataAndType(Uri.fromFile(file), "audio/mpeg");
                handler.activity.startActivity(intent);
            } catch (Exception e) {
                ToastHelper.Toast(handler.activity, "Cannot play this file.");
                e.printStackTrace();
            }
        }
    }
}
