/*
 * Handles every link tapped on the new-apps page. It parses a package name into the fragment's
 * fields, then opens the store entry if the app is absent or launches it if installed, and
 * afterwards reloads the start page. onPageFinished hides the fragment's loadingBar when a page
 * ends.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miritra.the.it.solution.market.library.activity.PromotionalApps;

class NewWebViewClient extends WebViewClient {
	final NewFragment fragment;

	NewWebViewClient(NewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Package name is the value after "=" up to any "&", or else the part from the last "com."
		try {
			fragment.currentUrl = url;

			String[] splitted = fragment.currentUrl.split("=");
			// Example: …?id=com.a.b&x=1 splits on "=" into "…?id", "com.a.b&x" and "1", then "&"
			// leaves com.a.b. A link without "=" throws at index 1 and falls back.
			fragment.packageName = splitted[1].split("&")[0];
		} catch (Exception e) {
			try {
				int index = fragment.currentUrl.lastIndexOf("com.");
				// If "com." does not occur, lastIndexOf gives -1 and substring throws, so the
				// developer page opens instead.
				fragment.packageName = fragment.currentUrl.substring(index);
			} catch (Exception e1) {

				Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				fragment.startActivity(goToMarket);
				fragment.webView.loadUrl("http://apps-host.example/market/newpage.html");
				return true;

			}
		}
		if (!fragment.isPackageInstalled(fragment.packageName)) {
			try {
				// When no activity handles the market scheme, the catch retries with the https
				// store link.
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NewFragment.MARKET_PREFIX + fragment.packageName)));
				fragment.webView.loadUrl("http://apps-host.example/market/newpage.html");
			} catch (ActivityNotFoundException anfe) {

				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NewFragment.PLAY_STORE_URL + fragment.packageName)));
				fragment.webView.loadUrl("http://apps-host.example/market/newpage.html");

			}

		} else {
			if (PromotionalApps.currentActivity != null) {

				try {
					// A failure while launching is swallowed, and the start page is then not
					// reloaded.
					Intent i = PromotionalApps.currentActivity.getPackageManager().getLaunchIntentForPackage(fragment.packageName);
					fragment.startActivity(i);
					fragment.webView.loadUrl("http://apps-host.example/market/newpage.html");
				} catch (Exception localException) {

				}
			}

		}
		// Every link is handled here, so the WebView keeps the page that was reloaded.
		return true;
	}

	public void onPageFinished(WebView view, String url) {
		System.out.println("on finish");
		fragment.loadingBar.setVisibility(View.GONE);
	}

}
