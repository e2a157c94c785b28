/*
 * Closes the delete confirmation on its No button, leaving both the file and the list as they
 * were.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final AudioListAdapter adapter;

    DeleteCancelListener(AudioListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
