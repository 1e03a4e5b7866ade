/*
 * Reports by toast whether a sent message was delivered, judged only by the broadcast's result
 * code: Activity.RESULT_OK gives "SMS delivered" and any other code gives "SMS not delivered".
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class SmsDeliveryReceiver extends BroadcastReceiver {
	final SmsComposeActivity activity;

	SmsDeliveryReceiver(SmsComposeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(activity, getResultCode() == Activity.RESULT_OK ? "SMS delivered" : "SMS not delivered",
				Toast.LENGTH_SHORT).show();
	}
}
