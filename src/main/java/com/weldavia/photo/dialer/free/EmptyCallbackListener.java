package com.weldavia.photo.dialer.free;

import android.app.Activity;
import com.view.dialers.DialerCallback;

/**
 * A DialerCallback that ignores every event and keeps no state.
 */
class EmptyCallbackListener implements DialerCallback {
    EmptyCallbackListener(Activity addContactActivity) {
    }

    @Override
    public void onCallback() {

    }
}
