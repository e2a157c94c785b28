/*
 * Shows the hot apps page in a WebView and routes tapped links to HotWebViewClient, which turns
 * each link into a store visit or an app launch. onCreateView binds the views, lets refreshView
 * pick between the WebView and the offline panel, configures the WebView, loads the start page and
 * installs the client. The package-private fields are shared: the client writes currentUrl and
 * packageName and hides loadingBar, and the offline listeners reach webView and networkLayout
 * through this fragment.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miritra.the.it.solution.market.library.R;
import com.miritra.the.it.solution.market.library.activity.PromotionalApps;

public class HotFragment extends Fragment {

	WebView webView;
	RelativeLayout networkLayout;
	Button retryButton;
	boolean pageLoaded = false;
	ProgressBar loadingBar;
	TextView offlineTitle;
	TextView offlineLink;
	/**
	 * Written by the client on each intercepted link; packageName is derived from currentUrl.
	 */
	String currentUrl;
	String packageName;
	/**
	 * The client prefixes the parsed package name with one of these: the market scheme first, then
	 * the https store page if that scheme has no handler.
	 */
	static String MARKET_PREFIX = "market://details?id=";
	static String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.hot_fragment, container, false);
		networkLayout = (RelativeLayout) rootView.findViewById(R.id.rel_network);
		webView = (WebView) rootView.findViewById(R.id.webview_hot);
		offlineTitle = (TextView) rootView.findViewById(R.id.textView3);
		offlineLink = (TextView) rootView.findViewById(R.id.textView6);
		retryButton = (Button) rootView.findViewById(R.id.retrybutton);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_network);
		// Must follow the findViewById calls, since it reads those views. It runs before loadUrl,
		// so even offline the page loads into the hidden WebView.
		refreshView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.2; en-gb; Nexus One Build/FRF50) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
		webView.setFocusableInTouchMode(true);
		webView.requestFocus();
		webView.loadUrl("http://apps-host.example/market/hotpage.html");
		// Set after loadUrl; from then on, tapped links go through the client's
		// shouldOverrideUrlLoading.
		webView.setWebViewClient(new HotWebViewClient(this));
		return rootView;
	}

	/**
	 * Returns true only when an activity is current and getPackageInfo finds the name. A
	 * NameNotFoundException is printed and leaves the result false.
	 */
	final boolean isPackageInstalled(String packagename) {
		boolean isInstalled = false;

		if (PromotionalApps.currentActivity != null) {

			try {
				PromotionalApps.currentActivity.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
				isInstalled = true;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return isInstalled;

	}

	/**
	 * In the online branch the WebView is shown and the panel hidden. Listeners are set only in
	 * the offline branch.
	 */
	public void refreshView() {
		if (NetworkChecker.isOnline(getActivity())) {
			webView.setVisibility(View.VISIBLE);
			networkLayout.setVisibility(View.GONE);
		} else {
			webView.setVisibility(View.GONE);
			networkLayout.setVisibility(View.VISIBLE);
			offlineTitle.setOnClickListener(new HotSettingsListener(this));
			retryButton.setOnClickListener(new HotRetryListener(this));
			offlineLink.setOnClickListener(new HotMoreClickListener(this));
		}
	}
}
