/*
 * Runs off the main thread to open OutgoingCallActivity for a dialed number taken from the intent
 * held by CallReceiver. After a 100 ms pause it checks OutgoingCallActivity.callInProgress and
 * starts the activity only when no call screen is active.
 */
package com.dalvodex.screen.full;

import android.content.Intent;

import com.weldavia.photo.dialer.free.AppPrefs;

class CallLaunchRunnable implements Runnable {
    final CallReceiver callData;

    CallLaunchRunnable(CallReceiver callData) {
        this.callData = callData;
    }

    @Override
    public void run() {
        try {
            String number = this.callData.intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            // The flag is read after the pause, so a change made within those 100 ms is seen; an
            // interrupted sleep skips the launch entirely.
            Thread.sleep(100);
            if (!OutgoingCallActivity.callInProgress) {
                AppPrefs.enabled = true;
                AppPrefs.pendingNumber = number;
                Intent intent = new Intent(this.callData.context, OutgoingCallActivity.class);
                // Copies every extra of the received broadcast, EXTRA_PHONE_NUMBER included.
                intent.putExtras(this.callData.intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.callData.context.startActivity(intent);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
