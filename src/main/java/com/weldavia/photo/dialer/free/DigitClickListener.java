package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * Appends the key's tag (its digit, or "*" and "#" on those keys) to the typed number.
 */
class DigitClickListener implements View.OnClickListener {
	final PhotoDialerActivity host;

	DigitClickListener(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.dialNumberText.append(v.getTag().toString());
	}
}
