/*
 * The autostart dialog's Yes, paired with AutoStartNoListener; the host activity is both receiver
 * and argument of the call.
 */
package com.weldavia.photo.dialer.free;

import android.content.DialogInterface;

/**
 * Opens the maker's autostart settings.
 */
class AutoStartYesListener implements DialogInterface.OnClickListener {
	final PhotoDialerActivity host;

	AutoStartYesListener(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.openAutoStartSettings(host);
	}
}
