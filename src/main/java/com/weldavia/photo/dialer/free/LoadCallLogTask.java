package com.weldavia.photo.dialer.free;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.provider.CallLog.Calls;

import java.util.ArrayList;

/**
 * Reads the call log off the UI thread into the missed-calls screen's list, then shows it.
 */
class LoadCallLogTask extends AsyncTask<Void, Void, Void> {
	final CallLogActivity host;

	LoadCallLogTask(CallLogActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ArrayList<ContentValues> calls = CallLogLoadTask.readCalls(host);
		CallLogActivity.missedCalls = CallLogLoadTask.ofType(calls, Calls.MISSED_TYPE);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		host.refreshList();
	}
}
