/*
 * On a click, starts LoadMaskOneTask to apply mask index 1 and, if an interstitial is pending,
 * clears the flag and then shows it.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class MaskOneClickListener implements View.OnClickListener {

	final PhotoFrameActivity2 activity;

	MaskOneClickListener(PhotoFrameActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		
		 new LoadMaskOneTask(activity).execute(new String[0]);
		 
		 if(activity.maskAdPending) {
				activity.maskAdPending = false;
				activity.showInterstitial();
			}
		 
	}
}
