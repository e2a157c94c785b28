/*
 * Backs a list view of audio files, one row per AudioItem showing the file name, with an overflow
 * icon whose popup leads to share, rename and delete. getView builds each row and gives its icon a
 * MoreOptionClickListener holding the row position. The listener classes call back into
 * shareFileDialog, renameFileDialog and deleteFileDialog, whose dialogs end in rename or remove.
 * Those change the file on disk and the same audioList, then call notifyDataSetChanged to redraw.
 * The static isDeleteSelected flag is shared by every instance and decides whether rows show a
 * checkbox mirroring each item's selected state.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;
import com.fenlalia.parallel.video.mp3.audioconverter.free.model.AudioItem;
import com.fenlalia.parallel.video.mp3.audioconverter.free.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    /**
     * Static, so one value governs every adapter instance; getView reads it on each call, so a
     * change shows after the next redraw.
     */
    public static boolean isDeleteSelected = false;
    /**
     * Held by reference, so rename and remove edit the caller's own list.
     */
    ArrayList<AudioItem> audioList;
    static List<String> categories;

    public AudioListAdapter(Context context,
                            ArrayList<AudioItem> audioList) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.audioList = audioList;
        // Each construction replaces the static list shared by all instances.
        categories = new ArrayList<>();
        categories.add("Play");
        categories.add("Share");
        categories.add("Rename");
        categories.add("Delete");

    }

    @Override
    public int getCount() {
        return audioList.size();
    }

    @Override
    public Object getItem(int position) {
        return audioList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView, so no checkbox
        // state from an earlier row can carry over.
        final View rowView = inflater
                .inflate(R.layout.row_audiolist_adapter, null);
        final TextView titleView = (TextView) rowView
                .findViewById(R.id.tvAudioTitle);
        final CheckBox mCheckBox = (CheckBox) rowView.findViewById(R.id.checkbox);
        final ImageView moreOption = (ImageView) rowView.findViewById(R.id.moreOption);

        // The captured position is only right until the list changes; remove and rename redraw so
        // new rows get current positions.
        moreOption.setOnClickListener(new MoreOptionClickListener(this, moreOption, position));

        // Only the last path segment is shown, for example "/x/y/song.mp3" displays as "song.mp3".
        titleView.setText(new File(audioList.get(position).getPath())
                .getName());

        // When the flag is false the checkbox keeps whatever visibility the row layout gives it.
        if (isDeleteSelected) {
            mCheckBox.setVisibility(View.VISIBLE);
            if (audioList.get(position).isSelected()) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
        }

        return rowView;
    }

    public void shareFileDialog(int position) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The stream is a file URI built from the stored path and offered through a chooser titled
        // "Send To".
        Uri uri = Uri.fromFile(new File(audioList.get(position).getPath()));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.setType("audio/mp4");
        mContext.startActivity(Intent.createChooser(sharingIntent, "Send To"));
    }

    /**
     * Pressing OK hands the EditText to RenameClickListener, which validates the text and calls
     * rename.
     */
    public void renameFileDialog(final int position) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        // inflate the rename dialog's layout
        View promptsView = LayoutInflater.from(mContext).inflate(R.layout.content_dialog_, null);

        final EditText input = (EditText) promptsView.findViewById(R.id.new_name);

        alertDialogBuilder.setTitle("Rename");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("OK", new RenameClickListener(this, input, position)
        );
        alertDialogBuilder.setNegativeButton("cancel", new RenameCancelListener(this));
        // use the inflated layout as the dialog's content
        alertDialogBuilder.setView(promptsView);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert dialog
        alertDialog.show();
    }

    /**
     * Pressing Yes runs DeleteClickListener, which calls remove with the same position.
     */
    public void deleteFileDialog(final int position) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                mContext);
        alertDialogBuilder.setTitle("Delete");
        alertDialogBuilder.setMessage("Do you want to delete this file?");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Yes", new DeleteClickListener(this, position));
        alertDialogBuilder.setNegativeButton("No", new DeleteCancelListener(this));

        final AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * The target is always in the app folder on external storage, whatever directory the old file
     * was in. An existing regular file with that name stops the rename and shows a toast, and a
     * failed rename keeps the old path and shows a toast.
     */
    public void rename(int position, String updatedName) {
        // For updatedName "track.mp3" and storage root "/storage/emulated/0" the target is
        // "/storage/emulated/0/<app folder>/track.mp3".
        String parentPath = Environment
                .getExternalStorageDirectory().getAbsolutePath()
                + "/"
                + mContext.getResources().getString(R.string.app_folder_name)
                + "/" + updatedName;
        File updatedFile = new File(parentPath);
        // A directory with the target name does not block the rename; only an existing
        // non-directory does.
        if (updatedFile.exists() && !updatedFile.isDirectory()) {
            ToastHelper.Toast(mContext, "The Same name File already exit,Try some other name.");
        } else {
            String oldFilePath = audioList.get(position).getPath();
            // renameTo reports failure by returning false rather than throwing, so both outcomes
            // are handled here.
            if (new File(oldFilePath).renameTo(updatedFile)) {
                // The stored path must follow the file so later share, rename or delete on this
                // row act on the new name.
                audioList
                        .get(position).setPath(updatedFile.getPath());

                ToastHelper.Toast(mContext, "File name changed Successfully");
            } else {
                ToastHelper.Toast(mContext, "Cannot rename this file.");
            }
            // The list is redrawn after either outcome so the title shows the current file name.
            notifyDataSetChanged();
        }
    }

    /**
     * Deletes the file first, then removes the list entry only if the file was deleted, so every
     * later item's position drops by one.
     */
    public void remove(int position) {
        if (new File(audioList.get(position).getPath()).delete()) {
            audioList.remove(position);
            ToastHelper.Toast(mContext, "Deleted Successfully");
        } else {
            ToastHelper.Toast(mContext, "Cannot delete this file.");
        }
        // Redrawn even when deletion fails, which rebuilds every row's listener with current
        // positions.
        notifyDataSetChanged();
    }
}
