/*
 * Runs the same steps as CloseSearchClickListener. It returns the screen to its normal layout by
 * showing searchLayout and phoneLayout, hiding the search views, cancel area and back button, and
 * clearing editSearchView.
 */
package com.weldavia.photo.dialer.free;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideSearchClickListener implements View.OnClickListener
{
	final ContactsActivity searchActivity;
	
	HideSearchClickListener(ContactsActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}
	 
	@Override
	public void onClick(View view) 
	{
		try
		{
			searchActivity.searchLayout.setVisibility(View.VISIBLE);
			searchActivity.cancelLayout.setVisibility(View.GONE);
			searchActivity.phoneLayout.setVisibility(View.VISIBLE);
			searchActivity.backButton.setVisibility(View.INVISIBLE);
			searchActivity.editSearchView.setVisibility(View.GONE);
			searchActivity.editSearchView.setText("");
			searchActivity.searchEditText.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager)searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The window token comes from searchEditText, so the keyboard is dismissed for that
			// field's window; any exception before this line skips it silently.
			imm.hideSoftInputFromWindow(searchActivity.searchEditText.getWindowToken(), 0);
		}
		catch(Exception e)
		{
			
		}
	}
}
