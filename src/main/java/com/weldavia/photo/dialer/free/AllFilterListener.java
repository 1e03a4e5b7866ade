package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * "All" on the recents screen: the list shows every call.
 */
class AllFilterListener implements View.OnClickListener {
	final MainRecentsActivity host;

	AllFilterListener(MainRecentsActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.refreshList();
	}
}
