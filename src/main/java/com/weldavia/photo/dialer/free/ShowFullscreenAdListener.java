/*
 * Checks network availability through AdsApplication and, if connected, asks the home activity to
 * show its fullscreen ad; without a connection a short toast appears instead, and any exception
 * thrown is ignored.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class ShowFullscreenAdListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    ShowFullscreenAdListener(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AdsApplication.isNetworkAvailable(owner.getApplicationContext())) {
                owner.showFullscreenAd();
            } else {
                Toast.makeText(owner.getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

    }

}
