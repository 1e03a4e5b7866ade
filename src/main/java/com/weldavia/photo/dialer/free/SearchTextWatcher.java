/*
 * Keeps the search bar in step with the typed text and refilters the contact list on each edit;
 * the other two TextWatcher callbacks do nothing.
 */
package com.weldavia.photo.dialer.free;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{
	final ContactsActivity searchActivity;
	
	SearchTextWatcher(ContactsActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		try
		{
			// Empty text shows editSearchView and hides cancelLayout; any text swaps the two.
			if(s.toString().length() == 0)
			{
				searchActivity.editSearchView.setVisibility(View.VISIBLE);
				searchActivity.cancelLayout.setVisibility(View.GONE);
			}
			else
			{
				searchActivity.editSearchView.setVisibility(View.GONE);
				searchActivity.cancelLayout.setVisibility(View.VISIBLE);
			}
			
			// count < before means more characters were removed than inserted, e.g. one backspace
			// gives before 1 and count 0.
			if (count < before) 
		    {
		            // We're deleting char so we need to reset the adapter data
		            searchActivity.contactAdapter.resetFilter();
		    }

		    searchActivity.contactAdapter.getFilter().filter(s.toString());
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{
		
	}

	@Override
	public void afterTextChanged(Editable s) 
	{

	}
}
