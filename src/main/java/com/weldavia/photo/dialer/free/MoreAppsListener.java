/*
 * A tap opens AdsApplication.storeSearchUrl with ACTION_VIEW, after a network check.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MoreAppsListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    MoreAppsListener(DialerHomeActivity which) {
        owner = which;
    }

    @Override
    public void onClick(View v) {
        // The outer catch swallows any exception from the network check or from the toasts
        // themselves.
        try {
            // With no network only a short toast is shown and no activity starts.
            if (AdsApplication.isNetworkAvailable(owner)) {
                // A failure to parse the URL or to start the activity shows a long toast instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(AdsApplication.storeSearchUrl));
                    // The new activity stacks on top, and the home screen is not finished.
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
