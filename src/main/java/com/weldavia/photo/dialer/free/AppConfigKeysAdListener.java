/*
 * Ad listener that calls onInterstitialClosed on its host AppConfigKeys activity when an
 * interstitial ad is closed.
 */
package com.weldavia.photo.dialer.free;

import com.google.android.gms.ads.AdListener;

class AppConfigKeysAdListener extends AdListener
{

	final AppConfigKeys activity;

	AppConfigKeysAdListener(AppConfigKeys hostActivity)
	{
		activity = hostActivity;
	}

	@Override
	public void onAdClosed()
	{
		activity.onInterstitialClosed();
	}

}
