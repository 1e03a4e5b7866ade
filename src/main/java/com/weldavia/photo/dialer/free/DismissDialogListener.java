/*
 * Click handler that dismisses the dialog passed to its constructor; the activity parameter is not
 * kept.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissDialogListener(Activity mainTabActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
