package com.weldavia.photo.dialer.free;

import android.widget.CompoundButton;

/**
 * "Do not show this dialog again": stores the choice, which the keypad reads at start.
 */
class AutoStartCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PhotoDialerActivity host;

	AutoStartCheckListener(PhotoDialerActivity host) {
		this.host = host;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		host.prefsEditor.putBoolean("AutoStart", isChecked);
		host.prefsEditor.commit();
	}
}
