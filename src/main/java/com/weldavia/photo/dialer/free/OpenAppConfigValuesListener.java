/*
 * Starts the AppConfigValues screen and then asks the home activity to show an interstitial;
 * unlike the keys listener, it makes no storage permission check.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

class OpenAppConfigValuesListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    OpenAppConfigValuesListener(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    public void onClick(View v) {
            Intent intent = new Intent(owner, AppConfigValues.class);
            owner.startActivity(intent);

            owner.showInterstitial();
    }

}
