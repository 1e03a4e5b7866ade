package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * A long press on clear deletes the whole typed number.
 */
class ClearLongClickListener implements View.OnLongClickListener {
	final PhotoDialerActivity host;

	ClearLongClickListener(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public boolean onLongClick(View v) {
		host.dialNumberText.setText("");
		return true;
	}
}
