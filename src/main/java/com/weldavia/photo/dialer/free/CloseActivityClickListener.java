/*
 * Closes the given activity on click, first setting trans_right_in and trans_right_out as the
 * pending transition for that exit.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final Activity activity;

    CloseActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        this.activity.finish();
    }
}
