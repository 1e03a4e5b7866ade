package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * "All" on the recents screen: the call log is read again and the list shows every call.
 */
class AllFilterListener implements View.OnClickListener {
	final MainRecentsActivity host;

	AllFilterListener(MainRecentsActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		new CallLogLoadTask(host).execute();
	}
}
