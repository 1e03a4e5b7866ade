package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * "All" on the missed-calls screen goes back to recents, which shows every call.
 */
class AllListener implements View.OnClickListener {
	final CallLogActivity host;

	AllListener(CallLogActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.onBackPressed();
	}
}
