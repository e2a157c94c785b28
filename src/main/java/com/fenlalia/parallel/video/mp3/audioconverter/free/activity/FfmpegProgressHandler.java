/*
 * Reports an FFmpeg run on EditVideoActivity through a ProgressDialog. onStart shows a
 * non-cancelable dialog, onProgress turns each "time=" value in FFmpeg's output into a percentage
 * of activity.duration, and the end callbacks dismiss it. On success, PlayExtractedAudio is posted
 * to the UI thread and reaches the activity through this handler, so that field is
 * package-visible.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.app.ProgressDialog;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.fenlalia.parallel.video.mp3.audioconverter.free.utils.ToastHelper;

import java.util.Scanner;
import java.util.regex.Pattern;

class FfmpegProgressHandler extends ExecuteBinaryResponseHandler {
    final EditVideoActivity activity;
    private final ProgressDialog progressDialog;

    FfmpegProgressHandler(EditVideoActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onStart() {
        ToastHelper.logCatMsg("onStart ");
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Extracting Sound is in progress...");
        progressDialog.show();
    }

    @Override
    public void onProgress(String message) {
        try {
            // The lookbehind matches only the characters after "time=" that are digits, colons or
            // dots, such as 00:01:30.50.
            Pattern DURATION_PATTERN = Pattern.compile("(?<=time=)[\\d:.]*");
            // A horizon of 0 searches the whole message; null comes back when it holds no time,
            // and such lines are skipped.
            String progressTime = new Scanner(message).findWithinHorizon(
                    DURATION_PATTERN, 0);

            if (progressTime != null) {
                String[] arrTime = progressTime.split(":");
                // A zero duration is skipped to avoid dividing by it; duration is treated as
                // seconds: 00:01:30.50 gives 0*3600 + 1*60 + 30.5 = 90.5, and with duration 181
                // the message shows 50 %.
                if (activity.duration != 0) {
                    float secondsTotal = Integer.parseInt(arrTime[0]) * 3600 + Integer.parseInt(arrTime[1]) * 60;
                    secondsTotal += Float.parseFloat(arrTime[2]);
                    int progress = (int) ((secondsTotal / (float) activity.duration) * 100.0f);
                    progressDialog.setMessage("Extracting  progress " + progress + " %");
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.logCatMsg("onFailure " + message);
        progressDialog.dismiss();
        ToastHelper.Toast(activity, "Processing failed please try again..");
    }

    @Override
    public void onSuccess(String message) {
        progressDialog.dismiss();
        ToastHelper.logCatMsg("onSuccess " + message);
        activity.runOnUiThread(new PlayExtractedAudio(this));
    }

    @Override
    public void onFinish() {
        progressDialog.dismiss();
        ToastHelper.logCatMsg("onFinish ");
    }
}
