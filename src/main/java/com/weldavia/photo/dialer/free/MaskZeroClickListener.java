package com.weldavia.photo.dialer.free;

import android.view.View;

class MaskZeroClickListener implements View.OnClickListener {

	final PhotoFrameActivity2 activity;

	MaskZeroClickListener(PhotoFrameActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		
		 new LoadMaskZeroTask(activity).execute(new String[0]);
		 
		 // Clearing maskAdPending before showing means a pending interstitial appears on one click
		 // only, not on every click.
		 if(activity.maskAdPending) {
				activity.maskAdPending = false;
				activity.showInterstitial();
			}
		 
	}
}
