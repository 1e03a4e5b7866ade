/*
 * Drives the new-contact screen (BitmapCapture) and the edit screen (AddContactActivity) against
 * the test provider, using native graphics so picked pictures really decode. pickPicture taps the
 * photo view, optionally goes through the source popup, and answers the gallery request with a
 * 50x50 image written by ContactInfoActivityTest.writePicture; it then returns the crop dialog.
 * data reads back one field by contact, mimetype and type. The tests check a full insert, an
 * update that touches only the edited rows plus the display photo file, and a refused update that
 * shows no toast.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.widget.EditText;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewContactTest {

	private ContactsTestProvider contacts;

	@Before
	public void setUp() {
		contacts = ContactsTestProvider.install();
		// Granted once through the application shadow, so a screen that checks this permission
		// sees it as held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Picks a picture from the gallery through the screen's photo view and returns the crop dialog. */
	private static Dialog pickPicture(Activity screen, boolean throughPopup) throws Exception {
		screen.findViewById(R.id.addcontimg).performClick();
		if (throughPopup) {
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_gallary).performClick();
		}
		// The latest activity started for a result is the gallery pick. Its intent is passed back
		// so the result reaches the matching request.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		Uri picture = Uri.fromFile(new File(screen.getCacheDir(), "picked.png"));
		ContactInfoActivityTest.writePicture(screen, picture, 50, 50);
		// Returns the picked file's URI as the result data, then idles so the screen can load the
		// picture and show the crop dialog.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private String data(long contactId, String mimetype, int type) {
		Cursor row = contacts.db.rawQuery("SELECT data1 FROM data WHERE contact_id=? AND mimetype=? AND data2=?",
				new String[] {String.valueOf(contactId), mimetype, String.valueOf(type)});
		// Returns null when no row matches, so a missing field fails the assertEquals instead of
		// throwing.
		return row.moveToFirst() ? row.getString(0) : null;
	}

	@Test
	public void saveInsertsOneContactWithNamesNumbersEmailsAndTheCroppedPhoto() throws Exception {
		// The mobile number comes from this static, not from a field, and is expected to be stored
		// as TYPE_MOBILE.
		AdsApplication.currentNumber = "5551";
		BitmapCapture screen = Robolectric.buildActivity(BitmapCapture.class).setup().visible().get();
		type(screen, R.id.edt_firstname, "Ada");
		type(screen, R.id.edt_last_name, "Lovelace");
		type(screen, R.id.edt_save_number_work, "5552");
		type(screen, R.id.edt_email, "ada@home.example");
		type(screen, R.id.edt_email_work, "ada@work.example");
		// The popup path: the photo view opens a chooser, then its gallery button starts the pick.
		pickPicture(screen, true).findViewById(R.id.crop_img_save).performClick();
		screen.findViewById(R.id.buttonInsert).performClick();

		assertEquals("Contact saved successfully !!", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		Cursor contact = contacts.db.rawQuery("SELECT _id, display_name FROM contacts", null);
		// A single contacts row shows that saving created one contact, not one per field.
		assertEquals(1, contact.getCount());
		contact.moveToFirst();
		long id = contact.getLong(0);
		assertEquals("Ada Lovelace", contact.getString(1));
		assertEquals("5551", data(id, Phone.CONTENT_ITEM_TYPE, Phone.TYPE_MOBILE));
		assertEquals("5552", data(id, Phone.CONTENT_ITEM_TYPE, Phone.TYPE_WORK));
		assertEquals("ada@home.example", data(id, Email.CONTENT_ITEM_TYPE, Email.TYPE_HOME));
		assertEquals("ada@work.example", data(id, Email.CONTENT_ITEM_TYPE, Email.TYPE_WORK));
		// The cropped picture is stored as encoded bytes in data15 of a Photo row. Decoding them
		// to a bitmap with a positive width shows they form a real image.
		Cursor photo = contacts.db.rawQuery("SELECT data15 FROM data WHERE mimetype=?", new String[] {Photo.CONTENT_ITEM_TYPE});
		photo.moveToFirst();
		byte[] png = photo.getBlob(0);
		assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).getWidth() > 0);
	}

	@Test
	public void updateWritesTheNumbersAndEmailToTheirOwnRowsAndThePhoto() throws Exception {
		long id = contacts.addContact("Bob", "5551", false);
		// Adds existing work and home numbers and a home email, so the update must replace the
		// matching rows and leave the home number alone. Phone.TYPE and Phone.NUMBER are data2 and
		// data1, the same columns the email row uses.
		for (Object[] row : new Object[][] {{Phone.CONTENT_ITEM_TYPE, Phone.TYPE_WORK, "old work"},
				{Phone.CONTENT_ITEM_TYPE, Phone.TYPE_HOME, "old home"}, {Email.CONTENT_ITEM_TYPE, Email.TYPE_HOME, "old@mail"}}) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
			values.put(ContactsContract.Data.MIMETYPE, (String) row[0]);
			values.put(Phone.TYPE, (Integer) row[1]);
			values.put(Phone.NUMBER, (String) row[2]);
			contacts.insert(ContactsContract.Data.CONTENT_URI, values);
		}
		AdsApplication.currentNumber = "5551";
		// The intent carries no extras. currentNumber is set beforehand to the contact's existing
		// number.
		AddContactActivity screen = Robolectric.buildActivity(AddContactActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddContactActivity.class)).setup().visible().get();
		type(screen, R.id.edt_save_number, "6661");
		type(screen, R.id.edt_save_number_work, "6662");
		type(screen, R.id.edt_email, "bob@mail");
		screen.findViewById(R.id.buttonInsert).performClick();

		// The mobile row is the one addContact created, and it now holds the edited number.
		assertEquals("6661", data(id, Phone.CONTENT_ITEM_TYPE, Phone.TYPE_MOBILE));
		assertEquals("6662", data(id, Phone.CONTENT_ITEM_TYPE, Phone.TYPE_WORK));
		assertEquals("old home", data(id, Phone.CONTENT_ITEM_TYPE, Phone.TYPE_HOME));
		assertEquals("bob@mail", data(id, Email.CONTENT_ITEM_TYPE, Email.TYPE_HOME));
		assertEquals("Update", ShadowToast.getTextOfLatestToast());

		// Without the popup, the photo view goes straight to the gallery. The assertion expects
		// the saved crop to be written through raw_contacts/id/display_photo, which the provider
		// stores in displayPhoto(id).
		pickPicture(screen, false).findViewById(R.id.crop_img_save).performClick();
		assertTrue(BitmapFactory.decodeFile(ContactsTestProvider.displayPhoto(id).getPath()).getWidth() > 0);
	}

	@Test
	public void anUpdateTheContactsRefuseIsNotShownAsDone() {
		AdsApplication.currentNumber = "5551";
		contacts.addContact("Bob", "5551", false);
		AddContactActivity screen = Robolectric.buildActivity(AddContactActivity.class).setup().visible().get();
		// Set after setup so loading succeeds; only the update made on save meets the
		// SecurityException.
		contacts.denied = true;
		screen.findViewById(R.id.buttonInsert).performClick();
		// No toast is shown at all, so neither a success message nor "Update" appears.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}
}
