package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

/**
 * "Missed" on the recents screen opens the missed-calls screen.
 */
class MissedFilterListener implements View.OnClickListener {
	final MainRecentsActivity host;

	MissedFilterListener(MainRecentsActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.startActivity(new Intent(host, CallLogActivity.class));
	}
}
