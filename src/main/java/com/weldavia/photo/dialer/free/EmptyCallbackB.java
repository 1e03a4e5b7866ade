/*
 * TouchImageCallback tied to PhotoFrameActivity2. Its onCallback has an empty body, so calls have
 * no effect.
 */
package com.weldavia.photo.dialer.free;

import com.view.dialers.TouchImageCallback;

class EmptyCallbackB implements TouchImageCallback {
    final PhotoFrameActivity2 activity;

    EmptyCallbackB(PhotoFrameActivity2 pfa2) {
        this.activity = pfa2;
    }

    @Override
    public void onCallback() {
    }
}
