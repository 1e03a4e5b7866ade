/*
 * Caches one SMS row's views for SmsListAdapter: the body and time text views and the enclosing
 * layout for each of the sent and received sides.
 */
package com.weldavia.photo.dialer.free;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds controls on each list item.
 */
class SmsViewHolder {
	final SmsListAdapter adapter;
	TextView senderBodyView;
	
	TextView senderDateView;
	TextView receiverBodyView;
	TextView receiverDateView;
	LinearLayout senderLayout;
	LinearLayout receiverLayout;

	SmsViewHolder(SmsListAdapter anAdapter)
	{
		adapter = anAdapter;
	}
}
