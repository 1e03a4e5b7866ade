/*
 * Flips the outgoing caller screen setting in AppPrefs and updates the owner's switch image, then
 * shows one pending interstitial if outgoingAdPending is set. Turning it off always happens here,
 * while turning it on depends on the API level.
 */
package com.weldavia.photo.dialer.free;

import android.os.Build;
import android.view.View;

class ToggleOutgoingScreenListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    ToggleOutgoingScreenListener(DialerHomeActivity which) {
        owner = which;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AppPrefs.getOutgoingCallerScreen(owner.getApplicationContext())) {
                owner.outgoingCallerImage.setImageResource(R.drawable.btn_off);
                AppPrefs.setOutgoingCallerScreen(owner.getApplicationContext(), false);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Setting incomingOverlayEnabled to false before enableOverlay is the only
                    // thing that sets this request apart from the incoming toggle, which sets it
                    // true; the preference and image are not changed in this branch.
                    owner.incomingOverlayEnabled = false;
                    owner.enableOverlay();
                } else {
                    // Below API level M, no overlay step is needed, so the image, the preference
                    // and the caller service are all handled directly.
                    owner.outgoingCallerImage.setImageResource(R.drawable.btn_on);
                    AppPrefs.setOutgoingCallerScreen(owner.getApplicationContext(), true);
                    owner.startCallerService();
                }

            }
        } catch (Exception e) {
        }

        // Runs even if the toggle threw. outgoingAdPending is cleared after showing, so later
        // clicks skip the interstitial.
        if (owner.outgoingAdPending) {
            owner.showInterstitial();
            owner.outgoingAdPending = false;
        }
    }

}
