/*
 * Tests the saved-audio screen, reached the way a user gets there: home, the myVideo button, the
 * tab host, then VideoListActivity built from the current tab's content intent. Setup puts two
 * MP3s, made in reverse name order, and one text file in the app folder, so listing, sorting and
 * filtering all show. Row actions go through each row's more-options popup and the alert dialogs
 * it opens, with the looper idled after each button.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;
import com.fenlalia.parallel.video.mp3.audioconverter.free.common.Constants;
import com.fenlalia.parallel.video.mp3.audioconverter.free.tabActivity.TabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {

    private File appFolder;
    private ActivityController<VideoListActivity> controller;
    private VideoListActivity list;

    @Before
    public void openMyVideos() throws Exception {
        // Must match the folder the app reads, VideoToMp3 at the root of external storage.
        appFolder = new File(Environment.getExternalStorageDirectory(), "VideoToMp3");
        appFolder.mkdirs();
        // bb is made before aa, so a list in name order proves the sort.
        assertTrue(new File(appFolder, "bb.mp3").createNewFile());
        assertTrue(new File(appFolder, "aa.mp3").createNewFile());
        // Not an MP3, so it must not be listed.
        assertTrue(new File(appFolder, "notes.txt").createNewFile());

        ToolActivity home = AppStarter.startHome().get();
        home.findViewById(R.id.myVideo).performClick();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TabHost tabHost = tabs.getTabHost();
        // The tab's content intent is taken from its spec and the list activity is built from it
        // here; the controller is kept for pause and resume.
        Intent tab = shadowOf(shadowOf(tabHost).getSpecByTag(tabHost.getCurrentTabTag())).getContentAsIntent();
        controller = Robolectric.buildActivity(VideoListActivity.class, tab).setup();
        list = controller.get();
    }

    private String title(int row) {
        // Inflates the row fresh on each call, with no recycled view, and reads its title.
        return ((TextView) list.listView.getAdapter().getView(row, null, list.listView).findViewById(R.id.tvAudioTitle)).getText().toString();
    }

    /** Taps a row's more-options icon and picks an item of its menu. */
    private void choose(int row, int item) {
        // A fresh row view opens its more-options popup, then the menu item is fired on the latest
        // popup by id.
        list.listView.getAdapter().getView(row, null, list.listView).findViewById(R.id.moreOption).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    private static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dialog button clicks reach their listeners through the main looper, so it is idled after
        // the click.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void rename(String name) {
        // Renames row 0, typing the new name without the .mp3 suffix.
        choose(0, R.id.action_rename);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.new_name)).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void listsTheMp3sOfTheAppFolderAndReloadsOnResume() throws Exception {
        ListAdapter adapter = list.listView.getAdapter();
        // Three files but two rows: notes.txt is filtered out, and aa.mp3 sorts first.
        assertEquals(2, adapter.getCount());
        assertEquals("aa.mp3", title(0));
        assertEquals("bb.mp3", title(1));

        assertTrue(new File(appFolder, "c.mp3").createNewFile());
        // Pause then resume re-runs onResume, which picks up c.mp3.
        controller.pause().resume();
        assertEquals(3, list.listView.getAdapter().getCount());
    }

    @Test
    public void pickButtonAsksForAccessThenOpensTheEditor() {
        ShadowActivity shadow = shadowOf(list);
        // Denied first, so the tap asks for the permission instead of opening the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.findViewById(R.id.pickVideo).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so that the chooser read next comes from the second tap.
        shadow.clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.findViewById(R.id.pickVideo).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        shadow.clearNextStartedActivities();
        // The file need not exist, because a file: URI's path passes through as it is.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/clip.mp4"))));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("/sdcard/clip.mp4", edit.getStringExtra("EXTRA_VIDEO_PATH"));
        assertEquals(Constants.ExtractSound, edit.getStringExtra("EXTRA_TOOL_REQUEST"));
    }

    @Test
    public void shareSendsTheFile() {
        // Row 1 is bb.mp3; the share goes out as a chooser wrapping an ACTION_SEND intent with the
        // file URI as its stream.
        choose(1, R.id.action_share);
        Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(appFolder, "bb.mp3")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void renameTakesAValidNewNameOnly() {
        // " x " is refused as a name, and the row keeps its title.
        rename(" x ");
        assertEquals("InValid Name", ShadowToast.getTextOfLatestToast());
        assertEquals("aa.mp3", title(0));

        // A name matching the other file is refused, and aa.mp3 stays.
        rename("bb");
        assertEquals("The Same name File already exit,Try some other name.", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(appFolder, "aa.mp3").exists());

        // A directory named dir.mp3 blocks the rename and brings its own toast.
        assertTrue(new File(appFolder, "dir.mp3").mkdir());
        rename("dir");
        assertEquals("Cannot rename this file.", ShadowToast.getTextOfLatestToast());
        assertEquals("aa.mp3", title(0));

        choose(0, R.id.action_rename);
        // Cancel leaves the file as it was.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(appFolder, "aa.mp3").exists());

        // Spaces around the name are dropped, so " song " becomes song.mp3 on disk and in row 0.
        rename(" song ");
        assertFalse(new File(appFolder, "aa.mp3").exists());
        assertTrue(new File(appFolder, "song.mp3").exists());
        assertEquals("song.mp3", title(0));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndRow() {
        // action_licenses is the delete item; Cancel in its confirmation dialog keeps the file.
        choose(0, R.id.action_licenses);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(appFolder, "aa.mp3").exists());

        choose(0, R.id.action_licenses);
        // OK deletes the file and its row, leaving bb.mp3 alone.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(appFolder, "aa.mp3").exists());
        assertEquals(1, list.listView.getAdapter().getCount());
        assertEquals("bb.mp3", title(0));
    }
}
