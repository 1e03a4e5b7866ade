/*
 * Drives ContactsActivity under Robolectric against the in-memory ContactsTestProvider. Each test
 * installs a fresh provider in setUp, seeds contacts, and builds the screen through start(), which
 * idles the main looper so work posted during creation has run before any assertion. The tests
 * cover sort order and the side letter strip, nameless rows and refused reads, the search field,
 * row taps in normal and pick mode, and the new-contact button. AdsApplication.addingFavorite is
 * static and shared between tests, so setUp clears it before each one.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

	/**
	 * A new provider for every test; its db field lets a test read back with raw SQL what the
	 * screen wrote.
	 */
	private ContactsTestProvider contacts;

	@Before
	public void setUp() {
		contacts = ContactsTestProvider.install();
		// One test sets this static flag to true, and a leftover true would put a later test's
		// screen into pick mode.
		AdsApplication.addingFavorite = false;
	}

	private ContactsActivity start() {
		ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class).setup().visible().get();
		// Idling after setup and visible lets anything the activity posts to the main looper, such
		// as filling the list, finish before the test reads the adapter.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static String name(ContactsActivity screen, int position) {
		// The assertions compare getValue with display names, so it is read here as the row's
		// name.
		return screen.contactAdapter.getContact(position).getValue();
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are both now and metaState is 0, giving a single-pointer event
		// at (x, y) in the view's own coordinates.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void listIsSortedAndTheLetterStripJumpsToTheFirstNameWithTheLetter() {
		// Twenty names, NameA to NameT, plus three more give 23 rows. "4 Seasons" sorts first
		// because a digit comes before letters, and "Zed" sorts last at index 22.
		for (int i = 0; i < 20; i++) {
			contacts.addContact("Name" + (char) ('A' + i), "50" + i, false);
		}
		contacts.addContact("Zed", "901", false);
		contacts.addContact("Amy", "902", false);
		contacts.addContact("4 Seasons", "903", false);
		ContactsActivity screen = start();
		assertEquals(23, screen.contactAdapter.getCount());
		assertEquals("4 Seasons", name(screen, 0));
		assertEquals("Amy", name(screen, 1));
		assertEquals("Zed", name(screen, 22));

		ContactListView list = screen.findViewById(R.id.list);
		float density = screen.getResources().getDisplayMetrics().density;
		// The strip is taken to lie 20 dp in from the right edge and to start 20 dp below the top,
		// so both offsets are scaled by density into pixels.
		float x = list.getWidth() - 20 * density;
		float top = 20 * density;
		// "Z" is the last of the 27 sections (#, A..Z); the strip jumps to "Zed".
		touch(list, MotionEvent.ACTION_DOWN, x, list.getHeight() - top - 2);
		touch(list, MotionEvent.ACTION_UP, x, list.getHeight() - top - 2);
		shadowOf(Looper.getMainLooper()).idle();
		// Laying the list out again makes it apply the pending jump, so getFirstVisiblePosition
		// and getChildCount describe the scrolled state.
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// The last visible index is first visible plus child count minus one; 22 means the list
		// was scrolled to its end at "Zed".
		assertEquals(22, list.getFirstVisiblePosition() + list.getChildCount() - 1);
		// "#" is the first section: digits.
		touch(list, MotionEvent.ACTION_DOWN, x, top + 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		assertEquals(0, list.getFirstVisiblePosition());
	}

	@Test
	public void theLetterStripPassesOverRowsWithNoNameAndUnreadableContactsShowAsNone() {
		// The empty name sorts ahead of "Bob". Section 2 is B in the order #, A, B, so the
		// expected position 1 shows that the strip skips the nameless row.
		contacts.addContact("", "901", false);
		contacts.addContact("Bob", "902", false);
		assertEquals(1, start().contactAdapter.getPositionForSection(2));

		// With denied set the provider's query throws SecurityException, and the screen is
		// expected to report it with a toast instead of failing.
		contacts.denied = true;
		start();
		assertEquals("No Contact Found!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchFiltersByNamePrefixAndBackRestoresTheHeader() throws Exception {
		contacts.addContact("Alice", "1", false);
		contacts.addContact("Albert", "2", false);
		contacts.addContact("Bob", "3", false);
		ContactsActivity screen = start();
		EditText field = screen.findViewById(R.id.editText1);
		assertEquals(View.GONE, field.getVisibility());

		screen.findViewById(R.id.buttonsearch).performClick();
		assertEquals(View.VISIBLE, field.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.lin_text_phone).getVisibility());
		field.setText("al");
		// Filtering completes off the main thread, so the loop sleeps and idles up to 100 times,
		// about a second, until the adapter holds the two names starting with "al".
		for (int i = 0; i < 100 && screen.contactAdapter.getCount() != 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, screen.contactAdapter.getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_text_cancel).getVisibility());

		// Cancel only clears the typed text. Back then hides the field and brings the header rows
		// back.
		screen.findViewById(R.id.buttoncancel).performClick();
		assertEquals("", field.getText().toString());
		screen.findViewById(R.id.txt_back).performClick();
		assertEquals(View.GONE, field.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_text_phone).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_text_search).getVisibility());
	}

	@Test
	public void tappingANameOpensItsDetailsOrInPickModeStarsIt() {
		contacts.addContact("Alice", "555", false);
		ContactsActivity screen = start();
		// A null convertView makes the adapter inflate a new row bound to Alice.
		View row = screen.contactAdapter.getView(0, null, screen.findViewById(R.id.list));
		row.findViewById(R.id.tvname).performClick();
		assertEquals(ContactInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The tapped contact's number is kept in this static for the details screen.
		assertEquals("555", AdsApplication.currentNumber);

		// In pick mode the same tap stars the contact through the provider's update, opens
		// favourites and clears the flag.
		AdsApplication.addingFavorite = true;
		row.findViewById(R.id.tvname).performClick();
		assertEquals(FavoritesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertFalse(AdsApplication.addingFavorite);
		Cursor starred = contacts.db.rawQuery("SELECT starred FROM contacts WHERE display_name=?", new String[] {"Alice"});
		starred.moveToFirst();
		assertEquals(1, starred.getInt(0));
	}

	@Test
	public void newContactButtonOpensTheNewContactScreen() {
		ContactsActivity screen = start();
		screen.findViewById(R.id.buttonInsert).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		// The new-contact button opens BitmapCapture, the same screen the keypad opens for a new
		// contact.
		assertEquals(BitmapCapture.class.getName(), next.getComponent().getClassName());
	}
}
