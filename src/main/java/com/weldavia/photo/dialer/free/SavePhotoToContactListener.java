/*
 * Captures the framed photo layout as a bitmap and makes it both the shared current bitmap and the
 * owner's preview. When the owner has a contactId, it also writes the bitmap as a PNG into the
 * display photo of one of that contact's raw contacts through the contacts provider, then shows a
 * toast and dismisses the dialog.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class SavePhotoToContactListener implements View.OnClickListener {
    final AddContactActivity owner;
    private final RelativeLayout frame;
    private final Dialog d;

    SavePhotoToContactListener(AddContactActivity addContactActivity, RelativeLayout frame, Dialog d) {
        owner = addContactActivity;
        this.frame = frame;
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        Bitmap b = BitmapCapture.captureView(frame);
        // A null capture ends the click with no change, and the dialog stays open.
        if (b != null) {
            AdsApplication.currentBitmap = b;
            owner.photoView.setImageBitmap(AdsApplication.currentBitmap);
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // With a null contactId nothing is written, yet the toast and dismissal below
                // still run.
                if (owner.contactId != null && AdsApplication.currentBitmap != null) {
                    AdsApplication.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                    // This finds the raw contacts that belong to the contact; only the first row's
                    // _ID is used, so a contact joined from several accounts gets the photo on one
                    // raw contact only.
                    Cursor rawContactCursor = owner.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(owner.contactId)}, null);

                    rawContactCursor.moveToFirst();
                    long rawContactId = rawContactCursor.getLong(rawContactCursor.getColumnIndex(ContactsContract.RawContacts._ID));
                    rawContactCursor.close();

                    // This builds the raw contact's display-photo URI; the bytes written through
                    // the read-write descriptor opened on it become that raw contact's full-size
                    // photo.
                    Uri rawContactPhotoUri = Uri.withAppendedPath(
                            ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId),
                            ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY);

                    try (AssetFileDescriptor fd = owner.getContentResolver().openAssetFileDescriptor(rawContactPhotoUri, "rw");
                            OutputStream os = fd.createOutputStream()) {
                        os.write(stream.toByteArray());
                    }
                }
            } catch (IOException e) {
                // failed to apply image: no success is shown
                return;
            }

            // Runs once the try has completed.
            Toast.makeText(owner, "Update Photo Successfully !!", Toast.LENGTH_LONG).show();
            d.dismiss();
        }
    }
}
