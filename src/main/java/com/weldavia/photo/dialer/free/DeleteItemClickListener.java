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
			// The tag is the Integer position, and an Integer's hashCode is its own value.
			AdsApplication.counter = v.getTag().hashCode();  
			// currentPhotoName receives the entry from favorites, and currentPhotoPath receives
			// the contact name.
			AdsApplication.currentPhotoName=FavoritesActivity.favorites.get(AdsApplication.counter);
			AdsApplication.currentPhotoPath=FavoritesActivity.favoriteContacts.get(AdsApplication.counter);
			adapter.activity.selectedIndex = adapter.activity.favoritesList.getFirstVisiblePosition();
			if(adapter.activity.isEditing)
			{
				// All four lists drop the same position so that they stay aligned for the adapter.
				FavoritesActivity.favorites.remove(AdsApplication.counter);
				FavoritesActivity.recents.remove(AdsApplication.counter);
				FavoritesActivity.favoriteContacts.remove(AdsApplication.counter);
				FavoritesActivity.allItems.remove(AdsApplication.counter);
				ContactStore.removeContact(adapter.activity.getApplicationContext(),AdsApplication.currentPhotoPath);
				adapter.activity.showPermissionDialog();
			}
			else
			{
				// Outside edit mode, the same icon opens the call details screen.
				AdsApplication.permissionFlag = true;
				Intent intent = new Intent(adapter.activity,CallDetailsActivity.class);
		        adapter.activity.startActivity(intent);
			}
		}
		catch(Exception e){ return; }
	}
}
