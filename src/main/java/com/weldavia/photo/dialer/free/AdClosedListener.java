/*
 * When an interstitial ad is closed, asks the owning home activity to load a fresh one.
 */
package com.weldavia.photo.dialer.free;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final DialerHomeActivity owner;

    AdClosedListener(DialerHomeActivity which) {
        owner = which;
    }

    @Override
    public void onAdClosed() {
        owner.loadInterstitial();
    }
}
