/*
 * When the home activity's storage permission check passes, starts PhotoFrameActivity2 and then
 * asks the owner to show an interstitial; otherwise the click has no effect.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

class OpenPhotoFrameActivity2Listener implements View.OnClickListener {
    final DialerHomeActivity owner;

    OpenPhotoFrameActivity2Listener(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    public void onClick(View v) {
        if (owner.checkStoragePermission()) {
            Intent intent = new Intent(owner, PhotoFrameActivity2.class);
            owner.startActivity(intent);

            owner.showInterstitial();
        }

    }

}
