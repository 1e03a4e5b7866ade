/*
 * Backs the tests' call-log and SMS content URIs with a real SQLite database. Each instance opens
 * its own file with a calls table and an sms table, and each URI's authority picks which table a
 * query, insert, update or delete touches. Tests seed rows with add and check what the app left
 * behind with count.
 */
package com.weldavia.photo.dialer.free;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;

import org.robolectric.Robolectric;

/**
 * A small call-log or SMS provider for the tests: one table in a database of its own, answering
 * the app's queries and keeping its deletes.
 */
public class TableTestProvider extends ContentProvider {

	SQLiteDatabase db;
	private String table;

	static TableTestProvider install(String authority) {
		return Robolectric.setupContentProvider(TableTestProvider.class, authority);
	}

	@Override
	public boolean onCreate() {
		// The nanoTime suffix gives each instance a fresh file in the cache directory, so rows
		// from one installed provider never appear in another.
		db = SQLiteDatabase.openOrCreateDatabase(new File(getContext().getCacheDir(), "table-" + System.nanoTime() + ".db"), null);
		db.execSQL("CREATE TABLE calls(_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER, date INTEGER, duration INTEGER)");
		db.execSQL("CREATE TABLE sms(_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, person TEXT, date INTEGER, body TEXT, type INTEGER)");
		return true;
	}

	private String table(Uri uri) {
		// Any authority other than "call_log" maps to the sms table.
		return "call_log".equals(uri.getAuthority()) ? "calls" : "sms";
	}

	/**
	 * Expects alternating column names and values. For example, add(uri, "type", 1) stores the
	 * string "1", since every value is put in its String form, and an odd-length array runs past
	 * its end.
	 */
	void add(Uri uri, Object... columnsAndValues) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
		}
		insert(uri, values);
	}

	int count(Uri uri) {
		// With no selection, the count covers every row of the URI's table.
		return query(uri, null, null, null, null).getCount();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		return db.query(table(uri), projection, selection, args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The row id returned by SQLite is appended to the request URI, giving a URI that ends in
		// "/5" for row 5.
		return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update(table(uri), values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete(table(uri), selection, args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
