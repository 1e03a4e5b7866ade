/*
 * TouchImageCallback for the photo frame screen whose onCallback takes no action when called.
 */
package com.weldavia.photo.dialer.free;

import com.view.dialers.TouchImageCallback;

class EmptyCallback2 implements TouchImageCallback {
	final PhotoFrameActivity host;

	EmptyCallback2(PhotoFrameActivity host) {
		this.host = host;
	}

	@Override
	public void onCallback() {
	}
}
