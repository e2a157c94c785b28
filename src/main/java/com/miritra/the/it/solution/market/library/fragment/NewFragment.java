/*
 * Shows the new apps page in a WebView and hands each tapped link to NewWebViewClient, which opens
 * the app's store entry or launches the installed app. onCreateView binds the views, lets
 * refreshView choose between the WebView and the offline panel, sets up the WebView, loads the
 * start page and installs the client. The client writes currentUrl and packageName here and hides
 * loadingBar, and the offline listeners act on webView and networkLayout through this fragment.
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

public class NewFragment extends Fragment {
	WebView webView;
	/**
	 * Overwritten by the client on each intercepted link; packageName is derived from currentUrl.
	 */
	String currentUrl;
	String packageName;
	Button retryButton;
	ProgressBar loadingBar;
	TextView offlineTitle;
	TextView offlineLink;
	RelativeLayout networkLayout;
	/**
	 * The client appends the parsed package name to one of these: the market scheme, or the https
	 * store page when that scheme has no handler.
	 */
	static String MARKET_PREFIX = "market://details?id=";
	static String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.new_fragment, container, false);
		networkLayout = (RelativeLayout) rootView.findViewById(R.id.rel_network);
		webView = (WebView) rootView.findViewById(R.id.webview_new);
		offlineTitle = (TextView) rootView.findViewById(R.id.textView3);
		offlineLink = (TextView) rootView.findViewById(R.id.textView6);
		retryButton = (Button) rootView.findViewById(R.id.retrybutton);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_network);
		// Reads the views bound above, so it must come after them. It runs before loadUrl, so an
		// offline start still loads the page, hidden.
		refreshView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.2; en-gb; Nexus One Build/FRF50) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
		webView.setFocusableInTouchMode(true);
		webView.requestFocus();
		webView.loadUrl("http://apps-host.example/market/newpage.html");
		// Set after the first loadUrl, so tapped links reach the client's
		// shouldOverrideUrlLoading.
		webView.setWebViewClient(new NewWebViewClient(this));

		return rootView;
	}

	/**
	 * Returns false when no activity is current or when getPackageInfo throws
	 * NameNotFoundException for the name. On false, the client opens the store instead of
	 * launching the app.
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
	 * The settings, retry and more listeners are attached only in the offline branch, each bound
	 * to this fragment.
	 */
	public void refreshView() {

		if (NetworkChecker.isOnline(getActivity())) {
			webView.setVisibility(View.VISIBLE);
			networkLayout.setVisibility(View.GONE);
		} else {
			webView.setVisibility(View.GONE);
			networkLayout.setVisibility(View.VISIBLE);
			offlineTitle.setOnClickListener(new NewSettingsListener(this));
			retryButton.setOnClickListener(new NewRetryListener(this));
			offlineLink.setOnClickListener(new NewMoreClickListener(this));

		}
	}

}
