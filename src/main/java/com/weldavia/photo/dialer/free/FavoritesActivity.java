/*
 * The favorites screen. It binds its list and its edit and add buttons, then starts
 * ContactsLoadTask in the background, and refreshList shows the static favoriteContacts list
 * through a FavoritesAdapter. The same five-icon tab bar as the other screens switches activities
 * by starting the target and finishing this one.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FavoritesActivity extends MainTabActivity implements View.OnClickListener
{
		
	private int currentTab = 1;

	
	private ImageView favoriteIcon2;
	private ImageView recentIcon2;
	private ImageView contactIcon2;
	private ImageView keypadIcon2;
	private ImageView voiceMailIcon2;

	/**
	 * Static, so every instance shares it and it outlives the activity. refreshList reads it, and
	 * it stays null until something assigns it.
	 */
	public static ArrayList<String> favoriteContacts;
	ListView favoritesList;
	TextView editButton;
	private TextView addFavoritesButton;

	
	public static ArrayList<String> favoriteNumbers;
	public static ArrayList<Bitmap> favoritePhotos;
	public static ArrayList<String> favoriteTypes;
	public static ArrayList<String> keypadEntries;
	public static ArrayList<String> voiceMails;
	Boolean isEditing = false;
	public static String tabKey = "i";
	int selectedIndex = 0;
	int pendingCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		overridePendingTransition( R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.favorite);
		// selectTab overrides the MainTabActivity method and looks up views, so the layout must be
		// set first.
		selectTab(1);
		bindViews();
		AdsApplication.collectGarbage();
		
		editButton.setOnClickListener(new EditToggleClickListener(this));
		addFavoritesButton.setOnClickListener(new AddFavoritesClickListener(this));
		
		// ContactsLoadTask is started only after bindViews, so the list view it fills already
		// exists.
		new ContactsLoadTask(this).execute();

		
	}
	
	
	private void bindViews() 
	{
		try
		{
			
			favoritesList = (ListView)findViewById(R.id.list);
			editButton = (TextView)findViewById(R.id.txt_edit);
			addFavoritesButton = (TextView)findViewById(R.id.txt_AddFavoritescontact);
			TextView txt_favorites = (TextView)findViewById(R.id.txt_favorites);
			
			AdsApplication.setAppFont(getApplicationContext(), editButton);
			AdsApplication.setAppFont(getApplicationContext(), addFavoritesButton);
			AdsApplication.setAppFont(getApplicationContext(), txt_favorites);
			
		}
		catch(Exception e)
		{
			
		}
	}
    
	/**
	 * Builds a new adapter over favoriteContacts on each call, and an empty list clears the
	 * adapter. A null list throws inside the try, so the list view is left as it was.
	 */
	public void refreshList()
	{
		try
		{
			
			if(favoriteContacts.size()>0)
			{
				FavoritesAdapter adapter = new FavoritesAdapter(this, favoriteContacts,this);
				favoritesList.setAdapter(adapter);
				favoritesList.invalidate();
			}
			else
			{
				favoritesList.setAdapter(null);
			}
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Tapping the favorites icon does nothing, because currentTab is 1. Any other icon opens its
	 * activity and finishes this one.
	 */
	@Override
	public void onClick(View v)
	{
		if(v == favoriteIcon2)
		{
			if (currentTab == 1)
				return;
		}
		else if (v == recentIcon2)
		{
			if (currentTab == 2)
				return;
			
			Intent intent = new Intent(this, MainRecentsActivity.class);
			startActivity(intent);
			finish();
		}
		else if (v == contactIcon2)
		{
			if (currentTab == 3)
				return;
			
			Intent intent = new Intent(this, ContactsActivity.class);
			startActivity(intent);
			finish();
		}
		else if(v == keypadIcon2)
		{
			if (currentTab == 4)
				return;
			
			Intent intent = new Intent(this, PhotoDialerActivity.class);
			startActivity(intent);
			finish();
		}
		else if (v == voiceMailIcon2)
		{
			if (currentTab == 5)
				return;
			
			Intent intent = new Intent(this, DialerHomeActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Positions 1 to 5 select the favorites, recents, contacts, keypad and voice-mail icons in
	 * that order. Any other value selects none, but all five icons are still wired.
	 */
	@Override
	public void selectTab(int position)
	{
		try 
		{
			
			currentTab = position;
			
			favoriteIcon2 = (ImageView)findViewById(R.id.img_favorite);
			recentIcon2 = (ImageView)findViewById(R.id.img_recent);
			contactIcon2 = (ImageView)findViewById(R.id.img_contact);
			keypadIcon2 = (ImageView)findViewById(R.id.img_keypad);
			voiceMailIcon2 = (ImageView)findViewById(R.id.img_voice_mail);
			
			favoriteIcon2.setOnClickListener(this);
			recentIcon2.setOnClickListener(this);
			contactIcon2.setOnClickListener(this);
			keypadIcon2.setOnClickListener(this);
			voiceMailIcon2.setOnClickListener(this);
	
			switch(position)
			{
			case 1: 
				favoriteIcon2.setSelected(true);
				break;
			case 2: 
				recentIcon2.setSelected(true);
				break;	
			case 3: 
				contactIcon2.setSelected(true);
				break;
			case 4: 
				keypadIcon2.setSelected(true);
				break;
			case 5: 
				voiceMailIcon2.setSelected(true);
				break;	
			}
		} 
		catch (Exception e) 
		{
			
		}	
	}


		/**
		 * Plays the right-slide exit after super has finished the activity.
		 */
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
			finish();
		}
	
	
	
}
