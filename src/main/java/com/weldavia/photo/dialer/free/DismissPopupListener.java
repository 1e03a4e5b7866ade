/*
 * Dismisses the dialog given at construction whenever the clicked view fires; the activity
 * argument is unused.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.view.View;

class DismissPopupListener implements View.OnClickListener {
    private final Dialog d;

    DismissPopupListener(DialerHomeActivity dialerHomeActivity, Dialog d) {
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        d.dismiss();
    }

}
