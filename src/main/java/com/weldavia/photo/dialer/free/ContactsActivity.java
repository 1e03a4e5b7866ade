/*
 * Lists every phone-number row of the contacts provider as a name and number entry, sorted with
 * ItemNameComparator and shown in a sectioned list with fast scroll. A bottom bar of five tab
 * icons switches to the other top-level activities; each switch starts the target and finishes
 * this one. Search, insert and item taps are handled by listener classes that receive this
 * activity.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class ContactsActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Which tab is shown. onCreate sets it to 3 through setTab, and onClick ignores taps on that
	 * tab.
	 */
	private int currentTab = 1;

	
	private ImageView favoriteIcon;
	private ImageView recentIcon;
	private ImageView contactIcon;
	private ImageView keypadIcon;
	private ImageView voiceMailIcon;
	
	private ContactListView contactList;
	/**
	 * A raw list of ValueHolder entries, one per phone row.
	 */
	private ArrayList contacts = new ArrayList();
	SectionedListAdapter contactAdapter ;
	EditText searchEditText;
	TextView searchButton, cancelButton, backButton, insertButton,cancelAddButton, editSearchView ;

	LinearLayout  searchLayout, addNewContactLayout, cancelLayout ;
	LinearLayout  phoneLayout;
	Boolean isSearching = false;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		overridePendingTransition( R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.contacts);
		
		// setTab looks up the tab icons, so it must come after setContentView.
		setTab(3);
		
		
		// The listeners are attached right after this, outside any try, so each of these views
		// must be found.
		bindViews();
		AdsApplication.collectGarbage();
		contactList.setOnItemClickListener(new ListItemClickListener(this));
		insertButton.setOnClickListener(new OpenActivityClickListener(this));
		cancelButton.setOnClickListener(new ClearSearchClickListener(this));
		searchButton.setOnClickListener(new ShowSearchClickListener(this));
		cancelAddButton.setOnClickListener(new HideSearchClickListener(this));
		backButton.setOnClickListener(new CloseSearchClickListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		try
		{
			
			// Each row of the phone data table is one number, so a contact with several numbers
			// appears several times. The name goes into the value and the number into the label.
			Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
			while (phones.moveToNext())
			{
				String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				
				ValueHolder object =new ValueHolder();
				object.setValue(name);
				object.setLabel(phoneNumber);
				contacts.add(object);
			}
			phones.close();
			
			contactAdapter = new SectionedListAdapter(this, this,R.layout.alluser_row,contacts);
			contactList.setAdapter(contactAdapter);
			contactList.setFastScrollEnabled(true);
			// An empty result shows the no-contacts toast instead of sorting.
			if(contacts!=null && contacts.size()!=0)
			{	
				Collections.sort(contacts, new ItemNameComparator(this));
			}
			else
			{
				showToast("No Contact Found!!!");	
			}
		}
		catch(Exception e)
		{
			// Contacts that cannot be read, as without the permission, show as none.
			showToast("No Contact Found!!!");
		}
		
	}

	/**
	 * Looks up the list, search, insert and layout views and applies the app font. The phone label
	 * is only styled, not kept.
	 */
	private void bindViews() 
	{
		try
		{
			
			contactList = (ContactListView)findViewById(R.id.list);
			searchEditText = (EditText)findViewById(R.id.editText1);
			searchButton = (TextView)findViewById(R.id.buttonsearch);
			cancelButton = (TextView)findViewById(R.id.buttoncancel);
			backButton = (TextView)findViewById(R.id.txt_back);
			insertButton = (TextView)findViewById(R.id.buttonInsert);
			cancelAddButton = (TextView)findViewById(R.id.AddContact_btn_Cancel);
			editSearchView = (TextView)findViewById(R.id.txt_edt_search);
			TextView txt_phone_lable = (TextView)findViewById(R.id.txt_phone);
			searchLayout = (LinearLayout)findViewById(R.id.lin_text_search);
			phoneLayout = (LinearLayout)findViewById(R.id.lin_text_phone);
			addNewContactLayout = (LinearLayout)findViewById(R.id.addnewcontact);
			cancelLayout = (LinearLayout)findViewById(R.id.lin_text_cancel);
			
			AdsApplication.setAppFont(getApplicationContext(), searchEditText);
			AdsApplication.setAppFont(getApplicationContext(), searchButton);
			AdsApplication.setAppFont(getApplicationContext(), cancelButton);
			AdsApplication.setAppFont(getApplicationContext(), backButton);
			AdsApplication.setAppFont(getApplicationContext(), cancelAddButton);
			AdsApplication.setAppFont(getApplicationContext(), editSearchView);
			AdsApplication.setAppFont(getApplicationContext(), txt_phone_lable);
		}
		catch(Exception e)
		{
			
		}
		
	}
	
	
	private void showToast(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Each icon opens its activity and finishes this one, so tabs replace each other rather than
	 * stacking. Tapping the current tab, or the contacts icon at any time, does nothing.
	 */
	@Override
	public void onClick(View v)
	{
		if(v == favoriteIcon)
		{
			if (currentTab == 1)
				return;	
			
			Intent intent = new Intent(this, FavoritesActivity.class);
			startActivity(intent);
			finish();
		}
		else if(v == recentIcon)
		{
			if (currentTab == 2)
				return;
			
			Intent intent = new Intent(this, MainRecentsActivity.class);
			startActivity(intent);
			finish();
		}
		else if(v == contactIcon)
		{
			if (currentTab == 3)
				return;
		}
		else if(v == keypadIcon)
		{
			if (currentTab == 4)
				return;
			
			Intent intent = new Intent(this, PhotoDialerActivity.class);
			startActivity(intent);
			finish();
		}
		else if(v == voiceMailIcon)
		{
			if (currentTab == 5)
				return;
			
			Intent intent = new Intent(this, DialerHomeActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Records the tab, wires all five icons to onClick and marks the chosen icon as selected. A
	 * position outside 1 to 5 selects none.
	 */
	public void setTab(int position)
	{
		try 
		{
			
			currentTab = position;
			
			favoriteIcon = (ImageView)findViewById(R.id.img_favorite);
			recentIcon = (ImageView)findViewById(R.id.img_recent);
			contactIcon = (ImageView)findViewById(R.id.img_contact);
			keypadIcon = (ImageView)findViewById(R.id.img_keypad);
			voiceMailIcon = (ImageView)findViewById(R.id.img_voice_mail);
			
			favoriteIcon.setOnClickListener(this);
			recentIcon.setOnClickListener(this);
			contactIcon.setOnClickListener(this);
			keypadIcon.setOnClickListener(this);
			voiceMailIcon.setOnClickListener(this);
			
			switch(position)
			{
			case 1: 
				favoriteIcon.setSelected(true);
				break;
			case 2: 
				recentIcon.setSelected(true);
				break;	
			case 3: 
				contactIcon.setSelected(true);
				break;
			case 4: 
				keypadIcon.setSelected(true);
				break;
			case 5: 
				voiceMailIcon.setSelected(true);
				break;	
			}
			
		} 
		catch (Exception e) 
		{
			
		}	
	}


		/**
		 * Plays the right-slide exit, the reverse of the left slide from onCreate.
		 */
		@Override
		public void onBackPressed()
		{
			super.onBackPressed();
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
			finish();
			
		}

	
	
}
