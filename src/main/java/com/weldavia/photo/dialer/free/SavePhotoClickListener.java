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

/**
 * Saves the framed layout as the contact's display photo, then closes the editing dialog.
 */
class SavePhotoClickListener implements View.OnClickListener {
    final ContactInfoActivity activity;
    private final RelativeLayout layout;
    private final Dialog dialog;

    SavePhotoClickListener(ContactInfoActivity contactInfoActivity, RelativeLayout rl, Dialog dialg) {
        this.activity = contactInfoActivity;
        this.layout = rl;
        this.dialog = dialg;
    }

    public void onClick(View paramView)
    {
        // If the capture returns null, the dialog stays open and no toast appears.
        Bitmap localBitmap = BitmapCapture.captureView(layout);
        if (localBitmap != null)
        {
            AdsApplication.currentBitmap = localBitmap;
            activity.callerPhotoView.setImageBitmap(AdsApplication.currentBitmap);
            try
            {
                ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                // Without a contact id the bitmap is only shown on screen and is not written to
                // contacts.
                if ((activity.contactId != null)
                        && (AdsApplication.currentBitmap != null))
                {
                    // PNG is lossless, so the quality value of 100 has no effect on the bytes.
                    AdsApplication.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            localByteArrayOutputStream);
                    // Look up the raw contact and write the PNG as its display photo
                    Cursor localCursor = activity.getContentResolver().query(
                            ContactsContract.RawContacts.CONTENT_URI, null, "contact_id=?",
                            new String[] { String.valueOf(activity.contactId) }, null);
                    // Only the first raw contact row for this contact receives the photo.
                    localCursor.moveToFirst();
                    long rId = localCursor.getLong(localCursor
                            .getColumnIndex("_id"));
                    localCursor.close();
                    Uri localUri2 = Uri.withAppendedPath(
                            ContentUris.withAppendedId(
                                    ContactsContract.RawContacts.CONTENT_URI,
                                    rId), "display_photo");
                    try (AssetFileDescriptor localAssetFileDescriptor = activity
                            .getContentResolver().openAssetFileDescriptor(localUri2, "rw");
                            OutputStream localOutputStream = localAssetFileDescriptor
                            .createOutputStream()) {
                        localOutputStream.write(localByteArrayOutputStream.toByteArray());
                    }
                }
            }
            catch (IOException localIOException)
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
