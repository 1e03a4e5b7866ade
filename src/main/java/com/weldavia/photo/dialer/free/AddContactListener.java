package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

/**
 * The call details' add/edit button, as ContactEditClickListener on the contact screen: "Edit"
 * opens the system editor for a known contact, any other label the new-contact screen.
 */
class AddContactListener implements View.OnClickListener {
	final CallDetailsActivity activity;

	AddContactListener(CallDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.addContactText.getText().toString().equalsIgnoreCase("Edit")) {
			Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
			intent.putExtra("phone", AdsApplication.currentNumber);
			intent.setType("vnd.android.cursor.item/person");
			activity.startActivity(intent);
			return;
		}
		activity.startActivity(new Intent(activity, BitmapCapture.class));
		activity.finish();
	}
}
