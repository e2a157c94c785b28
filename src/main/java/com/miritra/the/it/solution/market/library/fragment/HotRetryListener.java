/*
 * Retry click on the hot offline panel: only when NetworkChecker reports online does it reload the
 * start page, show the WebView and hide the panel; otherwise the click has no effect.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.view.View;

class HotRetryListener implements View.OnClickListener {
	final HotFragment fragment;

	HotRetryListener(HotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkChecker.isOnline(fragment.getActivity())) {
			fragment.webView.loadUrl("http://apps-host.example/market/hotpage.html");
			fragment.webView.setVisibility(View.VISIBLE);
			fragment.networkLayout.setVisibility(View.GONE);
		}
	}

}
