/*
 * Opens a confirmation dialog as a system window when the SMS button on the call screen is
 * pressed. "No" goes to DismissListener and "yes" goes to SendSmsListener. If building the dialog
 * fails, it unregisters the screen's phone-state receiver and hides the call screen.
 */
package com.dalvodex.screen.full;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.weldavia.photo.dialer.free.AdsApplication;
import com.weldavia.photo.dialer.free.R;

class SmsButtonListener implements View.OnClickListener
{
	final CallScreenView owner;

	SmsButtonListener(CallScreenView screen)
	{
		owner = screen;
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			AlertDialog alert = new AlertDialog.Builder(owner.context).create();
			// The dialog gets the system-error window type so it can appear above the call-screen
			// overlay rather than inside an activity.
			alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);

			alert.show();
			// setContentView comes after the first show, so the dialog's default content is
			// replaced once its window exists, and the findViewById calls below search this
			// layout.
			alert.setContentView(R.layout.send_sms_alert);
			TextView tv = (TextView)alert.findViewById(R.id.text);
			AdsApplication.setAppFont(owner.context, tv);
			tv.setText("Would You Like to Send SMS");
			((Button)alert.findViewById(R.id.btn_no)).setOnClickListener(new DismissListener(this, alert));

			((Button)alert.findViewById(R.id.btn_yes)).setOnClickListener(new SendSmsListener(this, alert));

			alert.show();
		}
		catch (Exception ex)
		{
			// The receiver is unregistered only once: setting the field to null stops any later
			// cleanup from unregistering it again.
			if (owner.phoneStateReceiver != null) {
				owner.context.unregisterReceiver(owner.phoneStateReceiver);
				owner.phoneStateReceiver = null;
			}
			App.hideCallScreen();
		}
	}
}
