/*
 * Empties searchEditText and hides cancelLayout when clicked; any exception is caught and ignored,
 * leaving whichever step had finished.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener
{
	final ContactsActivity searchActivity;
	
	ClearSearchClickListener(ContactsActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}
	 
	@Override
	public void onClick(View view) 
	{
		try
		{
			searchActivity.searchEditText.setText("");
			searchActivity.cancelLayout.setVisibility(View.GONE);
		}
		catch(Exception e)
		{
			
		}
	}
}
