/*
 * Maps popup item ids to the adapter's dialog methods, using the adapter and row position held by
 * the MoreOptionClickListener that opened the menu.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;

/**
 * Click listener for popup menu items
 */
class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final MoreOptionClickListener moreOptionClickListener;

    PopupMenuItemClickListener(MoreOptionClickListener moreOptionClickListener) {
        this.moreOptionClickListener = moreOptionClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // The item id named action_licenses opens the delete confirmation.
            case R.id.action_licenses:
                moreOptionClickListener.adapter.deleteFileDialog(moreOptionClickListener.position);
                break;
            case R.id.action_share:
                // Share opens the system chooser at once, with no confirmation dialog.
                moreOptionClickListener.adapter.shareFileDialog(moreOptionClickListener.position);
                break;

            case R.id.action_rename:
                moreOptionClickListener.adapter.renameFileDialog(moreOptionClickListener.position);
                break;
            default:
        }
        // True is returned for every item, including ids matched by no case, so each click counts
        // as handled.
        return true;
    }
}
