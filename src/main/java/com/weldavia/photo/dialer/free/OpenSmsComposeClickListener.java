/*
 * Starts SmsComposeActivity from the given activity on each click, with no extras on the intent
 * and without finishing the caller.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenSmsComposeClickListener implements View.OnClickListener {
    final Activity activity;

    OpenSmsComposeClickListener(Activity contactInfoActivity) {
        this.activity = contactInfoActivity;
    }

    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, SmsComposeActivity.class));
    }
}
