/*
 * Asks PhotoFrameActivity2 to run loadInterstitial each time the ad this listener is attached to
 * is closed.
 */
package com.weldavia.photo.dialer.free;

import com.google.android.gms.ads.AdListener;

class AdClosedListener3 extends AdListener {
    final PhotoFrameActivity2 activity;

    AdClosedListener3(PhotoFrameActivity2 activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
