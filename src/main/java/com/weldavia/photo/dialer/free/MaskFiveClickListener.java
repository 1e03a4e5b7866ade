package com.weldavia.photo.dialer.free;

import android.view.View;

class MaskFiveClickListener implements View.OnClickListener {

	final PhotoFrameActivity2 activity;

	MaskFiveClickListener(PhotoFrameActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		
		  // Masks count from zero and frames from one, so ThemeFrame6Task applies mask five.
		  // Clearing the flag first limits the interstitial to one show.
		  new ThemeFrame6Task(activity).execute(new String[0]);
		  
		  if(activity.maskAdPending) {
				activity.maskAdPending = false;
				activity.showInterstitial();
			}
		 
	}
}
