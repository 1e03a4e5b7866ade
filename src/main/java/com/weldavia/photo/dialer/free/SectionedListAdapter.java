/*
 * Supplies ValueHolder rows to a list view, with text filtering and a fast-scroll index. getCount,
 * getItem and getView read displayedItems, while allItems keeps the list passed to the
 * constructor; both start as the same object, and resetFilter points displayedItems back at
 * allItems. getFilter lazily builds one ContactFilter bound to this adapter. getSections and
 * getPositionForSection both index sectionLetters, so section i stands for its i-th character.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

public class SectionedListAdapter extends BaseAdapter implements Filterable, SectionIndexer
{
	final ContactsActivity searchActivity;
	
	ArrayList<ValueHolder> displayedItems; //-- Used for displaying customized list.
	ArrayList<ValueHolder> allItems; //-- Used the keep the complete List
	
	private int itemLayoutId;
	private Filter filter;
	private Activity activity;
	
	/**
	 * Index 0 is '#', matched against leading digits; indexes 1 to 26 are matched by letter,
	 * ignoring case.
	 */
	private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	private ValueHolder currentItem;
 
	
	public SectionedListAdapter(ContactsActivity searchActivity, Activity context, int itemLayoutId, ArrayList items) 
	{
		this.searchActivity = searchActivity;
		this.activity = context;
		this.itemLayoutId = itemLayoutId;
		this.displayedItems = items;
		this.allItems = items;
		
	}
	
	public int getCount() 
	{
		// A null list counts as zero rows.
		return displayedItems  != null ? displayedItems.size() : 0 ;
    }

	
	public Object getItem(int position) 
	{  
		return getContact(position);
	}
	
	
	public ValueHolder getContact(int position)
	{
		return displayedItems  != null ? (ValueHolder) displayedItems.get(position) : null ;
	}


	public long getItemId(int position) 
    {   
    	return position;
     }
    
    public void onItemSelected(int position) 
    {
    	
    }

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ItemViewHolder viewHolder = null;
		
		// A row is inflated only when there is no recycled view; otherwise the holder stored in
		// the view's tag is reused.
		if (convertView == null) 
		{
			convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
	                .inflate(itemLayoutId, null);
 
            viewHolder = new ItemViewHolder(this);
			
			convertView.setTag(viewHolder);
 
		} 
		else 
		{
			viewHolder = (ItemViewHolder) convertView.getTag();
		}
		// This is position < size written as position + 1 <= size; for a position past the end the
		// row is returned unbound.
		if (displayedItems != null && position + 1 <= displayedItems.size())
		{
			currentItem = (ValueHolder) displayedItems.get(position);
			
			viewHolder.nameView=(TextView)convertView.findViewById(R.id.tvname);
			
			AdsApplication.setAppFont(searchActivity.getApplicationContext(), viewHolder.nameView);
			
			if(viewHolder.nameView != null && currentItem.getValue() != null && currentItem.getValue().trim().length() > 0)
			{
				// The value is parsed as HTML, so markup renders and an entity like &amp; shows as
				// &.
				viewHolder.nameView.setText(Html.fromHtml(currentItem.getValue()));
			}
			// The row's ValueHolder goes into the name view's tag only when its label is
			// non-blank.
			if(currentItem.getLabel() != null && currentItem.getLabel().trim().length() > 0)
			{
				viewHolder.nameView.setTag(currentItem);
			}
			 
			viewHolder.nameView.setOnClickListener(new ItemTextClickListener(this));
		}
		return convertView;
	}
	

    public void resetFilter() 
    {
    	 displayedItems = allItems;
	}
    
	public Filter getFilter() 
	{
		if(filter ==null)
        {
        	filter = new ContactFilter(this);
        }
		return filter;
	}
    
    @SuppressLint("DefaultLocale")
	@Override
	public int getPositionForSection(int section) 
	{
	    // Scans rows in display order and returns the first match; if nothing matches, or the list
	    // is empty, it returns 0. Example: section 2 is 'B', so the first value starting with 'b'
	    // or 'B' wins.
	    int i = 0;
	    for (; i < getCount(); i++) 
	    {
	        // Section 0 matches a first character equal to any digit from 0 to 9.
	        if (section == 0)
	        {
	            for (int j = 0; j <= 9; j++) 
	            {
	            	String currentValue = null;
	            	try
					{
	            		currentValue = ((ValueHolder)displayedItems.get(i)).getValue();
					}
					catch(Exception e)
					{
					
					}
	            	
	            	// A row with a null or empty value is skipped.
	            	if(currentValue == null || currentValue.isEmpty())
	            	{
	            		break;
	            	}
	            	String firstLetter = String.valueOf(currentValue.charAt(0)).toLowerCase();
	            	if( firstLetter.equals(String.valueOf(String.valueOf(j)).toString().toLowerCase()))
	            	{
	            		return i;
	            	}
				}
	        }
	        else
	        {
	            String currentValue = null;
            	try
				{
            		currentValue = ((ValueHolder)displayedItems.get(i)).getValue();
				}
				catch(Exception e)
				{
				
				}
            	
            	if(currentValue == null || currentValue.isEmpty())
            	{
            		continue;
            	}
            	String firstLetter = String.valueOf(currentValue.charAt(0)).toLowerCase();
            	// section must be within 0 to 26; a larger index makes charAt throw.
            	if( firstLetter.equals(String.valueOf(sectionLetters.charAt(section)).toString().toLowerCase()))
            	{
	                return i;
	            }
	        }
	    }
	    return 0;
	}
	
	@Override
	public int getSectionForPosition(int position) 
	{
		return 0;
	}
	
	@Override
	public Object[] getSections() 
	{
	    // Builds 27 one-character strings, "#" then "A" to "Z", in the order getPositionForSection
	    // indexes them.
	    String[] sections = new String[sectionLetters.length()];
	    for (int i = 0; i < sectionLetters.length(); i++)
	    {
	        sections[i] = String.valueOf(sectionLetters.charAt(i));
	    }
	    return sections;
	}
}
