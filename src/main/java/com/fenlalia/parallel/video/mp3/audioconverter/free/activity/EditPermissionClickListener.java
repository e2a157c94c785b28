/*
 * Positive-button handler for the editor's permission rationale dialog: it asks the system again
 * for the one stored permission with the stored request code, so the answer comes back to the
 * activity tagged with that code; which button was pressed is not checked.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class EditPermissionClickListener implements DialogInterface.OnClickListener {
    private final EditVideoActivity activity;
    private final String permission;
    private final int requestCode;

    EditPermissionClickListener(EditVideoActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
