/*
 * Click handler that only dismisses the dialog passed to its constructor; the ContactInfoActivity
 * stays open and unchanged.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	final ContactInfoActivity host;
	private final Dialog dialog;

	CancelDialogClickListener(ContactInfoActivity host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
