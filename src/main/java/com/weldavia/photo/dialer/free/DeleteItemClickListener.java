/*
 * Handles a tap on a favorites row's side icon. The Integer position tag picks the row, and its
 * number and name are stored in shared fields. In edit mode the row is removed from the four
 * parallel lists and from ContactStore and the list is refreshed; otherwise CallDetailsActivity
 * opens.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

class DeleteItemClickListener implements View.OnClickListener
{
	final FavoritesAdapter adapter;
	DeleteItemClickListener(FavoritesAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v)
	{
		try
		{
			// The tag holds the row position set by FavoritesAdapter, and Integer.hashCode returns
			// that same value.
			AdsApplication.favoritePosition = v.getTag().hashCode();  
			// currentNumber receives the entry from favoriteNumbers, and currentName receives
			// the contact name.
			AdsApplication.currentNumber=FavoritesActivity.favoriteNumbers.get(AdsApplication.favoritePosition);
			AdsApplication.currentName=FavoritesActivity.favoriteContacts.get(AdsApplication.favoritePosition);
			// selectedIndex records the first visible row before the list changes.
			adapter.activity.selectedIndex = adapter.activity.favoritesList.getFirstVisiblePosition();
			if(adapter.activity.isEditing)
			{
				// favoritePosition is an int, so List.remove(int) removes by index. All four lists
				// are cut at the same index so they stay aligned for the adapter.
				FavoritesActivity.favoriteNumbers.remove(AdsApplication.favoritePosition);
				FavoritesActivity.favoriteTypes.remove(AdsApplication.favoritePosition);
				FavoritesActivity.favoriteContacts.remove(AdsApplication.favoritePosition);
				FavoritesActivity.favoritePhotos.remove(AdsApplication.favoritePosition);
				// The name saved above drops the contact from ContactStore once it has left the
				// in-memory lists.
				ContactStore.removeContact(adapter.activity.getApplicationContext(),AdsApplication.currentName);
				adapter.activity.refreshList();
			}
			else
			{
				// The flag and the current number and name are set before the launch so they are
				// in place when the new screen starts.
				AdsApplication.openedFromFavorites = true;
				Intent intent = new Intent(adapter.activity,CallDetailsActivity.class);
		        adapter.activity.startActivity(intent);
			}
		}
		catch(Exception e){ return; }
	}
}
