/*
 * Ad listener that calls onInterstitialClosed on its host AppConfigValues activity when an
 * interstitial ad is closed.
 */
package com.weldavia.photo.dialer.free;

import com.google.android.gms.ads.AdListener;

class AppConfigValuesAdListener extends AdListener
{

	final AppConfigValues host;

	AppConfigValuesAdListener(AppConfigValues hostActivity)
	{
		host = hostActivity;
	}

	@Override
	public void onAdClosed()
	{
		host.onInterstitialClosed();
	}

}
