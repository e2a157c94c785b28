/*
 * Toggles the start drawer when the toolbar's navigation icon is tapped, and snaps the icon to a
 * fixed state: ARROW, from intToState(1), when closing and BURGER, from intToState(0), when
 * opening.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.support.v4.view.GravityCompat;
import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {

    private final ToolActivity activity;

    DrawerToggleClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getMaterialMenu casts the toolbar's navigation icon, so ToolActivity.onCreate must have
        // installed a MaterialMenuDrawable there before the first tap.
        if (activity.drawer.isDrawerOpen(GravityCompat.START)) {
            activity.drawer.closeDrawer(GravityCompat.START);
            ToolActivity.getMaterialMenu(activity.toolbar).setIconState(ToolActivity.intToState(1));
        } else {
            activity.drawer.openDrawer(GravityCompat.START);
            ToolActivity.getMaterialMenu(activity.toolbar).setIconState(ToolActivity.intToState(0));
        }
    }
}
