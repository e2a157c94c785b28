/*
 * Opens a popup menu anchored on a row's overflow icon, filled from menu_main. Selections go to a
 * PopupMenuItemClickListener, which reads this object's adapter and position to pick the row and
 * the action.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.adapter;

import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;

class MoreOptionClickListener implements View.OnClickListener {
    final AudioListAdapter adapter;
    final ImageView moreOption;
    final int position;

    MoreOptionClickListener(AudioListAdapter adapter, ImageView moreOption, int position) {
        this.adapter = adapter;
        this.moreOption = moreOption;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Anchoring on the row's own icon places the popup beside the row that was tapped.
        PopupMenu popup = new PopupMenu(adapter.mContext, moreOption);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        // Passing this object, not copies, lets the item listener reach both adapter and position
        // through its fields.
        popup.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
        popup.show();
    }
}
