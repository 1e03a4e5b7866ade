// Stand-in for the Google Mobile Ads interstitial: no ad service is reached, so nothing ever loads and isLoaded() stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void loadAd(AdRequest request) {
	}

	/** Never loaded, so there is nothing to show. */
	public void show() {
	}
}
