/*
 * Runnable that dismisses the dialog handed to it, so the dismissal can be posted wherever a
 * Runnable is taken.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;

class DismissDialogRunnable implements Runnable {
	final AnimatedDismissListener owner;
	private final Dialog dialog;

	DismissDialogRunnable(AnimatedDismissListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		this.dialog.dismiss();
	}
}
