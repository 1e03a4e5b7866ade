/*
 * Captures the crop frame's layout as a bitmap, stores it in AdsApplication.currentBitmap and
 * shows it in the caller photo view. If the activity has a contactId, the PNG bytes are written as
 * that contact's raw-contact display photo through the content resolver. The toast and dismissal
 * happen only if nothing threw, and a null capture returns before any of this.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * The call details' crop save, as SavePhotoClickListener on the contact screen: what the frame
 * shows becomes the contact's display photo.
 */
class SavePhotoListener implements View.OnClickListener {
	final CallDetailsActivity activity;
	private final RelativeLayout layout;
	private final Dialog dialog;

	SavePhotoListener(CallDetailsActivity activity, RelativeLayout layout, Dialog dialog) {
		this.activity = activity;
		this.layout = layout;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Bitmap photo = BitmapCapture.captureView(layout);
		if (photo == null) {
			return;
		}
		AdsApplication.currentBitmap = photo;
		activity.callerPhoto.setImageBitmap(photo);
		// Without a contact the photo is only shown.
		if (activity.contactId != null) {
			try {
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 100 is ignored; the whole image is
				// buffered in memory before any provider I/O.
				photo.compress(Bitmap.CompressFormat.PNG, 100, png);
				Cursor rawContact = activity.getContentResolver().query(RawContacts.CONTENT_URI, null,
						RawContacts.CONTACT_ID + "=?", new String[] {activity.contactId}, null);
				// Only the first matching raw contact gets the photo; with no row, getLong throws
				// and the catch skips the toast.
				rawContact.moveToFirst();
				long rawContactId = rawContact.getLong(rawContact.getColumnIndex(RawContacts._ID));
				rawContact.close();
				Uri displayPhoto = Uri.withAppendedPath(ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId),
						RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
				// Resources close in reverse order, stream then descriptor, even when the write
				// throws.
				try (AssetFileDescriptor file = activity.getContentResolver().openAssetFileDescriptor(displayPhoto, "rw");
						OutputStream out = file.createOutputStream()) {
					out.write(png.toByteArray());
				}
			} catch (Exception e) {
				// failed to apply image: no success is shown
				return;
			}
		}
		Toast.makeText(activity, "Update Photo Successfully !!", Toast.LENGTH_LONG).show();
		dialog.dismiss();
	}
}
