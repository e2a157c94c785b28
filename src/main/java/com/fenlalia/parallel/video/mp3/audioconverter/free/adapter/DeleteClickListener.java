/*
 * Runs the confirmed deletion for the row position captured when the popup opened, then closes the
 * dialog.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.adapter;

import android.content.DialogInterface;

class DeleteClickListener implements DialogInterface.OnClickListener {
    final AudioListAdapter adapter;
    final int position;

    DeleteClickListener(AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int id) {
        // Any exception from remove, such as a position past the list's end, is caught so the
        // dialog still closes.
        try {
            adapter.remove(position);
        } catch (Exception e) {
        }
        dialog.cancel();
    }
}
