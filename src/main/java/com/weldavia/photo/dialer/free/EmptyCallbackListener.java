package com.weldavia.photo.dialer.free;

import android.app.Activity;
import com.view.dialers.TouchImageCallback;

/**
 * A TouchImageCallback that ignores every event and keeps no state.
 */
class EmptyCallbackListener implements TouchImageCallback {
    EmptyCallbackListener(Activity addContactActivity) {
    }

    @Override
    public void onCallback() {

    }
}
