/*
 * Hands the position of each tapped row to the activity's contactAdapter through onItemSelected;
 * the view and id arguments are not used.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
final ContactsActivity searchActivity;
	
	ListItemClickListener(ContactsActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		try
		{
			searchActivity.contactAdapter.onItemSelected(position);
		}
		catch(Exception e)
		{
			
		}
	}
}
