/*
 * Flips the incoming caller screen setting stored in AppPrefs and updates the owner's switch image
 * to match, then shows one pending interstitial if the owner has flagged one.
 */
package com.weldavia.photo.dialer.free;

import android.os.Build;
import android.view.View;

class ToggleIncomingScreenListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    ToggleIncomingScreenListener(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AppPrefs.getIncomingCallerScreen(owner.getApplicationContext())) {
                owner.incomingCallerImage.setImageResource(R.drawable.btn_off);
                AppPrefs.setIncomingCallerScreen(owner.getApplicationContext(), false);
            } else {
                // On API level M and above, turning the screen on goes through the owner's
                // enableOverlay with incomingOverlayEnabled set true, so this branch leaves the
                // preference and image unchanged; older versions set both directly and start the
                // caller service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    owner.incomingOverlayEnabled = true;
                    owner.enableOverlay();
                } else {
                    owner.incomingCallerImage.setImageResource(R.drawable.btn_on);
                    AppPrefs.setIncomingCallerScreen(owner.getApplicationContext(), true);

                    owner.startCallerService();
                }
            }
        } catch (Exception e) {
        }

        // The check sits outside the try, so it runs even when the toggle threw, and clearing the
        // flag limits the ad to one click.
        if (owner.incomingAdPending) {
            owner.showInterstitial();
            owner.incomingAdPending = false;
        }
    }
}
