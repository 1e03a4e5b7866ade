// Stand-in for the Google Mobile Ads listener: the app overrides onAdClosed; the stand-in ads never call it.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
