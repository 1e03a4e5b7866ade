package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * The call key: calls the typed number the way the contact screens' call buttons do.
 */
class CallClickListener implements View.OnClickListener {
	final PhotoDialerActivity host;

	CallClickListener(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		AdsApplication.currentNumber = host.dialNumberText.getText().toString();
		new CallNumberClickListener(host).onClick(v);
	}
}
