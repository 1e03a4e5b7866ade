/*
 * Opens the link for a tapped grid cell with an ACTION_VIEW intent and records the choice in
 * AdData.selectedIndex and AdData.selectedUrl.
 */
package com.ads.exit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class AppLinkClickListener implements View.OnClickListener {

	final AppGridAdapter adapter;

	AppLinkClickListener(AppGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		try {
			// The tag is an Integer, and Integer.hashCode returns its value, so cell 3 gives index
			// 3.
			AdData.selectedIndex = v.getTag().hashCode();
			AdData.selectedUrl = AdData.links.get(AdData.selectedIndex)
					.toString();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse(AdData.selectedUrl));
			try {
				adapter.activity.startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				// Shown when no installed app handles the URI. Any other failure is ignored
				// silently.
				Toast.makeText(adapter.activity,
						"You don't have Google Play installed OR Internet connection",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
		}
	}

}
