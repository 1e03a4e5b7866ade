/*
 * A tap drops the final character; the new text fires DialNumberWatcher, which hides the action
 * buttons once the text is empty.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * Deletes the last character of the typed number.
 */
class ClearClickListener implements View.OnClickListener {
	final PhotoDialerActivity host;

	ClearClickListener(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		CharSequence number = host.dialNumberText.getText();
		// Empty text is left unchanged.
		if (number.length() > 0) {
			host.dialNumberText.setText(number.subSequence(0, number.length() - 1));
		}
	}
}
