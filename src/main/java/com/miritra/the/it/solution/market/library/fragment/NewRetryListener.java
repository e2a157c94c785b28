/*
 * Retry click on the new-apps offline panel: only when NetworkChecker reports online does it
 * reload the start page, show the WebView and hide the panel; otherwise nothing changes.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.view.View;

class NewRetryListener implements View.OnClickListener {
	final NewFragment fragment;

	NewRetryListener(NewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkChecker.isOnline(fragment.getActivity())) {
			fragment.webView.loadUrl("http://apps-host.example/market/newpage.html");
			fragment.webView.setVisibility(View.VISIBLE);
			fragment.networkLayout.setVisibility(View.GONE);
		}
	}

}
