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
		
		  // Despite the class name, this starts ThemeFrame6Task; clearing the flag first limits
		  // the interstitial to one show.
		  new ThemeFrame6Task(activity).execute(new String[0]);
		  
		  if(activity.adsPending) {
				activity.adsPending = false;
				activity.showInterstitial();
			}
		 
	}
}
