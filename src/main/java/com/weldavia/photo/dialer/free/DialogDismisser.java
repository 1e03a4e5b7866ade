/*
 * Wraps a dialog in a Runnable whose run dismisses it, so the dismissal can be posted to run
 * later; the owner is only stored.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;

class DialogDismisser implements Runnable {
    final PopupCameraClickListener owner;
    private final Dialog dialog;

    DialogDismisser(PopupCameraClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
