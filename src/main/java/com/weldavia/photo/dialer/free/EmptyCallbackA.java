package com.weldavia.photo.dialer.free;

import com.view.dialers.DialerCallback;

/**
 * A callback that does nothing when invoked. It only keeps a reference to the activity.
 */
class EmptyCallbackA implements DialerCallback {
    final ContactInfoActivity activity;

    EmptyCallbackA(ContactInfoActivity contactInfoActivity) {
        this.activity = contactInfoActivity;
    }

    @Override
    public void onCallback()
    {
    }
}
