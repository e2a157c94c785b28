/*
 * Holds any support fragment and starts a view intent for a fixed store link through it. Each
 * subclass only narrows the constructor to one fragment type.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The offline screen's "more" link: opens the developer's store page.
 */
class MoreClickListener implements View.OnClickListener {
	final Fragment fragment;

	MoreClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en");
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

}
