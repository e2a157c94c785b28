/*
 * Opens the system Wi-Fi settings screen when HotFragment's offline title is tapped, starting the
 * activity from that fragment.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class HotSettingsListener implements View.OnClickListener {
	final HotFragment fragment;

	HotSettingsListener(HotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		fragment.startActivity(intent);
	}

}
