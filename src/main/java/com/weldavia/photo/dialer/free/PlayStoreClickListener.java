/*
 * Click handler that opens the first link in AdLists.links with an ACTION_VIEW intent, shows a
 * long toast if no activity can handle it, then closes host.fullscreenDialog either way.
 */
package com.weldavia.photo.dialer.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ads.exit.AdLists;

class PlayStoreClickListener implements View.OnClickListener {
	final PhotoFrameActivity host;

	PlayStoreClickListener(PhotoFrameActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		// AdLists.links must hold at least one entry here, since this line sits outside the try.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
				AdLists.links.get(0).toString()));
		try {
			host.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(
					host,
					"You don't have Google Play installed OR Internet connection",
					Toast.LENGTH_LONG).show();
		}
		host.fullscreenDialog.dismiss();
	}
}
