package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteContactClickListener owner;

	DeleteConfirmListener(DeleteContactClickListener owner) {
		this.owner = owner;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
		// Deletes by currentNumber and callerName, then opens ContactsActivity. finish()
		// removes this screen from the back stack.
		case DialogInterface.BUTTON_POSITIVE:
			//Yes button clicked
			ContactStore
					.deleteContact(owner.host.getApplicationContext(),
							AdsApplication.currentNumber, owner.host.callerName);

			Intent mainHome = new Intent(owner.host.getApplicationContext(),
					ContactsActivity.class);
			// setFlags replaces any flags set earlier on this intent.
			mainHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			owner.host.startActivity(mainHome);
			owner.host.finish();
			break;

		// Nothing happens here; the alert closes itself on any button.
		case DialogInterface.BUTTON_NEGATIVE:
			//No button clicked
			break;
		}
	}
}
