/*
 * Ok-button handler for ToolActivity's permission rationale dialog: it repeats the system request
 * for the stored permission and request code, so the answer reaches the activity under that code.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class ToolPermissionClickListener  implements DialogInterface.OnClickListener {
    private final ToolActivity activity;
    private final String permission;
    private final int requestCode;

    ToolPermissionClickListener(ToolActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
