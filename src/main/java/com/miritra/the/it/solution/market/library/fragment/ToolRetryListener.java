/*
 * Retry click on the tools offline panel: only when NetworkChecker reports online does it reload
 * the start page, show the WebView and hide the panel; otherwise the click does nothing.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.view.View;

class ToolRetryListener implements View.OnClickListener {
	final ToolFragment fragment;

	ToolRetryListener(ToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkChecker.isOnline(fragment.getActivity())) {
			fragment.webView.loadUrl("http://apps-host.example/market/toolpage.html");
			fragment.webView.setVisibility(View.VISIBLE);
			fragment.networkLayout.setVisibility(View.GONE);
		}
	}

}
