/*
 * Builds a list of operations from the owner's edit fields and applies it as one batch against the
 * contacts authority. The first operation inserts a raw contact with a null account type and name.
 * Every later operation is a data row that refers back to that raw contact through result index 0.
 * A toast reports success or failure, and the screen closes only on success.
 */
package com.weldavia.photo.dialer.free;

import android.content.ContentProviderOperation;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Saves the new contact: one raw contact with its name, numbers, e-mails and cropped photo, in one
 * batch.
 */
class InsertClickListener implements View.OnClickListener {
    final BitmapCapture owner;

    InsertClickListener(BitmapCapture owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // This insert must stay at index 0, because row() back-references result 0 for each data
        // row's RAW_CONTACT_ID.
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null).build());
        // The name row is always added, even when both name fields are empty.
        ops.add(row(StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.GIVEN_NAME, owner.firstNameEdit.getText().toString())
                .withValue(StructuredName.FAMILY_NAME, owner.lastNameEdit.getText().toString()).build());
        addTyped(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, owner.numberEdit.getText().toString(), Phone.TYPE_MOBILE);
        addTyped(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, owner.workNumberEdit.getText().toString(), Phone.TYPE_WORK);
        addTyped(ops, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, owner.emailEdit.getText().toString(), Email.TYPE_HOME);
        addTyped(ops, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, owner.workEmailEdit.getText().toString(), Email.TYPE_WORK);
        if (owner.croppedPhoto != null) {
            ByteArrayOutputStream photo = new ByteArrayOutputStream();
            // PNG keeps the cropped bitmap lossless, and the bytes go into the Photo.PHOTO column.
            owner.croppedPhoto.compress(Bitmap.CompressFormat.PNG, 100, photo);
            ops.add(row(Photo.CONTENT_ITEM_TYPE).withValue(Photo.PHOTO, photo.toByteArray()).build());
        }
        try {
            // Any exception lands in the catch, which shows "Contact not saved" and leaves the
            // screen open, so the user can try again.
            owner.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            Toast.makeText(owner.getApplicationContext(), "Contact saved successfully !!", Toast.LENGTH_SHORT).show();
            owner.finish();
        } catch (Exception e) {
            Toast.makeText(owner.getApplicationContext(), "Contact not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /** A data row of the raw contact inserted first in the batch. */
    private static ContentProviderOperation.Builder row(String mimeType) {
        return ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, mimeType);
    }

    /** Phone.TYPE and Email.TYPE are the same column, Data.DATA2. Empty fields add no row. */
    private static void addTyped(ArrayList<ContentProviderOperation> ops, String mimeType, String column, String value, int type) {
        // Example: an empty work e-mail field adds no row, so a form holding only a mobile number
        // yields the raw contact, the name row, one phone row and, if cropped, the photo row.
        if (value.length() > 0) {
            ops.add(row(mimeType).withValue(column, value).withValue(Phone.TYPE, type).build());
        }
    }
}
