/*
 * Each tap flips host.selectionMode and redraws the list under the new mode.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * Edit/Done on the missed-calls screen, as EditToggleListener on recents.
 */
class EditListener implements View.OnClickListener {
	final CallLogActivity host;

	EditListener(CallLogActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.selectionMode = !host.selectionMode;
		host.editButtonText.setText(host.selectionMode ? "Done" : "Edit");
		host.clearButtonText.setVisibility(host.selectionMode ? View.VISIBLE : View.GONE);
		// Runs after the label and Clear visibility change, so the rebuilt rows see the new mode.
		host.refreshList();
	}
}
