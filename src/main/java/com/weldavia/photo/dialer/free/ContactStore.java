/*
 * Static helpers over the platform contacts provider. Starring and unstarring both go through
 * setStarred and match on the exact display name. deleteContact looks up a number and removes the
 * raw contacts of the matches that have the given name.
 */
package com.weldavia.photo.dialer.free;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;

/**
 * Favourites are the starred contacts (ContactsLoadTask lists them); contacts are found by name,
 * or by number and name.
 */
class ContactStore {

	static void addContact(Context context, String name) {
		setStarred(context, name, 1);
	}

	static void removeContact(Context context, String name) {
		setStarred(context, name, 0);
	}

	private static void setStarred(Context context, String name, int starred) {
		ContentValues values = new ContentValues();
		values.put(Contacts.STARRED, starred);
		// Every contact with exactly this display name is updated, so all duplicates change
		// together; no match changes nothing.
		context.getContentResolver().update(Contacts.CONTENT_URI, values, Contacts.DISPLAY_NAME + "=?", new String[] {name});
	}

	static void deleteContact(Context context, String number, String name) {
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
				new String[] {PhoneLookup._ID, PhoneLookup.DISPLAY_NAME}, null, null, null);
		// A null cursor means the lookup could not run, and nothing is deleted.
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				// Column 1 is the display name, and null names are skipped; a match deletes its
				// raw contacts by the contact ID in column 0.
				if (cursor.getString(1) != null && cursor.getString(1).equals(name)) {
					resolver.delete(ContactsContract.RawContacts.CONTENT_URI, RawContacts.CONTACT_ID + "=?",
							new String[] {cursor.getString(0)});
				}
			}
		} finally {
			// Runs even if a delete throws.
			cursor.close();
		}
	}
}
