package com.weldavia.photo.dialer.free;

import com.view.dialers.DialerCallback;

/**
 * A DialerCallback that ignores every event and keeps no state.
 */
class EmptyCallbackListener implements DialerCallback {
    EmptyCallbackListener(AddContactActivity addContactActivity) {
    }

    @Override
    public void onEvent() {

    }
}
