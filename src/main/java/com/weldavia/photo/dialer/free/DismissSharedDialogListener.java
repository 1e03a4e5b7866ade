/*
 * Reads the owner's fullscreenDialog field at click time, so whichever dialog that field holds
 * then is the one closed.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class DismissSharedDialogListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    DismissSharedDialogListener(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    public void onClick(View v) {
        owner.fullscreenDialog.dismiss();
    }


}
