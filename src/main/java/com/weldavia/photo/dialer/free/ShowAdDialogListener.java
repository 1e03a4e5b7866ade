/*
 * Opens the home activity's ad dialog only when AdsApplication reports a network connection;
 * otherwise it shows a short toast asking the user to check it. Exceptions from either path are
 * swallowed.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class ShowAdDialogListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    ShowAdDialogListener(DialerHomeActivity which) {
        owner = which;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AdsApplication.isNetworkAvailable(owner.getApplicationContext())) {
                owner.showAdDialog();
            } else {
                Toast.makeText(owner.getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

    }

}
