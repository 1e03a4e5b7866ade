/*
 * Opens the store details page for this app after a network check passes; without a network it
 * shows a short toast asking for internet.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    RateAppListener(DialerHomeActivity which) {
        owner = which;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AdsApplication.isNetworkAvailable(owner)) {
                // Needs a network first. A start failure shows the long toast, and other
                // exceptions are swallowed.
                try {
                    // The URI is built by appending getPackageName() directly to the prefix, so
                    // the prefix must already end exactly where the app id belongs.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(AdsApplication.storeDetailsUrlPrefix + owner.getPackageName()));
                    owner.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(owner.getApplicationContext(), "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(owner.getApplicationContext(), "Opps !! Require internet connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

    }

}
