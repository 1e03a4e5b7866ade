/*
 * Click handler that dismisses the dialog given at construction; the activity argument is accepted
 * but not stored.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    CloseDialogListener(DialerHomeActivity dialerHomeActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
