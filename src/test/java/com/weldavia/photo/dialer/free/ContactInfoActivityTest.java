/*
 * Tests the contact info screen against a fake contacts provider holding Alice at 5551. open sets
 * the static currentNumber, builds the screen and drains the main looper. The tests cover the
 * shown name and buttons, starring, deletion after confirmation, where editing leads, and the
 * photo path from gallery or camera through the crop dialog to the display photo. writePicture
 * also serves CallDetailsAndSmsTest as the gallery or camera app writing its file.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.TextView;

import com.view.dialers.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
public class ContactInfoActivityTest {

	private ContactsTestProvider contacts;
	private long alice;

	@Before
	public void setUp() {
		contacts = ContactsTestProvider.install();
		alice = contacts.addContact("Alice", "5551", false);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private ContactInfoActivity open(String number) {
		AdsApplication.currentNumber = number;
		ContactInfoActivity screen = Robolectric.buildActivity(ContactInfoActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Writes a picture where the gallery or the camera app would. */
	static void writePicture(Activity screen, Uri where, int width, int height) throws Exception {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.MAGENTA);
		// The stream is opened through the content resolver so file and content URIs both work,
		// and closed by try-with-resources so the picture is complete before the test delivers the
		// result.
		try (OutputStream out = screen.getContentResolver().openOutputStream(where)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void showsTheContactAndItsCallAndSmsButtonsWork() {
		ContactInfoActivity screen = open("5551");
		assertEquals("5551", text(screen, R.id.txt_phoneno));
		assertEquals("Alice", text(screen, R.id.caller_name));
		assertEquals("Mobile", text(screen, R.id.call_type_call));
		screen.findViewById(R.id.img_call).performClick();
		assertEquals("tel:5551", shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(R.id.img_sms).performClick();
		assertEquals(SmsComposeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// 999 matches no contact, so its name reads Unknown.
		assertEquals("Unknown", text(open("999"), R.id.caller_name));
	}

	@Test
	public void addToFavouritesStarsAndDeleteAsksThenDeletes() {
		ContactInfoActivity screen = open("5551");
		// Adding to favourites sets starred to 1 on Alice's row in the fake provider's table.
		screen.findViewById(R.id.txt_Add_Favorites).performClick();
		Cursor cursor = contacts.db.rawQuery("SELECT starred FROM contacts WHERE _id=?", new String[] {String.valueOf(alice)});
		cursor.moveToFirst();
		assertEquals(1, cursor.getInt(0));

		screen.findViewById(R.id.txt_delete_contact).performClick();
		// Deleting asks in an AlertDialog; after its positive button the contact row is gone,
		// ContactsActivity starts and the screen finishes.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, contacts.db.rawQuery("SELECT * FROM contacts", null).getCount());
		assertEquals(ContactsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void editOpensTheSystemEditorForAKnownContactAndNewContactOtherwise() {
		ContactInfoActivity known = open("5551");
		known.findViewById(R.id.txt_add).performClick();
		Intent edit = shadowOf(known).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT_OR_EDIT, edit.getAction());
		assertEquals("5551", edit.getStringExtra("phone"));

		// With no matching contact, edit goes to BitmapCapture rather than the system editor.
		ContactInfoActivity unknown = open("999");
		unknown.findViewById(R.id.txt_add).performClick();
		assertEquals(BitmapCapture.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aGalleryOrCameraPictureIsCroppedAndSavedAsTheDisplayPhoto() throws Exception {
		ContactInfoActivity screen = open("5551");
		screen.findViewById(R.id.caller_photo).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.btn_from_gallary).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A file in the cache directory plays the picked picture, and its file URI comes back as
		// the result's data.
		Uri picture = Uri.fromFile(new File(screen.getCacheDir(), "picked.png"));
		writePicture(screen, picture, 60, 40);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		// Advances the looper by a second so delayed work after the result runs before the dialogs
		// are checked.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertFalse(popup.isShowing());

		Dialog crop = ShadowDialog.getLatestDialog();
		TouchImageView frame = crop.findViewById(R.id.imgCrop);
		float[] before = new float[9];
		frame.getImageMatrix().getValues(before);
		long now = SystemClock.uptimeMillis();
		// A drag from (10, 10) to (40, 25) moves 30 right and 15 down, so the image matrix
		// translation must shift by the same amounts, within half a pixel.
		frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 40, 25, 0));
		float[] after = new float[9];
		frame.getImageMatrix().getValues(after);
		assertEquals(before[Matrix.MTRANS_X] + 30, after[Matrix.MTRANS_X], 0.5f);
		assertEquals(before[Matrix.MTRANS_Y] + 15, after[Matrix.MTRANS_Y], 0.5f);

		crop.findViewById(R.id.crop_img_rotate).performClick();
		// Rotation swaps the 60 by 40 picture to 40 by 60.
		assertEquals(40, AdsApplication.currentBitmap.getWidth());
		assertEquals(60, AdsApplication.currentBitmap.getHeight());

		// Saving reports success by toast and writes a display photo that decodes with a nonzero
		// width.
		crop.findViewById(R.id.crop_img_save).performClick();
		assertEquals("Update Photo Successfully !!", ShadowToast.getTextOfLatestToast());
		Bitmap saved = BitmapFactory.decodeFile(ContactsTestProvider.displayPhoto(alice).getPath());
		assertNotEquals(0, saved.getWidth());

		screen.findViewById(R.id.caller_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_camera).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera writes a smaller 30 by 20 picture to the EXTRA_OUTPUT URI.
		writePicture(screen, (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 30, 20);
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
		// Without any looper idle, the latest dialog is no longer the first crop dialog and
		// currentBitmap already holds the 30-pixel-wide camera picture.
		assertNotEquals(crop, ShadowDialog.getLatestDialog());
		assertEquals(30, AdsApplication.currentBitmap.getWidth());
	}

	@Test
	public void aPictureThatBreaksOffWhileReadingIsNotOfferedForCropping() throws Exception {
		ContactInfoActivity screen = open("5551");
		screen.findViewById(R.id.caller_photo).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		popup.findViewById(R.id.btn_from_gallary).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		// A 200 by 200 PNG is served through a stream that fails halfway, as when a card is pulled
		// during a read.
		Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.MAGENTA);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		byte[] bytes = png.toByteArray();
		// The stream is registered for this content URI, the one the result's data points to.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(screen.getContentResolver()).registerInputStream(picked, new InputStream() {
			int at;

			@Override
			public int read() throws IOException {
				// At the halfway byte the read throws, so the decoder never sees a whole image.
				if (at == bytes.length / 2) {
					throw new IOException("card removed");
				}
				// Masking with 0xff returns the byte as 0 to 255, so a 0xFF byte is not mistaken
				// for the end-of-stream value -1.
				return bytes[at++] & 0xff;
			}
		});
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog is still the choice popup, meaning no crop dialog was opened for the
		// broken picture.
		assertEquals(popup, ShadowDialog.getLatestDialog());
	}
}
