/*
 * Closes the owning contact screen on click, setting the trans_right_in and trans_right_out
 * animations as the transition for leaving it.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class FinishWithTransitionListener implements View.OnClickListener {
    final AddContactActivity owner;

    FinishWithTransitionListener(AddContactActivity addContactActivity) {
        owner = addContactActivity;
    }

    @Override
    public void onClick(View v) {
        owner.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        owner.finish();
    }

}
