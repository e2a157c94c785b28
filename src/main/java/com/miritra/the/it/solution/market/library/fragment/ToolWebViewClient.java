/*
 * Handles each link tapped on the tools page. It parses a package name into the fragment's fields,
 * opens the store entry for an absent app or launches an installed one, and then reloads the start
 * page. onPageFinished hides the fragment's loadingBar whenever a page ends.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miritra.the.it.solution.market.library.activity.PromotionalApps;

class ToolWebViewClient extends WebViewClient {
	final ToolFragment fragment;

	ToolWebViewClient(ToolFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Package name is the value after "=" up to any "&", or else the part from the last "com."
		try {
			fragment.currentUrl = url;

			String[] splitted = fragment.currentUrl.split("=");
			// Example: …?id=com.a.b&x=1 splits on "=" into "…?id", "com.a.b&x" and "1", and "&"
			// cuts this to com.a.b. Without an "=", index 1 throws and the fallback runs.
			fragment.packageName = splitted[1].split("&")[0];
		} catch (Exception e) {
			try {
				int index = fragment.currentUrl.lastIndexOf("com.");
				// A link lacking "com." makes lastIndexOf return -1 and substring throw, which
				// opens the developer page.
				fragment.packageName = fragment.currentUrl.substring(index);
			} catch (Exception e1) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				fragment.startActivity(goToMarket);
				fragment.webView.loadUrl("http://apps-host.example/market/toolpage.html");
				return true;

			}
		}
		if (!fragment.isPackageInstalled(fragment.packageName)) {
			try {
				// If no activity handles the market scheme, the catch opens the https store page
				// for the same package.
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolFragment.MARKET_PREFIX + fragment.packageName)));
				fragment.webView.loadUrl("http://apps-host.example/market/toolpage.html");

			} catch (ActivityNotFoundException anfe) {

				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolFragment.PLAY_STORE_URL + fragment.packageName)));
				fragment.webView.loadUrl("http://apps-host.example/market/toolpage.html");

			}

		} else {
			if (PromotionalApps.currentActivity != null) {

				try {
					// Exceptions while launching are dropped, so the start page is then not
					// reloaded.
					Intent i = PromotionalApps.currentActivity.getPackageManager().getLaunchIntentForPackage(fragment.packageName);
					fragment.startActivity(i);
					fragment.webView.loadUrl("http://apps-host.example/market/toolpage.html");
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
