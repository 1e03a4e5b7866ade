package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * A long press on 0 types the international prefix "+".
 */
class ZeroLongClickListener implements View.OnLongClickListener {
	final PhotoDialerActivity host;

	ZeroLongClickListener(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public boolean onLongClick(View v) {
		host.dialNumberText.append("+");
		return true;
	}
}
