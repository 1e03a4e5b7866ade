package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class UpdateContactClickListener implements View.OnClickListener {
    final AddContactActivity owner;

    UpdateContactClickListener(AddContactActivity addContactActivity) {
        owner = addContactActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // updateContact writes the numbers and e-mail typed on the screen to the owner's
            // contactId; it does not use the number argument.
            owner.updateContact(owner.contactId, "7777777788", owner);
            // Shown only when updateContact returns normally. On a caught exception the trace is
            // printed and no toast appears.
            Toast.makeText(owner.getApplicationContext(), "Update", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

}
