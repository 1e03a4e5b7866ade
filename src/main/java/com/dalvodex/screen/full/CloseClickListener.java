/*
 * Closes the call screen: stops it through App, unregisters the phone-state receiver once and
 * clears its field so no second unregister happens, then ends the call, ignoring any failure.
 */
package com.dalvodex.screen.full;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CallScreenView owner;

    CloseClickListener(CallScreenView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        App.stopCallScreen();
        if (owner.phoneStateReceiver != null) {
            owner.context.unregisterReceiver(owner.phoneStateReceiver);
            owner.phoneStateReceiver = null;
        }
        try {
            owner.endCall();
        } catch (Exception e) {
        }
    }
}
