/*
 * Starts adding a favorite: it raises the shared AdsApplication.addingFavorite flag and opens
 * ContactsActivity, and any exception ends the click silently.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class AddFavoritesClickListener implements View.OnClickListener
{
	final FavoritesActivity activity;
	AddFavoritesClickListener(FavoritesActivity activity)
	{
		this.activity = activity;
	}
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v)
	{
		try
		{
			// ItemTextClickListener reads this flag, stores the picked contact as a favorite and
			// then clears it.
			AdsApplication.addingFavorite = true;
			Intent cantactIntent = new Intent(activity, ContactsActivity.class);
    		// NEW_TASK with CLEAR_TASK clears the task before ContactsActivity starts, so the
    		// favorites screen is not kept behind it.
    		cantactIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    		activity.startActivity(cantactIntent);
		}
		catch(Exception e)
		{
			return;
		}
	}
}
