package com.weldavia.photo.dialer.free;

import android.view.View;

class AnswerCallPhotoClickListener implements View.OnClickListener {
	final PhotoFrameActivity host;

	AnswerCallPhotoClickListener(PhotoFrameActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.pickedImageId = R.id.img_call_rx;
		// 1111 marks the answer-call photo. The commit is synchronous, so MaskImageTask reads this
		// "saveimage" value.
		host.saveImageMode = 1111;
		host.prefsEditor.putInt("saveimage", host.saveImageMode);
		host.prefsEditor.commit();
		try {
			host.pickImageFromGallery();
		} catch (Exception e) {
		}
		// Clearing the flag skips the interstitial on later clicks until answerAdPending is set again.
		if (host.answerAdPending) {
			host.answerAdPending = false;
			host.showInterstitial();
		}
	}
}
