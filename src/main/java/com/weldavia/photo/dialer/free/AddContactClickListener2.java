package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

/**
 * Opens the new-contact screen with the typed number filled in.
 */
class AddContactClickListener2 implements View.OnClickListener {
	final PhotoDialerActivity host;

	AddContactClickListener2(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		AdsApplication.currentNumber = host.dialNumberText.getText().toString();
		host.startActivity(new Intent(host, BitmapCapture.class));
	}
}
