/*
 * Ad listener for the photo frame screen that calls host.loadInterstitial each time the ad is
 * closed.
 */
package com.weldavia.photo.dialer.free;

import com.google.android.gms.ads.AdListener;

class AdClosedListener2 extends AdListener {
	final PhotoFrameActivity host;
	AdClosedListener2(PhotoFrameActivity host) { this.host = host; }
	@Override
	public void onAdClosed() {
		host.loadInterstitial();
	}
}
