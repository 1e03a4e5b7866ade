/*
 * The dialog's No button: it only dismisses the dialog, leaving the maker's autostart settings
 * unopened.
 */
package com.weldavia.photo.dialer.free;

import android.content.DialogInterface;

class AutoStartNoListener implements DialogInterface.OnClickListener {
	final PhotoDialerActivity host;

	AutoStartNoListener(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
