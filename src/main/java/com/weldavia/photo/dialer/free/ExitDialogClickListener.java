package com.weldavia.photo.dialer.free;

import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
	final AppConfigKeys host;

	ExitDialogClickListener(AppConfigKeys host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.fullscreenDialog.dismiss();
	}
}
