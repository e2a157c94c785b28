/*
 * Drives the home screen, ToolActivity, under Robolectric and checks where each control leads.
 * Each test gets a fresh activity from AppStarter.startHome, together with its shadow. It acts by
 * clicking views, selecting navigation-drawer items or calling onBackPressed, then reads the
 * shadow's queue of started intents, the latest toast or dialog, and the drawer's state. The queue
 * is consumed in order, so each getNextStartedActivity call must match one earlier action. Drawer
 * moves are animated, so every open or close is followed by settleDrawer before its state is read.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;
import com.fenlalia.parallel.video.mp3.audioconverter.free.common.BounceAnimationInterpolator;
import com.fenlalia.parallel.video.mp3.audioconverter.free.common.Constants;
import com.fenlalia.parallel.video.mp3.audioconverter.free.tabActivity.TabActivity;
import com.miritra.the.it.solution.market.library.activity.PromotionalApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToolActivityTest {
    /**
     * The app's package name, joined to Play Store URLs to build the expected share text and rate
     * link.
     */
    private static final String PACKAGE = "com.fenlalia.parallel.video.mp3.audioconverter.free";

    private ToolActivity activity;
    private ShadowActivity shadow;

    @Before
    public void startApp() throws Exception {
        activity = AppStarter.startHome().get();
        // The shadow is kept because most checks read the intents this activity started.
        shadow = shadowOf(activity);
    }

    /** Lets the drawer's slide run to its end. */
    private void settleDrawer() {
        // Sixty steps of 16 ms give the main looper about 960 ms. computeScroll is called by hand
        // at each step because no frames are drawn here, and that call is what moves the drawer on
        // toward its end position. Fewer steps could read the drawer before its slide has ended.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            activity.drawer.computeScroll();
        }
    }

    private void selectDrawerItem(int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view1);
        // performIdentifierAction runs the item as a tap would, so the NavigationView's selection
        // listener handles it; the 0 passes no flags.
        navigationView.getMenu().performIdentifierAction(id, 0);
    }

    private static void handle(Intent intent) {
        // Registers an empty ResolveInfo so the package manager reports a handler for this intent.
        // Once checkActivities is on, only intents registered this way can be started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, new ResolveInfo());
    }

    @Test
    public void navigationIconTogglesTheDrawer() {
        View navigationButton = null;
        // The toolbar's navigation icon is the ImageButton among its children. If there are
        // several, the last one wins; if there is none, the click below throws.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                navigationButton = activity.toolbar.getChildAt(i);
            }
        }
        navigationButton.performClick();
        settleDrawer();
        assertTrue(activity.drawer.isDrawerOpen(GravityCompat.START));
        // isDrawerOpened is the activity's own flag and must follow the real drawer state in both
        // directions.
        assertTrue(activity.isDrawerOpened);

        navigationButton.performClick();
        settleDrawer();
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isDrawerOpened);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        activity.drawer.openDrawer(GravityCompat.START);
        settleDrawer();
        selectDrawerItem(R.id.nav_start_activity);
        // Each menu action queues one intent. It is read here before the drawer finishes closing,
        // and the next settleDrawer lets the close slide complete.
        assertEquals(TabActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        settleDrawer();
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));

        selectDrawerItem(R.id.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());

        selectDrawerItem(R.id.nav_share);
        // Share is started as a chooser, so the text intent sits inside it under EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        selectDrawerItem(R.id.nav_exit);
        // Exit is checked through the activity's finishing state rather than through an intent.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeLinksFallBackToTheWebWhenNoAppHandlesMarket() {
        Application application = RuntimeEnvironment.getApplication();
        // From here startActivity fails for any intent with no registered handler, so only the two
        // intents registered below can open. The expected URLs show which target each control ends
        // up starting.
        shadowOf(application).checkActivities(true);
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)));
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Developer")));

        selectDrawerItem(R.id.nav_rate_us);
        assertEquals("market://details?id=" + PACKAGE, shadow.getNextStartedActivity().getDataString());
        selectDrawerItem(R.id.nav_more);
        assertEquals("https://play.google.com/store/search?q=pub:Sample+Developer", shadow.getNextStartedActivity().getDataString());
        // The on-screen moreApp button is expected to lead to the same developer search as the
        // drawer's More item.
        activity.findViewById(R.id.moreApp).performClick();
        assertEquals("https://play.google.com/store/search?q=pub:Sample+Developer", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        activity.findViewById(R.id.myVideo).performClick();
        assertEquals(TabActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        View discover = activity.findViewById(R.id.discover);
        // Discover already carries its bounce animation once the activity has started: it repeats
        // endlessly, 4000 ms per run, shaped by BounceAnimationInterpolator.
        Animation bounce = discover.getAnimation();
        assertTrue(bounce.getInterpolator() instanceof BounceAnimationInterpolator);
        assertEquals(Animation.INFINITE, bounce.getRepeatCount());
        assertEquals(4000, bounce.getDuration());
        discover.performClick();
        assertEquals(PromotionalApps.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A bare View has no id, so it matches none of the activity's buttons and must reach the
        // fallback branch that shows this toast.
        View unknown = new View(activity);
        activity.onClick(unknown);
        assertEquals("Invalid Tool Btn Pressed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extractSoundAsksForStorageAccessFirst() {
        // With storage read denied, tapping Extract Sound must request the permission instead of
        // opening a picker. toolRequest then holds ExtractSound, the value later passed to the
        // editor as EXTRA_TOOL_REQUEST.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.ExtractSoundBtn).performClick();
        assertEquals(Constants.ExtractSound, activity.toolRequest);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // Once a rationale should be shown, the same tap first shows an AlertDialog. Its positive
        // button must repeat the request with the same request code.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.ExtractSoundBtn).performClick();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(request.requestCode, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void pickedVideoOpensTheEditor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View extract = activity.findViewById(R.id.ExtractSoundBtn);
        extract.performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // The chooser also sits in the plain started-intents queue. Clearing it makes the null
        // below mean that the cancelled result started nothing.
        shadow.clearNextStartedActivities();

        shadow.receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        // A RESULT_OK that carries no data Uri must be reported with this toast rather than
        // opening the editor.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals("Cannot retrieve selected video", ShadowToast.getTextOfLatestToast());

        File video = new File("/sdcard/clip.mp4");
        // A file Uri for /sdcard/clip.mp4 is expected to reach EditVideoActivity as the plain path
        // /sdcard/clip.mp4, along with the tool chosen earlier.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(video.getPath(), edit.getStringExtra("EXTRA_VIDEO_PATH"));
        assertEquals(Constants.ExtractSound, edit.getStringExtra("EXTRA_TOOL_REQUEST"));
    }

    @Test
    public void backClosesTheDrawerThenOpensDiscoverThenFinishes() {
        // Back is expected to act in three stages. The first press only closes the open drawer and
        // starts nothing. The second opens PromotionalApps while this activity stays. The third
        // finishes it.
        activity.drawer.openDrawer(GravityCompat.START);
        settleDrawer();
        activity.onBackPressed();
        settleDrawer();
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadow.getNextStartedActivity());

        activity.onBackPressed();
        assertEquals(PromotionalApps.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadedBannerShowsTheAdArea() {
        // The ad area is expected to be visible right after start. This relies on the banner's
        // onAdLoaded callback having run; the AdView here posts that callback straight from
        // loadAd.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adlayout).getVisibility());
    }
}
