/*
 * Saves an edited caller photo. It captures the given layout as a bitmap, makes it the shared
 * AdsApplication.currentBitmap, and shows it on ContactInfoActivity's callerPhotoView. When the
 * activity has a contactId, it also writes the bitmap as PNG to the display photo of that
 * contact's first raw contact. The success toast and the dialog dismiss follow unless an
 * IOException stops the save. A null capture does nothing at all.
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

class SavePhotoClickListener implements View.OnClickListener {
    final ContactInfoActivity activity;
    private final RelativeLayout layout;
    private final Dialog dialog;

    SavePhotoClickListener(ContactInfoActivity contactInfoActivity, RelativeLayout layout, Dialog dialog) {
        this.activity = contactInfoActivity;
        this.layout = layout;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        Bitmap bitmap = BitmapCapture.captureView(layout);
        if (bitmap != null)
        {
            AdsApplication.currentBitmap = bitmap;
            activity.callerPhotoView.setImageBitmap(AdsApplication.currentBitmap);
            try
            {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // With no contactId, nothing is written, but the toast and the dismiss still
                // follow.
                if ((activity.contactId != null)
                        && (AdsApplication.currentBitmap != null))
                {
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    AdsApplication.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            bytes);
                    // Look up the raw contact and write the PNG as its display photo
                    Cursor cursor = activity.getContentResolver().query(
                            ContactsContract.RawContacts.CONTENT_URI, null, "contact_id=?",
                            new String[] { String.valueOf(activity.contactId) }, null);
                    // Only the first raw contact row for this contact_id is used.
                    cursor.moveToFirst();
                    long rId = cursor.getLong(cursor
                            .getColumnIndex("_id"));
                    cursor.close();
                    // Builds the raw contact's URI with its id and then "display_photo" appended,
                    // for example .../raw_contacts/42/display_photo, which is opened read-write
                    // below.
                    Uri photoUri = Uri.withAppendedPath(
                            ContentUris.withAppendedId(
                                    ContactsContract.RawContacts.CONTENT_URI,
                                    rId), "display_photo");
                    // try-with-resources closes the output stream and then the descriptor, in
                    // reverse order of opening, even when write throws.
                    try (AssetFileDescriptor descriptor = activity
                            .getContentResolver().openAssetFileDescriptor(photoUri, "rw");
                            OutputStream output = descriptor
                            .createOutputStream()) {
                        output.write(bytes.toByteArray());
                    }
                }
            }
            catch (IOException e)
            {
                return;
            }
            // A caught IOException returns above, so only a finished save ends with this toast
            // and the dismiss.
            Toast.makeText(activity, "Update Photo Successfully !!",
                    Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }
}
