/*
 * Click handler for the contact info screen that saves host.callerName as a contact through
 * ContactStore with the application context, then shows a short toast naming that caller.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class AddContactClickListener implements View.OnClickListener {
	final ContactInfoActivity host;

	AddContactClickListener(ContactInfoActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		ContactStore
				.addContact(host.getApplicationContext(),
						host.callerName);

		Toast.makeText(host.getApplicationContext(),
				host.callerName + " name contact add successfully !!",
				Toast.LENGTH_SHORT).show();
	}
}
