package com.weldavia.photo.dialer.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.provider.CallLog.Calls;

import java.util.ArrayList;

/**
 * Reads the call log off the UI thread into the recents screen's list, newest first, then shows
 * it. Each call is a ContentValues row of number, cached name, type and date.
 */
class CallLogLoadTask extends AsyncTask<Void, Void, Void> {
	final MainRecentsActivity host;

	CallLogLoadTask(MainRecentsActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ArrayList<ContentValues> calls = readCalls(host);
		MainRecentsActivity.recentCalls = calls;
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		host.refreshList();
	}

	/** Never null: a call log that cannot be read gives an empty list. */
	static ArrayList<ContentValues> readCalls(Context context) {
		ArrayList<ContentValues> calls = new ArrayList<ContentValues>();
		try {
			Cursor cursor = context.getContentResolver().query(Calls.CONTENT_URI,
					new String[] {Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE, Calls.DATE}, null, null,
					Calls.DATE + " DESC");
			while (cursor.moveToNext()) {
				ContentValues call = new ContentValues();
				DatabaseUtils.cursorRowToContentValues(cursor, call);
				calls.add(call);
			}
			cursor.close();
		} catch (Exception e) {
		}
		return calls;
	}

	static ArrayList<ContentValues> ofType(ArrayList<ContentValues> calls, int type) {
		ArrayList<ContentValues> some = new ArrayList<ContentValues>();
		for (ContentValues call : calls) {
			if (Integer.valueOf(type).equals(call.getAsInteger(Calls.TYPE))) {
				some.add(call);
			}
		}
		return some;
	}
}
