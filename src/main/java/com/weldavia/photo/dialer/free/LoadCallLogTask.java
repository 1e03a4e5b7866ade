package com.weldavia.photo.dialer.free;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.provider.CallLog.Calls;

import java.util.ArrayList;

/**
 * Reads the call log off the UI thread into the missed-calls screen's lists, then shows them.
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
		CallLogActivity.incomingCalls = CallLogLoadTask.ofType(calls, Calls.INCOMING_TYPE);
		CallLogActivity.outgoingCalls = CallLogLoadTask.ofType(calls, Calls.OUTGOING_TYPE);
		CallLogActivity.rejectedCalls = CallLogLoadTask.ofType(calls, Calls.REJECTED_TYPE);
		CallLogActivity.voicemailCalls = CallLogLoadTask.ofType(calls, Calls.VOICEMAIL_TYPE);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		host.refreshList();
	}
}
