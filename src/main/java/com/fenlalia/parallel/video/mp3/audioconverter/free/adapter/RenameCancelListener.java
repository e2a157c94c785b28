/*
 * Closes the rename dialog on its cancel button, leaving both the file and the list as they were.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.adapter;

import android.content.DialogInterface;

class RenameCancelListener implements DialogInterface.OnClickListener {
    final AudioListAdapter adapter;

    RenameCancelListener(AudioListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
