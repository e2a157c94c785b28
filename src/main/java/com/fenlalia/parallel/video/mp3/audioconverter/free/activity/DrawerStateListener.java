/*
 * Drives the toolbar's menu icon from drawer events. Slides set the icon's burger-to-arrow offset,
 * and the opened and closed events flip ToolActivity.isDrawerOpened, which the slide mapping
 * reads.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuDrawable;

class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    private final ToolActivity activity;

    DrawerStateListener(ToolActivity activity) {
        this.activity = activity;
    }

    /**
     * isDrawerOpened changes only when a slide ends fully open or closed, so during a close it is
     * still true: slideOffset 0.75 gives 1.25, and 0 gives 2.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // While the drawer is open, the icon animates back from the arrow state
        activity.materialMenu.setTransformationOffset(MaterialMenuDrawable.AnimationState.BURGER_ARROW, activity.isDrawerOpened ? 2 - slideOffset : slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.isDrawerOpened = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.isDrawerOpened = false;
    }
}
