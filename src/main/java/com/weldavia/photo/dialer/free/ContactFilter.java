/*
 * Filters SectionedListAdapter rows by a case-insensitive prefix match on each row's value.
 * performFiltering builds the result, and publishResults swaps it into the adapter's
 * displayedItems. A null or empty query restores allItems.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.widget.Filter;

import java.util.ArrayList;

class ContactFilter extends Filter
{
	final SectionedListAdapter adapter;
	ContactFilter(SectionedListAdapter adapter)
	{
		this.adapter = adapter;
	}
    @SuppressLint("DefaultLocale") @Override
    protected FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults result = new FilterResults();
        if (constraint != null && constraint.length() != 0)
        {
            ArrayList<ValueHolder> tempList = new ArrayList<ValueHolder>();

            // keep the displayed items whose value starts with the query
            for (ValueHolder pp : adapter.displayedItems)
            {
                // Matching starts from displayedItems, the current filtered list, so typing "A"
                // and then "An" tests "An" only against the rows that matched "A". Both sides are
                // upper-cased, so "ann" matches "Anna".
                if (pp.getValue().toUpperCase().startsWith(constraint.toString().toUpperCase()))
                {
                    tempList.add(pp);
                }
            }

            result.values = tempList;
            result.count = tempList.size();
        }
        else
        {
            result.values = adapter.allItems;
            result.count = adapter.allItems.size();
        }
        return result;
    }
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results)
    {
        // When nothing matches, the adapter is invalidated and displayedItems keeps its previous
        // contents.
        if (results.count == 0)
        {
            adapter.notifyDataSetInvalidated();
        }
        else
        {
            // Filter runs publishResults on the UI thread, so the list swap and the change notice
            // happen there.
            adapter.displayedItems = (ArrayList<ValueHolder>)results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
