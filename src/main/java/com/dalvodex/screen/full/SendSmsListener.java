/*
 * Handles the "yes" button of the SMS dialog. It closes the dialog and sends the default SMS text
 * from AppPrefs to the number shown on the call screen, first with sendTextMessage and then with a
 * reflective multipart send.
 */
package com.dalvodex.screen.full;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;

import com.weldavia.photo.dialer.free.AppPrefs;

import java.lang.reflect.Method;
import java.util.ArrayList;

class SendSmsListener implements View.OnClickListener
{
		private final AlertDialog dialog;
		final SmsButtonListener owner;
		SendSmsListener(SmsButtonListener listener, AlertDialog dialog)
		{
			this.owner = listener;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();
			// Both PendingIntents use request code 0 and broadcast "SMS_SENT" and "SMS_DELIVERED"
			// for any receiver that listens for those actions.
			PendingIntent sentPI = PendingIntent.getBroadcast(this.owner.owner.context, 0, new Intent("SMS_SENT"), 0);

			PendingIntent deliveredPI = PendingIntent.getBroadcast(this.owner.owner.context, 0, new Intent("SMS_DELIVERED"), 0);

			SmsManager sms = SmsManager.getDefault();

			sms.sendTextMessage(this.owner.owner.numberText.getText().toString(), null, AppPrefs.getDefaultSmsText(this.owner.owner.context), sentPI, deliveredPI);
			try
			{
				Class[] types = { String.class, String.class, ArrayList.class, ArrayList.class, ArrayList.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE };

				Method sendMultipartMessageMethod = sms.getClass().getMethod("sendMultipartTextMessage", types);

				// divideMessage splits the text into parts that each fit a single SMS for the
				// multipart call.
				Object[] params = { this.owner.owner.numberText.getText().toString(), null, sms.divideMessage(AppPrefs.getDefaultSmsText(this.owner.owner.context)), null, null, Boolean.valueOf(false), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) };

				sendMultipartMessageMethod.invoke(sms, params);
			} catch (Exception e) { e.printStackTrace();
			// The receiver cleanup, hiding of the screen and endCall sit inside this catch, so
			// they run only when the reflective multipart send throws.
			if (this.owner.owner.phoneStateReceiver != null) {
				this.owner.owner.context.unregisterReceiver(this.owner.owner.phoneStateReceiver);
				this.owner.owner.phoneStateReceiver = null;
			}
			App.hideCallScreen();
			try {
				// endCall catches and reports its own errors, so this outer catch gets nothing from it.
				this.owner.owner.endCall();
			}
			catch (Exception ex) {
			}
		} }
}
