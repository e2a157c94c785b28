/*
 * Opens the system Wi-Fi settings screen through the games fragment, so the user can connect
 * before pressing retry.
 */
package com.miritra.the.it.solution.market.library.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class GamesSettingsListener implements View.OnClickListener {
	final GamesFragment fragment;

	GamesSettingsListener(GamesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		fragment.startActivity(intent);
	}

}
