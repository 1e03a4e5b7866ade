package com.weldavia.photo.dialer.free;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The contact list, with the app's own A-Z strip (SectionIndexScroller) in place of the
 * platform's fast scroller.
 */
public class ContactListView extends ListView {

	// No field initialisers: the ListView constructor calls setFastScrollEnabled before they
	// would run, and they would undo it.
	SectionIndexScroller sectionScroller;
	private GestureDetector gestureDetector;

	public ContactListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setFastScrollEnabled(boolean enabled) {
		if (enabled) {
			sectionScroller = new SectionIndexScroller(getContext(), this);
			sectionScroller.onSizeChanged(getWidth(), getHeight(), 0, 0);
			gestureDetector = new GestureDetector(getContext(), new FlingListener(this));
		} else {
			sectionScroller = null;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (sectionScroller != null) {
			sectionScroller.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sectionScroller != null) {
			sectionScroller.onSizeChanged(w, h, oldw, oldh);
		}
	}

	/** A touch on the strip is taken from the rows under it. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return sectionScroller != null && sectionScroller.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (sectionScroller != null) {
			if (sectionScroller.onTouchEvent(ev)) {
				return true;
			}
			gestureDetector.onTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}
}
