/*
 * Picasso load callback that dismisses the given dialog once the image loads, if it is still
 * showing; on a load error the dialog stays open.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;

import com.squareup.picasso.Callback;

class DialogCloseCallback implements Callback {
    private final Dialog dialog;

    DialogCloseCallback(DialerHomeActivity dialerHomeActivity, Dialog dialog) {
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
