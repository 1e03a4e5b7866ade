/*
 * Opens the BitmapCapture activity from the contacts screen when clicked.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

class OpenActivityClickListener implements View.OnClickListener
{
	final ContactsActivity searchActivity;
	
	OpenActivityClickListener(ContactsActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}
	 
	@Override
	public void onClick(View view) 
	{
		try
		{
		    // The static adsShownFlag is set before the launch, so it stays true even if
		    // startActivity throws.
		    AdsApplication.adsShownFlag = true;
		    Intent openContactsIntent = new Intent(searchActivity, BitmapCapture.class);
		    searchActivity.startActivity(openContactsIntent);
		}
		catch(Exception e)
		{
			
		}
	}
}
