/*
 * Click handler that opens the host's fullscreen dialog only when AdsApplication reports a network
 * is available, and otherwise shows a short toast; any exception is swallowed, so the click then
 * does nothing.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class InternetCheckClickListener2 implements View.OnClickListener {
	final PhotoFrameActivity host;

	InternetCheckClickListener2(PhotoFrameActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		try {
			if (AdsApplication
					.isNetworkAvailable(host.getApplicationContext())) {

				host.showFullscreenDialog();

			} else {
				Toast.makeText(host.getApplicationContext(),
						"Please Cheack Your Internet Connection !!!",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
		}
	}
}
