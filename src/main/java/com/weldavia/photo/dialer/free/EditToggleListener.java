package com.weldavia.photo.dialer.free;

import android.view.View;

/**
 * Edit/Done on the recents screen: in edit mode each row's icon deletes, and Clear shows.
 */
class EditToggleListener implements View.OnClickListener {
	final MainRecentsActivity host;

	EditToggleListener(MainRecentsActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.editMode = !host.editMode;
		host.editButton.setText(host.editMode ? "Done" : "Edit");
		host.clearButton.setVisibility(host.editMode ? View.VISIBLE : View.GONE);
		host.refreshList();
	}
}
