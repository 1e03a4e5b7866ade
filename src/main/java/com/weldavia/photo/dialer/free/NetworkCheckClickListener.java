package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class NetworkCheckClickListener implements View.OnClickListener {
	final AppConfigKeys host;

	NetworkCheckClickListener(AppConfigKeys host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		// The promotion grid opens only online; offline a short toast says so.
		if (AdsApplication.isNetworkAvailable(host.getApplicationContext())) {
			host.showFullscreenAd();
		} else {
			Toast.makeText(host.getApplicationContext(),
					"Please Cheack Your Internet Connection !!!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
