package com.weldavia.photo.dialer.free;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.CallLog.Calls;
import android.view.View;

/**
 * Clear on the missed-calls screen: after the user confirms, every missed call is deleted and the
 * list is read again.
 */
class ClearListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final CallLogActivity host;

	ClearListener(CallLogActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(host).setMessage("Clear all missed calls?")
				.setPositiveButton("Clear", this).setNegativeButton("Cancel", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.getContentResolver().delete(Calls.CONTENT_URI, Calls.TYPE + "=?",
				new String[] {String.valueOf(Calls.MISSED_TYPE)});
		new LoadCallLogTask(host).execute();
	}
}
