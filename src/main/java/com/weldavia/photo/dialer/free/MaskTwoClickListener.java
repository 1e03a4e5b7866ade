package com.weldavia.photo.dialer.free;

import android.view.View;

class MaskTwoClickListener implements View.OnClickListener {

	final PhotoFrameActivity2 activity;

	MaskTwoClickListener(PhotoFrameActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		
		    new LoadMaskTwoTask(activity).execute(new String[0]);
		    
			// Clearing maskAdPending first keeps a pending interstitial to one showing instead of one
			// per click.
			if(activity.maskAdPending) {
				activity.maskAdPending = false;
				activity.showInterstitial();
			}
	}
}
