/*
 * Holds a name TextView and a reference to the owning SectionedListAdapter.
 */
package com.weldavia.photo.dialer.free;

import android.widget.TextView;

public class ItemViewHolder
{
    public TextView nameView;
    final SectionedListAdapter adapter;
    public ItemViewHolder(SectionedListAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
