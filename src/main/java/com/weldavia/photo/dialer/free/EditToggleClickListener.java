/*
 * Switches the favorites screen between normal and edit mode. It flips isEditing, relabels the
 * button Edit or Done, and refreshes the list so FavoritesAdapter redraws each row's icon as
 * delete or info.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener
{
	final FavoritesActivity activity;
	EditToggleClickListener(FavoritesActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v)
	{
		try
		{
			if (activity.isEditing)
			{
				activity.isEditing = false;
				activity.editButton.setText("Edit");
				activity.refreshList();      
			}
			else
			{
				activity.isEditing = true;
				activity.editButton.setText("Done");
				activity.refreshList();
			}
		}
		catch(Exception e)
		{
			return;
		}
	}
}
