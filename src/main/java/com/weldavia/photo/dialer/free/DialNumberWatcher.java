package com.weldavia.photo.dialer.free;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the add-contact and clear buttons while a number is typed, and hides them when it is
 * empty.
 */
class DialNumberWatcher implements TextWatcher {
	final PhotoDialerActivity host;

	DialNumberWatcher(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			host.showActionButtons();
		} else {
			host.hideActionButtons();
		}
	}
}
