/*
 * Backs the contacts URIs with three SQLite tables (contacts, raw_contacts, data) and a data_view
 * join, kept in a database file of its own. install registers the provider under the contacts
 * authority. addContact goes through insert, where each raw contact creates a contacts row with
 * the same id and a phone row marks has_phone_number. query maps URI path segments to tables, with
 * special cases for phone lookup and contact photos. update and delete take the first path segment
 * as the table name, openFile serves files named by displayPhoto, and the denied flag makes query
 * and update throw.
 */
package com.weldavia.photo.dialer.free;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A small contacts provider for the tests: contacts, raw contacts and data rows in an in-memory
 * database, answering the URIs the app uses and keeping what it writes. Display photos written
 * through raw_contacts/N/display_photo land in files named after the raw contact.
 */
public class ContactsTestProvider extends ContentProvider {

	/**
	 * Package-visible so tests can check rows directly with raw SQL.
	 */
	SQLiteDatabase db;
	/** Set when the contacts permissions are to be refused: each query and update then throws. */
	public boolean denied;

	public static ContactsTestProvider install() {
		// Robolectric creates the provider, calls onCreate and registers it, so the app's resolver
		// calls for the contacts authority reach this instance.
		return Robolectric.setupContentProvider(ContactsTestProvider.class, ContactsContract.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		// nanoTime in the file name gives each provider its own database, so rows from an earlier
		// provider in the same cache directory are not picked up.
		db = SQLiteDatabase.openOrCreateDatabase(new File(getContext().getCacheDir(), "contacts-" + System.nanoTime() + ".db"), null);
		db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY, display_name TEXT, starred INTEGER DEFAULT 0,"
				+ " photo_id INTEGER, has_phone_number INTEGER DEFAULT 0, lookup TEXT)");
		db.execSQL("CREATE TABLE raw_contacts(_id INTEGER PRIMARY KEY, contact_id INTEGER, account_type TEXT, account_name TEXT)");
		db.execSQL("CREATE TABLE data(_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER, mimetype TEXT,"
				+ " data1 TEXT, data2 TEXT, data3 TEXT, data15 BLOB)");
		// The view adds the owning contact's name, star and photo id to each data row, so phone
		// queries can return those columns next to data1.
		db.execSQL("CREATE VIEW data_view AS SELECT data.*, display_name, starred, photo_id FROM data"
				+ " JOIN contacts ON contacts._id = data.contact_id");
		return true;
	}

	/** A contact with one mobile number; returns its contact id. */
	public long addContact(String name, String number, boolean starred) {
		ContentValues raw = new ContentValues();
		// With empty values the raw contact gets only an id, and insert creates the contacts row
		// under that same id, so rawId also serves as the contact id.
		long rawId = ContentUris.parseId(insert(ContactsContract.RawContacts.CONTENT_URI, raw));
		// The name and star are written directly here and do not go through the StructuredName
		// path in insert.
		db.execSQL("UPDATE contacts SET display_name=?, starred=? WHERE _id=?", new Object[] {name, starred ? 1 : 0, rawId});
		ContentValues phone = new ContentValues();
		phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
		phone.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		phone.put(Phone.NUMBER, number);
		phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
		// Going through insert fills contact_id and sets has_phone_number to 1.
		insert(ContactsContract.Data.CONTENT_URI, phone);
		return rawId;
	}

	static File displayPhoto(long rawContactId) {
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), "display_photo_" + rawContactId);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		if (denied) {
			throw new SecurityException("Permission Denial: reading contacts");
		}
		List<String> path = uri.getPathSegments();
		String table = path.get(0);
		String where = selection;
		// phone_lookup/<number> matches data1 exactly against the second segment and renames
		// columns to the lookup names. A null projection returns every column.
		if ("phone_lookup".equals(table)) {
			return db.rawQuery("SELECT " + (projection == null ? "*" : String.join(",", projection))
					+ " FROM (SELECT contact_id AS _id, display_name, data1 AS number, data2 AS type, data3 AS label, photo_id"
					+ " FROM data_view WHERE mimetype=? AND data1=?)", new String[] {Phone.CONTENT_ITEM_TYPE, path.get(1)});
		}
		// contacts/<id>/photo returns that contact's photo bytes from data15.
		if ("contacts".equals(table) && path.size() == 3 && ContactsContract.Contacts.Photo.CONTENT_DIRECTORY.equals(path.get(2))) {
			return db.rawQuery("SELECT data15 FROM data WHERE contact_id=? AND mimetype=?", new String[] {path.get(1), Photo.CONTENT_ITEM_TYPE});
		}
		if ("data".equals(table)) {
			// Data queries read the view so that name and star columns are available.
			table = "data_view";
			// The data/phones path adds a filter for phone rows only.
			if (path.size() > 1 && "phones".equals(path.get(1))) {
				where = and(where, "mimetype='" + Phone.CONTENT_ITEM_TYPE + "'");
			}
		} else if (path.size() > 1) {
			where = and(where, "_id=" + Long.parseLong(path.get(1)));
		}
		return db.query(table, projection, where, args, null, null, sortOrder);
	}

	private static String and(String selection, String more) {
		// The caller's selection is wrapped in parentheses so an OR inside it cannot bind across
		// the added condition. A null selection returns the extra clause alone.
		return selection == null ? more : "(" + selection + ") AND " + more;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = uri.getPathSegments().get(0);
		if ("raw_contacts".equals(table)) {
			// account_type is named as the null-column hack, so an empty ContentValues still
			// inserts a row.
			long id = db.insert("raw_contacts", "account_type", values);
			// Each raw contact becomes its own contact. contact_id is set equal to its _id, and a
			// contacts row with that id is created.
			db.execSQL("UPDATE raw_contacts SET contact_id=_id WHERE _id=?", new Object[] {id});
			db.execSQL("INSERT INTO contacts(_id) VALUES (?)", new Object[] {id});
			return ContentUris.withAppendedId(uri, id);
		}
		// Every insert that is not a raw contact goes to data, with contact_id copied from
		// raw_contact_id; this depends on the equal ids set above. A missing RAW_CONTACT_ID leaves
		// contact_id null.
		values.put(ContactsContract.Data.CONTACT_ID, values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
		long id = db.insert("data", null, values);
		String mimetype = values.getAsString(ContactsContract.Data.MIMETYPE);
		if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
			// Builds the name from the given and family parts, treating null as empty and
			// trimming. For example, given "A" and family null produce "A".
			db.execSQL("UPDATE contacts SET display_name=trim(coalesce(?, '') || ' ' || coalesce(?, '')) WHERE _id=?",
					new Object[] {values.getAsString(StructuredName.GIVEN_NAME), values.getAsString(StructuredName.FAMILY_NAME),
							values.getAsLong(ContactsContract.Data.CONTACT_ID)});
		} else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
			db.execSQL("UPDATE contacts SET has_phone_number=1 WHERE _id=?", new Object[] {values.getAsLong(ContactsContract.Data.CONTACT_ID)});
		} else if (Photo.CONTENT_ITEM_TYPE.equals(mimetype)) {
			// photo_id points to the id of the new data row.
			db.execSQL("UPDATE contacts SET photo_id=? WHERE _id=?", new Object[] {id, values.getAsLong(ContactsContract.Data.CONTACT_ID)});
		}
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		if (denied) {
			throw new SecurityException("Permission Denial: writing contacts");
		}
		// The first segment is the table name. The selection is applied as given, and no id from
		// the path is added.
		return db.update(uri.getPathSegments().get(0), values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int count = db.delete(uri.getPathSegments().get(0), selection, args);
		// Removes data and contacts rows that no longer have a raw contact, so deleting from
		// raw_contacts cascades to them.
		db.execSQL("DELETE FROM data WHERE raw_contact_id NOT IN (SELECT _id FROM raw_contacts)");
		db.execSQL("DELETE FROM contacts WHERE _id NOT IN (SELECT contact_id FROM raw_contacts)");
		return count;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		try {
			// For raw_contacts/N/display_photo the second segment is N. The file is created empty
			// if it is missing, so a write mode can open it.
			File file = displayPhoto(Long.parseLong(uri.getPathSegments().get(1)));
			file.createNewFile();
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
