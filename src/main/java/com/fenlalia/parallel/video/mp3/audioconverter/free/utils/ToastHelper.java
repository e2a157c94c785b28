/*
 * Static helpers: one shows a short toast with the given text, and the other writes a debug line
 * to the log under the AudioConverter tag.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.utils;

import android.content.Context;
import android.util.Log;

public class ToastHelper {
    private static final String TAG = "AudioConverter";

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void logCatMsg(String message) {
        Log.d(TAG, message);
    }
}
