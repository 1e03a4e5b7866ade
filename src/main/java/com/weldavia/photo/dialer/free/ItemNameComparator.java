/*
 * Orders ValueHolder objects by their value strings, for use in sorting.
 */
package com.weldavia.photo.dialer.free;

import java.util.Comparator;

//Class used for sorting ValueHolder(s)
class ItemNameComparator implements Comparator
{
	final ContactsActivity searchActivity;
	
	ItemNameComparator(ContactsActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}
	public int compare(Object a, Object b) 
	{
		// Both arguments are cast, so anything that is not a ValueHolder throws
		// ClassCastException.
		return compareByName((ValueHolder)a, (ValueHolder) b);
	}
	
	public int compareByName(ValueHolder a, ValueHolder b)
	{
		// The order is case-sensitive: "Zoe" sorts before "adam" because 'Z' (90) is below 'a'
		// (97).
		return a.getValue().compareTo(b.getValue()); //-- use compareTo method for String's
	}
}
