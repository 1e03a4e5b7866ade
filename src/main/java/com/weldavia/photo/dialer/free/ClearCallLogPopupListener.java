package com.weldavia.photo.dialer.free;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.CallLog;
import android.view.View;

/**
 * Clear on the recents screen: after the user confirms, every call is deleted and the list is
 * read again.
 */
class ClearCallLogPopupListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final MainRecentsActivity host;

	ClearCallLogPopupListener(MainRecentsActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(host).setMessage("Clear all recent calls?")
				.setPositiveButton("Clear", this).setNegativeButton("Cancel", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.getContentResolver().delete(CallLog.Calls.CONTENT_URI, null, null);
		new CallLogLoadTask(host).execute();
	}
}
