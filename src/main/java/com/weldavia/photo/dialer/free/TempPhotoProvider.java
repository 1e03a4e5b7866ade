/*
 * Lends out one file, temp_photo.jpg in the app's internal files directory, under a content URI so
 * an outside app can write a picture into it. openFile uses neither the URI nor the mode it gets
 * and opens that same file each time, while the other operations return no rows and change
 * nothing.
 */
package com.weldavia.photo.dialer.free;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Where the camera app writes its picture when external storage is not mounted: the app's own
 * temp_photo.jpg, which the screens then decode.
 */
public class TempPhotoProvider extends ContentProvider {

	public static final Uri contentUri = Uri.parse("content://com.weldavia.photo.dialer.free.tempphoto/temp_photo.jpg");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(getContext().getFilesDir(), "temp_photo.jpg");
		// MODE_CREATE makes an empty file on first open, so a writer can fill it before any
		// picture exists.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
