/*
 * The adapter is also the click listener of every row and icon it binds. Each view carries its
 * call's ContentValues as its tag, and onClick reads the number from there. The list is the one
 * the caller passed in, so deletes in edit mode shrink the caller's list too.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the recents and missed-calls lists: name (or number), call type and how long ago. A tap
 * on a row calls the number; its icon opens the call details, or in edit mode deletes every call
 * of that number.
 */
class CallLogAdapter extends BaseAdapter implements View.OnClickListener {
	final Activity activity;
	private final ArrayList calls;

	CallLogAdapter(Context context, ArrayList calls, Activity activity) {
		this.activity = activity;
		this.calls = calls;
	}

	@Override
	public int getCount() {
		return calls.size();
	}

	@Override
	public Object getItem(int position) {
		return calls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row; every text, tag and listener is set again below, so nothing from
		// its earlier call stays.
		View row = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.call_log_row, parent, false);
		// The second line reads, for example, "Missed, " then DurationFormatter's text for now
		// minus the call's DATE in milliseconds.
		ContentValues call = (ContentValues) calls.get(position);
		// A call with no cached name shows its number instead.
		String name = call.getAsString(Calls.CACHED_NAME);
		((TextView) row.findViewById(R.id.txt_call_name)).setText(
				name == null || name.length() == 0 ? call.getAsString(Calls.NUMBER) : name);
		((TextView) row.findViewById(R.id.txt_call_type)).setText(typeLabel(call.getAsInteger(Calls.TYPE)) + ", "
				+ DurationFormatter.formatDuration(System.currentTimeMillis() - call.getAsLong(Calls.DATE)));
		ImageView icon = (ImageView) row.findViewById(R.id.img_call_info);
		// The icon follows the host's mode; onClick checks the same mode, not the icon.
		icon.setImageResource(isEditing() ? R.drawable.delete : R.drawable.ic_info);
		row.setTag(call);
		icon.setTag(call);
		row.setOnClickListener(this);
		icon.setOnClickListener(this);
		return row;
	}

	private static String typeLabel(Integer type) {
		if (type == null) {
			return "";
		}
		switch (type) {
		case Calls.INCOMING_TYPE:
			return "Incoming";
		case Calls.OUTGOING_TYPE:
			return "Outgoing";
		case Calls.MISSED_TYPE:
			return "Missed";
		default:
			return "Other";
		}
	}

	private boolean isEditing() {
		// Any host that is not MainRecentsActivity is cast to CallLogActivity, so only these two
		// may own the adapter.
		return activity instanceof MainRecentsActivity ? ((MainRecentsActivity) activity).editMode
				: ((CallLogActivity) activity).selectionMode;
	}

	@Override
	public void onClick(View v) {
		ContentValues call = (ContentValues) v.getTag();
		String number = call.getAsString(Calls.NUMBER);
		AdsApplication.currentNumber = number;
		// A tap anywhere but the icon calls the number.
		if (v.getId() != R.id.img_call_info) {
			new CallNumberClickListener(activity).onClick(v);
		} else if (isEditing()) {
			// Runs from the end so removing item i shifts no item still to check; every call of
			// the number goes, not only the tapped one.
			for (int i = calls.size() - 1; i >= 0; i--) {
				if (number.equals(((ContentValues) calls.get(i)).getAsString(Calls.NUMBER))) {
					calls.remove(i);
				}
			}
			if (activity instanceof MainRecentsActivity) {
				((MainRecentsActivity) activity).deleteCallsByNumber(number);
			} else {
				((CallLogActivity) activity).deleteCallsByNumber(number);
			}
			notifyDataSetChanged();
		} else {
			AdsApplication.currentName = call.getAsString(Calls.CACHED_NAME);
			activity.startActivity(new Intent(activity, CallDetailsActivity.class));
		}
	}
}
