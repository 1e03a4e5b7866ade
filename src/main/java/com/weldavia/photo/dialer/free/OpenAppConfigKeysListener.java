/*
 * On click, and only when the home activity's storage permission check returns true, starts the
 * AppConfigKeys screen and then asks the owner to show an interstitial ad.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

class OpenAppConfigKeysListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    OpenAppConfigKeysListener(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    public void onClick(View v) {
        if (owner.checkStoragePermission()) {
            Intent intent = new Intent(owner, AppConfigKeys.class);
            owner.startActivity(intent);

            owner.showInterstitial();

        }
    }

}
