/*
 * Dials a favorites row when it is tapped. The row's position tag selects the number from
 * FavoritesActivity.favoriteNumbers, and ACTION_CALL places the call at once.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class CallItemClickListener implements View.OnClickListener
{
	final FavoritesAdapter adapter;
	CallItemClickListener(FavoritesAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v)
	{
		try
		{
			// The tag is the Integer position set by FavoritesAdapter, and an Integer's hashCode
			// equals its value, so this yields the row index.
			AdsApplication.favoritePosition = v.getTag().hashCode();
			String number = FavoritesActivity.favoriteNumbers.get(AdsApplication.favoritePosition);
            // For service codes such as *123#, the trailing hash is put back encoded, giving
            // *123%23, because a raw # in a tel: URI starts a fragment and would be cut off.
            if(number.startsWith("*") && number.endsWith("#"))
            {
            	number = number.substring(0, number.length() - 1);
            	number = number + Uri.encode("#");
            	Intent in = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+number));
    			adapter.activity.startActivity(in);
            }else{
           
			if(!number.equals(""))
			{
				// A regular number is also saved as the caller number in AppPrefs and marked as
				// pending, with enabled set, before dialing.
				AppPrefs.setCallerNumber(adapter.activity, number);
			 	AppPrefs.enabled = true;
			 	AppPrefs.pendingNumber = number;
				// ACTION_CALL dials at once and needs the CALL_PHONE permission. A refused call
				// ends in the catch, which shows a toast.
				Intent in = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+number));
				adapter.activity.startActivity(in);
			}
			else
			{
				// An empty number comes from a favorite with no phone, which ContactsLoadTask
				// stores as an empty string.
				Toast.makeText(adapter.activity,"Please enter number first !",Toast.LENGTH_SHORT).show();
			}
          }
		}
		catch(Exception e){ Toast.makeText(adapter.activity,"Somthing wrong",Toast.LENGTH_LONG).show(); }
	}
}
