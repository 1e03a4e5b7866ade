/*
 * TouchImageCallback tied to ContactInfoActivity. Its onCallback has an empty body, so calling it
 * has no effect.
 */
package com.weldavia.photo.dialer.free;

import com.view.dialers.TouchImageCallback;

class EmptyCallbackA implements TouchImageCallback {
    final ContactInfoActivity activity;

    EmptyCallbackA(ContactInfoActivity contactInfoActivity) {
        this.activity = contactInfoActivity;
    }

    @Override
    public void onCallback()
    {
    }
}
