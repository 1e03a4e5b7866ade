/*
 * Drives FavoritesActivity against a provider seeded in setUp with a starred "Alice" (5551) and an
 * unstarred "Bob" (5552), so the list is expected to show Alice alone. AsyncTask work runs inline
 * on the calling thread while the tests run, and tearDown restores the default executor. The tests
 * check the row text, calling on tap, a favourite without a number, the row icon in normal and
 * edit mode, and the add-favourite button.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

	private ContactsTestProvider contacts;

	@Before
	public void setUp() {
		contacts = ContactsTestProvider.install();
		// Runnable::run makes AsyncTask background work run synchronously, so loading has finished
		// by the time start() returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		contacts.addContact("Alice", "5551", true);
		contacts.addContact("Bob", "5552", false);
	}

	@After
	public void tearDown() {
		// Restores the default executor so the override does not carry over into other test
		// classes.
		ShadowPausedAsyncTask.reset();
	}

	private FavoritesActivity start() {
		FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static View row(FavoritesActivity screen) {
		ListView list = screen.findViewById(R.id.list);
		// Builds the first row from the adapter without a convert view.
		return list.getAdapter().getView(0, null, list);
	}

	private int starred(String name) {
		// The name must exist. With no matching row, moveToFirst returns false and getInt throws.
		Cursor cursor = contacts.db.rawQuery("SELECT starred FROM contacts WHERE display_name=?", new String[] {name});
		cursor.moveToFirst();
		return cursor.getInt(0);
	}

	@Test
	public void starredContactsShowWithNameAndPhoneType() {
		FavoritesActivity screen = start();
		assertEquals(1, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
		View row = row(screen);
		assertEquals("Alice", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
		// A Phone.TYPE_MOBILE number is expected to show the label "Mobile".
		assertEquals("Mobile", ((TextView) row.findViewById(R.id.txt_time_date)).getText().toString());
	}

	@Test
	public void tappingARowCallsThatFavourite() {
		FavoritesActivity screen = start();
		row(screen).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551", call.getDataString());

		// With checkActivities(true), startActivity throws when no activity resolves the call
		// intent, and the screen is expected to show the error toast.
		shadowOf(screen.getApplication()).checkActivities(true);
		row(screen).performClick();
		assertEquals("Somthing wrong", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFavouriteWithNoNumberKeepsTheOthersRowsInStep() {
		// Inserted with id 0 and no data row: a starred contact with no phone number, which the
		// list shows first.
		contacts.db.execSQL("INSERT INTO contacts(_id, display_name, starred) VALUES (?, ?, ?)", new Object[] {0, "Ann", 1});
		FavoritesActivity screen = start();
		ListView list = screen.findViewById(R.id.list);
		View ann = list.getAdapter().getView(0, null, list);
		// Without a number the type label is empty.
		assertEquals("", ((TextView) ann.findViewById(R.id.txt_time_date)).getText().toString());
		ann.performClick();
		assertEquals("Please enter number first !", ShadowToast.getTextOfLatestToast());
		// Row 1 still dials Alice's number, so the numbers stay paired with the right names.
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals("tel:5551", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void theRowIconOpensCallDetailsOrInEditModeRemovesTheFavourite() {
		FavoritesActivity screen = start();
		row(screen).findViewById(R.id.img_info_delete).performClick();
		assertEquals(CallDetailsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		CallDetailsActivity details = Robolectric.buildActivity(CallDetailsActivity.class).setup().get();
		assertEquals("Favorites", ((TextView) details.findViewById(R.id.txt_recent)).getText().toString());

		TextView edit = screen.findViewById(R.id.txt_edit);
		// In edit mode the label reads Done, and the row icon removes the star instead of opening
		// details.
		edit.performClick();
		assertEquals("Done", edit.getText().toString());
		row(screen).findViewById(R.id.img_info_delete).performClick();
		assertEquals(0, starred("Alice"));
		// Once the only favourite is removed, the list is left with no adapter.
		assertEquals(null, ((ListView) screen.findViewById(R.id.list)).getAdapter());
		edit.performClick();
		assertEquals("Edit", edit.getText().toString());
	}

	@Test
	public void addFavouriteOpensContactsInPickMode() {
		// Cleared first because the flag is static, and the assertion needs the click to be what
		// sets it.
		AdsApplication.addingFavorite = false;
		FavoritesActivity screen = start();
		screen.findViewById(R.id.txt_AddFavoritescontact).performClick();
		assertEquals(ContactsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(AdsApplication.addingFavorite);
	}
}
