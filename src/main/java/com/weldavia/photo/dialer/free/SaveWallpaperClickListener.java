package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The crop dialog's save button on the wallpaper screen: what the crop frame shows becomes the
 * keypad's background photo.
 */
class SaveWallpaperClickListener implements View.OnClickListener {
	final AppConfigKeys host;
	private final Dialog dialog;
	private final RelativeLayout layout;

	SaveWallpaperClickListener(AppConfigKeys host, Dialog dialog, RelativeLayout layout) {
		this.host = host;
		this.dialog = dialog;
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		host.wallpaperBitmap = PhotoFrameActivity.viewToBitmap(layout);
		host.saveWallpaperBitmap(host.wallpaperFileName, 100, host.wallpaperBitmap);
		AppPrefs.setSelectPhotoEnabled(host.getApplicationContext(), true);
		host.galleryImage.setImageBitmap(host.wallpaperBitmap);
		dialog.dismiss();
	}
}
