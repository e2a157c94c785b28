/*
 * Opens the system Wi-Fi settings screen when ToolFragment's offline title is tapped, starting the
 * activity from that fragment.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class ToolSettingsListener implements View.OnClickListener {
	final ToolFragment fragment;

	ToolSettingsListener(ToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent1 = new Intent(Settings.ACTION_WIFI_SETTINGS);
		fragment.startActivity(intent1);
	}

}
