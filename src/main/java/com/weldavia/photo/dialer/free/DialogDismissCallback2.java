package com.weldavia.photo.dialer.free;

import android.app.Dialog;

class DialogDismissCallback2 implements com.c.a.m {
	final PhotoFrameActivity host;
	private final Dialog dialog;

	DialogDismissCallback2(PhotoFrameActivity host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void a() {
		// The isShowing check makes repeated calls harmless.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Nothing to do here.
	 */
	@Override
	public void b() {
	}
}
