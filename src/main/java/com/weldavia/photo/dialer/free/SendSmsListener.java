package com.weldavia.photo.dialer.free;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

/**
 * Sends the typed text to the number on the screen. The "SMS_SENT" and "SMS_DELIVERED" results
 * come back to the screen's receivers.
 */
class SendSmsListener implements View.OnClickListener {
	final SmsComposeActivity activity;

	SendSmsListener(SmsComposeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String number = activity.numberInput.getText().toString();
		String text = activity.messageInput.getText().toString();
		if (number.length() == 0 || text.length() == 0) {
			Toast.makeText(activity, "Please enter number and message first !", Toast.LENGTH_SHORT).show();
			return;
		}
		PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_DELIVERED"), 0);
		SmsManager.getDefault().sendTextMessage(number, null, text, sentPI, deliveredPI);
	}
}
