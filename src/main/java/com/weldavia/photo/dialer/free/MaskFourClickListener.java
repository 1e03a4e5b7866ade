package com.weldavia.photo.dialer.free;

import android.view.View;

class MaskFourClickListener implements View.OnClickListener {

	final PhotoFrameActivity2 activity;

	MaskFourClickListener(PhotoFrameActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		
		  // Masks count from zero and frames from one, so ThemeFrame5Task applies mask four.
		  // The pending interstitial shows on one click only.
		  new ThemeFrame5Task(activity).execute(new String[0]);
		  
		  if(activity.maskAdPending) {
				activity.maskAdPending = false;
				activity.showInterstitial();
			}
	}
}
