/*
 * Acts on the contact screen's edit button according to its current label. When the label reads
 * "Edit" in any case, it opens the system insert-or-edit contact screen with
 * AdsApplication.currentNumber as the phone. Any other label opens BitmapCapture and closes
 * ContactInfoActivity. Errors are swallowed.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.view.View;

class ContactEditClickListener implements View.OnClickListener {
    final ContactInfoActivity activity;

    ContactEditClickListener(ContactInfoActivity contactInfoActivity) {
        this.activity = contactInfoActivity;
    }

    public void onClick(View v)
    {
        try
        {
            if (activity.editButton.getText().toString().equalsIgnoreCase("Edit"))
            {
                Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                intent.putExtra("phone", AdsApplication.currentNumber);
                intent.setType("vnd.android.cursor.item/person");
                activity.startActivity(intent);
                return;
            }
            activity.startActivity(new Intent(activity, BitmapCapture.class));
            activity.finish();
            return;
        }
        catch (Exception e)
        {

        }
    }
}
