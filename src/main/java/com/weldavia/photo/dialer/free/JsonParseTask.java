package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * Fills AdSelection from the feed as FetchAppGridTask does, then builds the wallpaper screen's
 * grid and hides its waitText.
 */
class JsonParseTask extends FetchAppGridTask {
	final AppConfigKeys host;

	JsonParseTask(AppConfigKeys host) {
		super(null);
		this.host = host;
	}

	@Override
	protected void showAppGrid(String response) {
		try {
			host.populateGrid();
			host.waitText.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
