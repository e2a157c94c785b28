/*
 * Retry button on the games fragment's offline view. When a network is connected, it reloads the
 * games page in the web view and hides the offline layout. While offline, a tap does nothing.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.view.View;

class GamesRetryListener implements View.OnClickListener {
	final GamesFragment fragment;

	GamesRetryListener(GamesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkChecker.isOnline(fragment.getActivity())) {
			fragment.webView.loadUrl("http://apps-host.example/market/gamespage.html");
			fragment.webView.setVisibility(View.VISIBLE);
			fragment.networkLayout.setVisibility(View.GONE);
		}
	}

}
