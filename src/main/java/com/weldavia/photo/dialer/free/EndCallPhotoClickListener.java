package com.weldavia.photo.dialer.free;

import android.view.View;

class EndCallPhotoClickListener implements View.OnClickListener {
	final PhotoFrameActivity host;

	EndCallPhotoClickListener(PhotoFrameActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.pickedImageId = R.id.img_callend;
		// 2222 marks the end-call photo. The commit is synchronous, so MaskImageTask reads this
		// "saveimage" value.
		host.saveImageMode = 2222;
		host.prefsEditor.putInt("saveimage", host.saveImageMode);
		host.prefsEditor.commit();
		try {
			host.pickImageFromGallery();
		} catch (Exception e) {
		}
		// Clearing the flag skips the interstitial on later clicks until endAdPending is set again.
		if (host.endAdPending) {
			host.endAdPending = false;
			host.showInterstitial();
		}
	}
}
