/*
 * On any broadcast it receives, unregisters the receiver held in owner.phoneStateReceiver, clears
 * that field so CloseClickListener skips its own unregister, then stops the call screen through
 * App.
 */
package com.dalvodex.screen.full;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhoneStateReceiver extends BroadcastReceiver {
    final CallScreenView owner;

    PhoneStateReceiver(CallScreenView owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (owner.phoneStateReceiver != null) {
            owner.context.unregisterReceiver(owner.phoneStateReceiver);
            owner.phoneStateReceiver = null;
        }
        App.stopCallScreen();
    }
}
