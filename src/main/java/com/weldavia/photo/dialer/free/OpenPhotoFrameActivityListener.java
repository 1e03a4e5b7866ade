/*
 * Starts PhotoFrameActivity and then requests an interstitial from the home activity, but only if
 * its storage permission check returns true; a false result makes the click do nothing.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

class OpenPhotoFrameActivityListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    OpenPhotoFrameActivityListener(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    public void onClick(View v) {
        if (owner.checkStoragePermission()) {
            Intent intent = new Intent(owner, PhotoFrameActivity.class);
            owner.startActivity(intent);

            owner.showInterstitial();

        }

    }

}
