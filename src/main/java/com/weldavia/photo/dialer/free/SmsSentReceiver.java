package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Tells whether a message went out; after a sent one the input clears and the thread reloads.
 */
class SmsSentReceiver extends BroadcastReceiver {
	final SmsComposeActivity activity;

	SmsSentReceiver(SmsComposeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (getResultCode() == Activity.RESULT_OK) {
			Toast.makeText(activity, "SMS sent", Toast.LENGTH_SHORT).show();
			activity.messageInput.setText("");
			activity.loadSmsConversation(AdsApplication.currentNumber);
		} else {
			Toast.makeText(activity, "SMS not sent", Toast.LENGTH_SHORT).show();
		}
	}
}
