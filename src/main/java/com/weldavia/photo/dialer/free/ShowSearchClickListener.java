/*
 * Switches the contacts screen into search mode. It hides searchLayout and phoneLayout, shows the
 * back button and both search views, clears and focuses searchEditText, and asks the keyboard to
 * appear for it.
 */
package com.weldavia.photo.dialer.free;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowSearchClickListener implements View.OnClickListener
{
	final ContactsActivity searchActivity;
	
	ShowSearchClickListener(ContactsActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}
	 
	@Override
	public void onClick(View view) 
	{
		try
		{
			searchActivity.searchLayout.setVisibility(View.GONE);
			searchActivity.phoneLayout.setVisibility(View.GONE);
			searchActivity.backButton.setVisibility(View.VISIBLE);
			searchActivity.editSearchView.setVisibility(View.VISIBLE);
			searchActivity.searchEditText.setVisibility(View.VISIBLE);
			searchActivity.searchEditText.requestFocus();
			searchActivity.searchEditText.setText("");
			// cancelLayout is hidden after the text is cleared, so it ends hidden whatever any
			// text listener did during setText.
			searchActivity.cancelLayout.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager)searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.showSoftInput(searchActivity.searchEditText, InputMethodManager.SHOW_IMPLICIT);
		}
		catch(Exception e)
		{
			
		}
	}
}
