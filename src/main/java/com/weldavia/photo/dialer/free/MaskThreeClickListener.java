package com.weldavia.photo.dialer.free;

import android.view.View;

class MaskThreeClickListener implements View.OnClickListener {

	final PhotoFrameActivity2 activity;

	MaskThreeClickListener(PhotoFrameActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		
		 // Masks count from zero and frames from one, so ThemeFrame4Task applies mask three.
		 // Clearing the flag first limits the interstitial to one show.
		 new ThemeFrame4Task(activity).execute(new String[0]);
		 
		 if(activity.maskAdPending) {
				activity.maskAdPending = false;
				activity.showInterstitial();
			}
		 
	}
}
