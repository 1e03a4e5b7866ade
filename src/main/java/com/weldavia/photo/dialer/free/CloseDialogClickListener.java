/*
 * Click handler that dismisses host.fullscreenDialog, reading the field at click time rather than
 * at construction.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	final PhotoFrameActivity host;

	CloseDialogClickListener(PhotoFrameActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.fullscreenDialog.dismiss();
	}
}
