/*
 * Checks the PromotionalApps screen from a user's path into it: the app is started, Discover is
 * tapped, and the captured intent is used to build and set up the activity. The tests then reach
 * the pager's fragments, read their WebViews through Robolectric shadows, and drive network state,
 * WebViewClient callbacks and package-manager entries. They cover the four tab titles and the
 * offline panel with its settings, store and retry actions. They also check how a tapped link
 * becomes a launch of an installed app, a market intent or a web store page, and that each page
 * then still holds its own URL.
 */
package com.miritra.the.it.solution.market.library.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlalia.parallel.video.mp3.audioconverter.free.R;
import com.fenlalia.parallel.video.mp3.audioconverter.free.activity.AppStarter;
import com.miritra.the.it.solution.market.library.activity.PromotionalApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PromotionalAppsTest {
    /**
     * The Hot page's address. The other pages follow the same pattern, with their tab name before
     * page.html, as the last test checks.
     */
    private static final String HOT_PAGE = "http://apps-host.example/market/hotpage.html";

    /** From the app's start: the Discover image opens PromotionalApps. */
    private static PromotionalApps openDiscover() throws Exception {
        // Building from the intent Discover started, rather than from a bare intent, covers the
        // hand-off too. setup drives the activity through create, start and resume, so the
        // fragments and their WebViews exist.
        android.app.Activity home = AppStarter.start().get();
        home.findViewById(R.id.discover).performClick();
        return Robolectric.buildActivity(PromotionalApps.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static HotFragment hotFragment(PromotionalApps apps) {
        ViewPager pager = apps.findViewById(R.id.viewpager);
        // Page 0 is the Hot tab. The cast and the webView reads need getItem to give the fragment
        // whose views are on screen.
        return (HotFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static ShadowConnectivityManager network() {
        // Its shadow lets a test replace the active network; null there means no connection.
        return shadowOf(connectivity());
    }

    @Test
    public void showsFourTabsOfPages() throws Exception {
        PromotionalApps apps = openDiscover();
        TabLayout tabs = apps.findViewById(R.id.tabs);
        String[] titles = {"Hot", "New", "Tool", "Games"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        HotFragment hot = hotFragment(apps);
        assertEquals(View.VISIBLE, hot.webView.getVisibility());
        assertEquals(HOT_PAGE, shadowOf(hot.webView).getLastLoadedUrl());
    }

    @Test
    public void offlinePageOffersSettingsRetryAndTheStore() throws Exception {
        // Saved so that a later retry can bring the connection back.
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        network().setActiveNetworkInfo(null);
        PromotionalApps apps = openDiscover();
        HotFragment hot = hotFragment(apps);
        // Offline at start, the page hides its WebView and shows networkLayout in its place.
        assertEquals(View.GONE, hot.webView.getVisibility());
        assertEquals(View.VISIBLE, hot.networkLayout.getVisibility());

        hot.offlineTitle.performClick();
        // The offline title opens Wi-Fi settings, and the link below opens the developer's web
        // store page; each click queues one intent.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(apps).getNextStartedActivity().getAction());
        hot.offlineLink.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en",
                shadowOf(apps).getNextStartedActivity().getDataString());

        // A retry while still offline must leave the offline panel up. Only after the network is
        // restored does the next retry hide the panel and load HOT_PAGE.
        hot.retryButton.performClick();
        assertEquals(View.VISIBLE, hot.networkLayout.getVisibility());
        network().setActiveNetworkInfo(online);
        hot.retryButton.performClick();
        assertEquals(View.GONE, hot.networkLayout.getVisibility());
        assertEquals(View.VISIBLE, hot.webView.getVisibility());
        assertEquals(HOT_PAGE, shadowOf(hot.webView).getLastLoadedUrl());
    }

    @Test
    public void tappedLinkLaunchesOrOpensTheStore() throws Exception {
        PromotionalApps apps = openDiscover();
        HotFragment hot = hotFragment(apps);
        WebViewClient client = shadowOf(hot.webView).getWebViewClient();
        ShadowPackageManager packages = shadowOf(apps.getPackageManager());
        // From here startActivity fails for any intent without a registered handler, which is how
        // the test controls which targets exist.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game"));
        packages.addResolveInfoForIntent(market, new ResolveInfo());
        // A go?id= link becomes a market details intent when that intent resolves. The WebView is
        // not sent to the link, so its last URL stays HOT_PAGE.
        client.shouldOverrideUrlLoading(hot.webView, "https://apps-host.example/go?id=com.example.game");
        assertEquals(market.getData(), shadowOf(apps).getNextStartedActivity().getData());
        assertEquals(HOT_PAGE, shadowOf(hot.webView).getLastLoadedUrl());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tool"));
        packages.addResolveInfoForIntent(web, new ResolveInfo());
        // Only the web details URL is registered here, not the market intent for com.example.tool,
        // so the expected start is the https store page.
        client.shouldOverrideUrlLoading(hot.webView, "https://apps-host.example/go?id=com.example.tool");
        assertEquals(web.getData(), shadowOf(apps).getNextStartedActivity().getData());

        ComponentName main = new ComponentName("com.example.installed", "com.example.installed.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // A go/ path naming a package with a launcher activity is expected to launch that app. The
        // MAIN/LAUNCHER filter added above is what lets a launch intent be found for it.
        client.shouldOverrideUrlLoading(hot.webView, "https://apps-host.example/go/com.example.installed");
        assertEquals("com.example.installed", shadowOf(apps).getNextStartedActivity().getComponent().getPackageName());

        // Finishing the page load is expected to hide the progress bar.
        client.onPageFinished(hot.webView, HOT_PAGE);
        assertEquals(View.GONE, hot.loadingBar.getVisibility());
    }

    @Test
    public void everyPageKeepsItsReloadAfterAStoreLinkWithMoreParameters() throws Exception {
        PromotionalApps apps = openDiscover();
        ViewPager pager = apps.findViewById(R.id.viewpager);
        // Keeping three pages off screen makes the pager create all four fragments, so each of the
        // four webView fields read below exists.
        pager.setOffscreenPageLimit(3);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        WebView[] views = {((HotFragment) pages.getItem(0)).webView, ((NewFragment) pages.getItem(1)).webView,
                ((ToolFragment) pages.getItem(2)).webView, ((GamesFragment) pages.getItem(3)).webView};
        String[] names = {"hot", "new", "tool", "games"};
        for (int i = 0; i < views.length; i++) {
            // The extra hl=en parameter must not end up in the market id. Each page returns true,
            // starts market details for com.example.game only, and keeps its own page as last
            // loaded URL; index 2, for example, gives toolpage.html.
            assertTrue(shadowOf(views[i]).getWebViewClient().shouldOverrideUrlLoading(views[i], "https://apps-host.example/go?id=com.example.game&hl=en"));
            assertEquals("market://details?id=com.example.game", shadowOf(apps).getNextStartedActivity().getDataString());
            assertEquals("http://apps-host.example/market/" + names[i] + "page.html", shadowOf(views[i]).getLastLoadedUrl());
        }
    }
}
