package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The permission dialog's "Let's do this" button: closes the dialog and opens the app's page in
 * the system settings, where the denied permissions are granted.
 */
class PermissionSettingsClickListener implements View.OnClickListener {
	final Activity activity;
	private final Dialog dialog;

	PermissionSettingsClickListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + activity.getPackageName())));
	}
}
