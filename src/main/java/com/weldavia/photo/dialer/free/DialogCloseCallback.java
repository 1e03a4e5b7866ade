package com.weldavia.photo.dialer.free;

import android.app.Dialog;

class DialogCloseCallback implements com.c.a.m {
    private final Dialog dialog;

    DialogCloseCallback(DialerHomeActivity dialerHomeActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a() {
        // Checked first so a call after the dialog has closed does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void b() {
    }
}
