package com.weldavia.photo.dialer.free;

import android.app.Dialog;

/**
 * Delayed task posted by CancelPickClickListener. When the Handler runs it, it dismisses the
 * photo-source dialog.
 */
class CancelPickDismissTask implements Runnable {
    final CancelPickClickListener listener;
    private final Dialog dialog;

    CancelPickDismissTask(CancelPickClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public void run()
    {
        dialog.dismiss();
    }
}
