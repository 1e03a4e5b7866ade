/*
 * Click handler that asks, in an AlertDialog, whether to delete host.callerName, with one
 * DeleteConfirmListener handling both Yes and No. Any exception while building or showing the
 * dialog is swallowed, so nothing appears.
 */
package com.weldavia.photo.dialer.free;

import android.app.AlertDialog;
import android.view.View;

class DeleteContactClickListener implements View.OnClickListener {
	final ContactInfoActivity host;

	DeleteContactClickListener(ContactInfoActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		try {

			DeleteConfirmListener listener = new DeleteConfirmListener(this);

			new AlertDialog.Builder(host)
					.setMessage(
							"Are you sure want to delete " + host.callerName
									+ " name contact ?")
					.setPositiveButton("Yes", listener)
					.setNegativeButton("No", listener).show();

		} catch (Exception e) {
		}
	}
}
