/*
 * getView splits each packed message string into name, time, body and type, inflates a new row or
 * reuses a recycled one through its SmsViewHolder tag, shows either the received or the sent
 * bubble, and formats the time with formatDate.
 */
package com.weldavia.photo.dialer.free;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter listing the messages of one SMS conversation.
 * Each item has the form "person;date;body;type".
 */
class SmsListAdapter extends ArrayAdapter {
	Context context;
	/**
	 * The same list object passed to the superclass; getView reads its rows directly from this
	 * reference.
	 */
	ArrayList items;
	public static String defaultLabel = "n";
	public SmsListAdapter(Context context, int textViewResourceId, ArrayList objects) {
		// The layout ID reaches only ArrayAdapter; getView inflates sendingsms_inflatelist_item
		// itself and never uses the superclass row.
		super(context, textViewResourceId, objects);
		
		this.context =  context;
		this.items = objects;
	}
	
	/**
	 * Expects epoch milliseconds as text; non-numeric text throws NumberFormatException. "hh" is
	 * the 12-hour clock with its AM/PM marker, so 13:05 shows as "01:05 PM".
	 */
	private String formatDate(String aDateStringMs)
	{		
		long dateMillis = Long.parseLong(aDateStringMs);
		CharSequence formatted = DateFormat.format("dd/MM/yyyy hh:mm a", dateMillis);
		return formatted.toString();	
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		SmsViewHolder viewHolder = null;
		
		String item = (String)items.get(position);
		// The body runs from the second ';' to the last one, so a ';' inside it stays in it. Fewer
		// than four fields throws here, outside any try.
		String[] parts= item.split(";", 3);
		// Example: "null;1000;a;b;2" splits into "null", "1000" and "a;b;2", which gives body
		// "a;b" and type "2", so the message is shown as sent.
		String aName = parts[0].toString();
		String aDateStringMs = parts[1].toString();
		String aMessageDetail = parts[2].substring(0, parts[2].lastIndexOf(';'));
		String direction = parts[2].substring(parts[2].lastIndexOf(';') + 1);
		if (row == null) {		
			
			try {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				row = inflater.inflate(R.layout.sendingsms_inflatelist_item, parent, false);
				// The holder is stored as the row's tag, so a recycled row reaches its views
				// without calling findViewById.
				viewHolder = new SmsViewHolder(this);
				row.setTag(viewHolder);	
				
				viewHolder.receiverBodyView =(TextView)row.findViewById(R.id.txt_reciever_Body);
				viewHolder.receiverDateView =(TextView)row.findViewById(R.id.txt_receiver_DateTime);
				viewHolder.senderBodyView =(TextView)row.findViewById(R.id.txt_sender_Body);
				viewHolder.senderDateView =(TextView)row.findViewById(R.id.txt_sender_DateTime);
				viewHolder.senderLayout =(LinearLayout)row.findViewById(R.id.lin_sender);
				viewHolder.receiverLayout =(LinearLayout)row.findViewById(R.id.lin_reciver);
				
				AdsApplication.setAppFont(getContext(), viewHolder.receiverBodyView);
				AdsApplication.setAppFont(getContext(), viewHolder.receiverDateView);
				AdsApplication.setAppFont(getContext(), viewHolder.senderBodyView);
				AdsApplication.setAppFont(getContext(), viewHolder.senderDateView);

			}
			catch (Exception e) {
				
			}

		}
		else {
			// The tag was set when this row was first inflated.
			viewHolder = (SmsViewHolder)row.getTag();
		    
		}
		// Type 1 is a received message, anything else is shown as sent
		if (direction.equalsIgnoreCase("1")) 
		{
			// Both branches set all six visibilities, because a recycled row may last have shown
			// the other direction.
			try 
			{
				viewHolder.senderBodyView.setVisibility(View.GONE);
				viewHolder.senderDateView.setVisibility(View.GONE);
				viewHolder.senderLayout.setVisibility(View.GONE);
				viewHolder.receiverBodyView.setVisibility(View.VISIBLE);
				viewHolder.receiverDateView.setVisibility(View.VISIBLE);
				viewHolder.receiverLayout.setVisibility(View.VISIBLE);
				 	
				viewHolder.receiverBodyView.setText(aMessageDetail);
				// A time text that is not a number, such as "null", throws here after the body was
				// set, so the date view keeps the text from the row's earlier use.
				viewHolder.receiverDateView.setText(formatDate(aDateStringMs));
				
				viewHolder = (SmsViewHolder)row.getTag();
				
			}
			catch (Exception e) {
			}
		
		}
		else {
			try {
				viewHolder.receiverBodyView.setVisibility(View.GONE);
			
				viewHolder.receiverDateView.setVisibility(View.GONE);
				viewHolder.receiverLayout.setVisibility(View.GONE);
				viewHolder.senderBodyView.setVisibility(View.VISIBLE);
		
				viewHolder.senderDateView.setVisibility(View.VISIBLE);
				viewHolder.senderLayout.setVisibility(View.VISIBLE);

				viewHolder.senderBodyView.setText(aMessageDetail);
				viewHolder.senderDateView.setText(formatDate(aDateStringMs));
			}
			catch (Exception e) {
			}
			
		}
		

		return row;
	}

}
