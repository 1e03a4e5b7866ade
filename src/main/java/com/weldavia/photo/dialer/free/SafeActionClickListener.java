package com.weldavia.photo.dialer.free;

import android.view.View;

class SafeActionClickListener implements View.OnClickListener {
    final AddContactActivity owner;

    SafeActionClickListener(AddContactActivity addContactActivity) {
        owner = addContactActivity;
    }

    @Override
    public void onClick(View v) {

        // Any exception from the gallery pick is swallowed, so the click then does nothing.
        try {

            owner.pickImageFromGallery();

        } catch (Exception e) {
        }
    }
}
