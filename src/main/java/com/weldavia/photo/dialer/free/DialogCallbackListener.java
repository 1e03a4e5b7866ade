/*
 * Picasso callback that dismisses PhotoFrameActivity2's dialog once an image load succeeds, if the
 * dialog is still showing. On error it does nothing, so the dialog stays up.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;

import com.squareup.picasso.Callback;

class DialogCallbackListener implements Callback {
    final PhotoFrameActivity2 activity;
    private final Dialog dialog;

    DialogCallbackListener(PhotoFrameActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess()
    {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onError() {
    }
}
