/*
 * On OK, reads the typed name, checks its length and passes it with ".mp3" appended to the
 * adapter's rename; too short a name only shows a toast.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.fenlalia.parallel.video.mp3.audioconverter.free.utils.ToastHelper;

class RenameClickListener implements DialogInterface.OnClickListener {
    final AudioListAdapter adapter;
    final EditText input;
    final int position;

    RenameClickListener(AudioListAdapter adapter, EditText input, int position) {
        this.adapter = adapter;
        this.input = input;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int id) {
        try {
            // The trimmed text needs at least two characters: "a" is rejected with a toast, while
            // " ab " passes and becomes "ab.mp3".
            if (input.getText().toString().trim().length() > 1) {
                // The extension is always added, so typing "song.mp3" gives "song.mp3.mp3".
                String updatedName = input.getText().toString().trim() + ".mp3";
                adapter.rename(position, updatedName);
            } else
                ToastHelper.Toast(adapter.mContext, "InValid Name");

        } catch (Exception e) {
        }
        // Runs after either branch and after any caught exception, so the dialog always closes.
        dialog.cancel();
    }
}
