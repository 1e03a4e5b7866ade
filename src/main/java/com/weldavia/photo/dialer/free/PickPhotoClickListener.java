/*
 * Asks the owning contact screen to pick an image from the gallery on click, and silently ignores
 * any exception that call throws.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {
    final AddContactActivity owner;

    PickPhotoClickListener(AddContactActivity addContactActivity) {
        owner = addContactActivity;
    }

    @Override
    public void onClick(View v) {

        try {

            owner.pickImageFromGallery();

        } catch (Exception e) {
        }
    }
}
