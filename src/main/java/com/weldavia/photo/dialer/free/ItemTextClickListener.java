/*
 * Handles a tap on a contact row. The row's ValueHolder tag supplies the current number and name,
 * and the tap then either stores the contact as a favorite or opens its details.
 * AddFavoritesClickListener sets addingFavorite, and this listener clears it after one add.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ItemTextClickListener implements View.OnClickListener
{
	final SectionedListAdapter adapter;
	ItemTextClickListener(SectionedListAdapter adapter)
	{
		this.adapter = adapter;
	}
    @Override
    public void onClick(View v)
    {
    	// The row's tag must be a ValueHolder. Its label is the number and its value the contact
    	// name.
    	ValueHolder tag = (ValueHolder)v.getTag();
        AdsApplication.currentNumber = tag.getLabel().toString();
        AdsApplication.currentName = tag.getValue().toString();
        
        // In add mode the name is saved through ContactStore and a toast confirms it. The flag is
        // reset so the next tap opens details again, and FavoritesActivity starts in a cleared
        // task.
        if(AdsApplication.addingFavorite)
        {
        	ContactStore.addContact(adapter.searchActivity.getApplicationContext(),AdsApplication.currentName);
            Toast.makeText(adapter.searchActivity.getApplicationContext(), AdsApplication.currentName+" name contact add successfully !!", Toast.LENGTH_SHORT).show();
            AdsApplication.addingFavorite = false;
            Intent intent = new Intent(adapter.searchActivity,FavoritesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    		adapter.searchActivity.startActivity(intent);
        }
        else
        {
	        // currentNumber and currentName are already set above, so they are in place before
	        // ContactInfoActivity starts.
	        Intent intent = new Intent(adapter.searchActivity,ContactInfoActivity.class);
	        adapter.searchActivity.startActivity(intent);
        }
    }
}
