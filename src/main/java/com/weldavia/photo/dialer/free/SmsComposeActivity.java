/*
 * onCreate binds the views, normalizes the shared AdsApplication.currentNumber in place and loads
 * the matching messages. loadSmsConversation scans the whole SMS provider, normalizes each address
 * the same way, and hands matching rows, packed as strings, to SmsListAdapter. Sending is left to
 * SendSmsListener and closing to CloseActivityClickListener. Each onResume replaces the sent and
 * delivered receivers, and onDestroy unregisters the current pair.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the SMS thread with AdsApplication.currentNumber and lets the user send a message. Sent
 * and delivered results arrive through the receivers registered in onResume.
 */
public class SmsComposeActivity extends Activity
{

	EditText numberInput;
	TextView cancelButton;
	ListView smsList;
	EditText messageInput;
	TextView sendButton;
	/**
	 * Static, so one value is shared by every instance of this activity for the life of the
	 * process.
	 */
	static Boolean sendingFlag = false;	
	SmsListAdapter smsAdapter;
	ArrayList smsItems = new ArrayList();
	SharedPreferences prefs;
	BroadcastReceiver sentReceiver;
	BroadcastReceiver deliveredReceiver;	
	public static String targetNumber;

	public static String prefKey = "c";
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
		setContentView(R.layout.sendingsms);
		AdsApplication.collectGarbage();
		try
		{
			initViews();
			// Attached before the number handling, so cancel still works if that handling throws.
			cancelButton.setOnClickListener(new CloseActivityClickListener(this));
			// Strip a country prefix and a leading zero from the number
			if (AdsApplication.currentNumber.length() >= 13) {
				// Example: "+4407123456789" has 14 characters, so the first 3 are dropped, giving
				// "07123456789"; that has 11 characters and starts with 0, so the next step gives
				// "7123456789". The result is written back to the shared static field, so later
				// screens see the shortened number. A null number throws on the length check, and
				// the catch then skips the send listener and the message load.
				AdsApplication.currentNumber = AdsApplication.currentNumber.substring(
						3, AdsApplication.currentNumber.length());
			}
			if ((AdsApplication.currentNumber.length() > 10)
					&& AdsApplication.currentNumber.startsWith("0")) {
				AdsApplication.currentNumber = AdsApplication.currentNumber.substring(
						1, AdsApplication.currentNumber.length());
			}
			sendButton.setOnClickListener(new SendSmsListener(this));
			// Passes the normalized number, which loadSmsConversation compares with addresses put
			// through the same two steps.
			loadSmsConversation(AdsApplication.currentNumber);	        			
		}
		catch (Exception e)
		{
		}
	}
	
	private void initViews()
	{
		try
		{
			numberInput = (EditText)findViewById(R.id.edt_set_number);
			cancelButton = (TextView)findViewById(R.id.txt_cancel);
			smsList = (ListView)findViewById(R.id.list_sms_in_out);
			messageInput = (EditText)findViewById(R.id.edit_get_massage_text);
			sendButton = (TextView)findViewById(R.id.SendSMS);
			TextView txtsensms = (TextView)findViewById(R.id.txtsensms);
			TextView txtto = (TextView)findViewById(R.id.txt_to);
			AdsApplication.setAppFont(getApplicationContext(), numberInput);
			AdsApplication.setAppFont(getApplicationContext(), cancelButton);
			AdsApplication.setAppFont(getApplicationContext(), messageInput);
			AdsApplication.setAppFont(getApplicationContext(), sendButton);
			AdsApplication.setAppFont(getApplicationContext(), txtsensms);
			AdsApplication.setAppFont(getApplicationContext(), txtto);
			// initViews runs before the normalization in onCreate, so this field shows the number
			// as it was before any prefix was stripped.
			numberInput.setText(AdsApplication.currentNumber);
		}
		catch (Exception e)
		{
		}
	}
	
    /**
     * Reads every message in the SMS provider and keeps those whose trimmed address equals
     * phoneNumber exactly. A message with no address is skipped.
     */
    final void loadSmsConversation(String phoneNumber)
    {        	
    	try
    	{
    		// A fresh list on each call; an earlier adapter keeps the old list, and a new adapter
    		// is set below.
    		smsItems = new ArrayList();
    		smsItems.clear();
    		String[] reqCols = new String[] {"address", "person", "date", "body", "type"};
 	        Uri uri = Uri.parse("content://sms/");
 	        // No selection or sort order, so every message in the provider is read and filtered
 	        // here, in the provider's default order.
 	        Cursor cs = getContentResolver().query(uri,
 	        		new String[]{"_id", "thread_id", "address", "person", "date", "body", "type"},
 	        		null,
 	        		null,
 	        		null);
 	        int total = cs.getCount();
 	        if (total>0) {
 	        	Integer.toString(total);
 	        }
 	         	        
 	        while (cs.moveToNext())
 	        {
 	        	String number = cs.getString(cs.getColumnIndex(reqCols[0]));
				// Rows with no address are skipped before the length checks, which would throw on
				// null.
				if (number == null) {
					continue;
				}
				// Same two normalization steps as onCreate, so "+4407123456789" and "07123456789"
				// both become "7123456789" and match. Other formatting such as spaces or dashes is
				// kept, and contentEquals then needs an exact, case-sensitive match.
				if (number.length() >= 13) {
					number = number.substring(3, number.length());
				}
				if ((number.length() > 10) && number.startsWith("0")) {
					number = number.substring(1, number.length());
				}	        	
  	        	if (number.contentEquals(phoneNumber))
 	        	{
 	        		String person = cs.getString(cs.getColumnIndex(reqCols[1]));
 	 	        	String date = cs.getString(cs.getColumnIndex(reqCols[2]));
 	 	            String body = cs.getString(cs.getColumnIndex(reqCols[3]));
 	 	            String type = cs.getString(cs.getColumnIndex(reqCols[4]));
 	 	            
 	 	            // Item format: person;date;body;type
 		            String combi = person + ";" + date + ";" + body + ";"
								+ type;
 		            // A null person is stored as the text "null"; SmsListAdapter splits the item
 		            // so that a ';' inside the body stays in the body.
 		            smsItems.add(combi);
 	        	}
   	        }
 	        cs.close();
         		    		
    		// Reached only if the whole scan succeeds; an exception leaves the previous adapter,
    		// or none, in place.
    		smsAdapter = new SmsListAdapter(this, R.layout.sendingsms_inflatelist_item, smsItems);
    		smsList.setAdapter(smsAdapter); 
    		
    	}
    	catch (Exception e)
    	{
    	}
    }

	
	/**
	 * Only the receivers from the latest onResume are registered, since each onResume unregisters
	 * the earlier ones.
	 */
	@Override
	protected void onDestroy() {
		
		// The pair registered in onResume stays registered until the next onResume or this method,
		// so sent and delivered broadcasts that arrive while the activity is in the background are
		// still received.
		super.onDestroy();
		overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
		if(sentReceiver != null){
			unregisterReceiver(sentReceiver);		
		}
		if(deliveredReceiver != null){
			unregisterReceiver(deliveredReceiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
		// Unregistering the previous pair first keeps exactly one pair registered; otherwise each
		// resume would add another pair, and each broadcast would be handled once for every
		// resume.
		if(sentReceiver != null){
			unregisterReceiver(sentReceiver);
		}
		if(deliveredReceiver != null){
			unregisterReceiver(deliveredReceiver);
		}
		
		sentReceiver = new SmsSentReceiver(this);
		deliveredReceiver = new SmsDeliveryReceiver(this);
		
		// These action strings must equal the actions of the intents the sending code broadcasts,
		// or neither receiver fires.
		registerReceiver(sentReceiver, new IntentFilter("SMS_SENT"));
		registerReceiver(deliveredReceiver, new IntentFilter("SMS_DELIVERED"));
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Set after super.onBackPressed has finished the activity, so the slide-right animation
		// replaces the default exit animation.
		overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
		this.finish();
	}

	
}
