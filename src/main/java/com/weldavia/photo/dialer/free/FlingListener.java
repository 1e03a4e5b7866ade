/*
 * Shows ContactListView's section index scroller on each fling, then falls back to the default
 * handling, which returns false and leaves the fling unconsumed.
 */
package com.weldavia.photo.dialer.free;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener
{
	final ContactListView contactListView;
	FlingListener(ContactListView contactListView)
	{
		this.contactListView = contactListView;
	}
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        contactListView.sectionScroller.show();
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
