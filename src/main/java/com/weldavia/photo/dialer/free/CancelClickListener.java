/*
 * Closes the owning screen on a tap, then sets the right-slide exit animation.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * Leaves the new-contact screen without saving.
 */
class CancelClickListener implements View.OnClickListener {
    final BitmapCapture owner;

    CancelClickListener(BitmapCapture owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
        // Called right after finish, so the animation applies to the closing transition.
        owner.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
