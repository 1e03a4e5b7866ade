package com.weldavia.photo.dialer.free;

import android.view.View;

class MaskSixClickListener implements View.OnClickListener {

	final PhotoFrameActivity2 activity;

	MaskSixClickListener(PhotoFrameActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		
		   // Masks count from zero and frames from one, so ThemeFrame7Task applies mask six.
		   // Clearing the flag first limits the interstitial to one show.
		   new ThemeFrame7Task(activity).execute(new String[0]);
		   
		   if(activity.maskAdPending) {
				activity.maskAdPending = false;
				activity.showInterstitial();
			}
		 
	}
}
