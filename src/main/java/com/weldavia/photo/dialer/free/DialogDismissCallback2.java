/*
 * Picasso load callback that, when the image loads, closes the given dialog if it is still
 * showing; on error it leaves the dialog open.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;

import com.squareup.picasso.Callback;

class DialogDismissCallback2 implements Callback {
	final PhotoFrameActivity host;
	private final Dialog dialog;

	DialogDismissCallback2(PhotoFrameActivity host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onError() {
	}
}
