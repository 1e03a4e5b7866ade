/*
 * Tests the call details screen and the SMS screen against fake contacts and SMS providers.
 * details sets the static currentNumber and openedFromFavorites before building the screen and
 * drains the main looper. The tests then check the name and the label of the list the screen was
 * opened from, the call, SMS and edit buttons, the camera photo path through the crop dialog, and
 * the SMS thread with its sent and delivered receivers.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallDetailsAndSmsTest {

	private ContactsTestProvider contacts;
	private long alice;

	@Before
	public void setUp() {
		contacts = ContactsTestProvider.install();
		alice = contacts.addContact("Alice", "5551", false);
		// Granted so paths that check this permission run as on a device that holds it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private static CallDetailsActivity details(String number, boolean fromFavourites) {
		// These are process-wide statics, so each build sets both or a previous test's values
		// would carry over.
		AdsApplication.currentNumber = number;
		AdsApplication.openedFromFavorites = fromFavourites;
		CallDetailsActivity screen = Robolectric.buildActivity(CallDetailsActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsShowTheCallerUnderTheScreenTheyWereOpenedFrom() {
		CallDetailsActivity screen = details("5551", false);
		assertEquals("5551", text(screen, R.id.txt_phoneno));
		assertEquals("Alice", text(screen, R.id.caller_name));
		assertEquals("Mobile", text(screen, R.id.call_type_call));
		// Opened outside favourites, the header reads Recents with the recents icon selected.
		assertEquals("Recents", text(screen, R.id.txt_recent));
		assertTrue(screen.findViewById(R.id.img_recent).isSelected());

		// An unknown number opened from favourites gets the name Unknown and the Favorites header.
		CallDetailsActivity unknown = details("999", true);
		assertEquals("Unknown", text(unknown, R.id.caller_name));
		assertEquals("Favorites", text(unknown, R.id.txt_recent));
	}

	@Test
	public void callSmsAndContactButtonsWorkAsOnTheContactScreen() {
		CallDetailsActivity screen = details("5551", false);
		screen.findViewById(R.id.img_call).performClick();
		assertEquals("tel:5551", shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(R.id.img_sms).performClick();
		assertEquals(SmsComposeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// For a known number, edit asks the system to insert or edit, passing the number as the
		// phone extra.
		screen.findViewById(R.id.txt_add).performClick();
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT_OR_EDIT, edit.getAction());
		assertEquals("5551", edit.getStringExtra("phone"));

		CallDetailsActivity unknown = details("999", false);
		// For a number with no contact it opens BitmapCapture instead.
		unknown.findViewById(R.id.txt_add).performClick();
		assertEquals(BitmapCapture.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changePhotoCropsAndSavesTheDisplayPhoto() throws Exception {
		CallDetailsActivity screen = details("5551", false);
		screen.findViewById(R.id.caller_photo).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		// The camera option starts image capture for a result, and its EXTRA_OUTPUT URI is where
		// the picture is expected.
		popup.findViewById(R.id.btn_from_camera).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a 60 by 40 picture to that URI before the result arrives, as a camera app would.
		ContactInfoActivityTest.writePicture(screen, (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 60, 40);
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
		// Advances the main looper by a second so work posted with a delay after the result also
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

		Dialog crop = ShadowDialog.getLatestDialog();
		crop.findViewById(R.id.crop_img_rotate).performClick();
		// Rotating turns the 60 by 40 picture on its side, so its width becomes 40.
		assertEquals(40, AdsApplication.currentBitmap.getWidth());
		crop.findViewById(R.id.crop_img_save).performClick();
		assertEquals("Update Photo Successfully !!", ShadowToast.getTextOfLatestToast());
		// Saving writes Alice's display photo file, which must decode to a real bitmap.
		assertTrue(BitmapFactory.decodeFile(ContactsTestProvider.displayPhoto(alice).getPath()).getWidth() > 0);

		screen.findViewById(R.id.caller_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_gallary).performClick();
		assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void smsScreenShowsTheThreadAndSendsTheTypedText() {
		TableTestProvider sms = TableTestProvider.install("sms");
		Uri inbox = Uri.parse("content://sms/");
		// A row with no address belongs to no conversation and must not show.
		sms.add(inbox, "date", 500L, "body", "draft with no address", "type", 3);
		sms.add(inbox, "address", "5551", "date", 1000L, "body", "hello; are you there", "type", 1);
		sms.add(inbox, "address", "5551", "date", 2000L, "body", "hi back", "type", 2);
		// The 7777 row is another conversation, so only the two 5551 rows should appear.
		sms.add(inbox, "address", "7777", "date", 3000L, "body", "other thread", "type", 1);
		AdsApplication.currentNumber = "5551";
		// The pause and resume round checks that resuming does not register the sent receiver a
		// second time.
		SmsComposeActivity screen = Robolectric.buildActivity(SmsComposeActivity.class).setup().pause().resume().visible().get();
		assertEquals(1, shadowOf(screen.getApplication()).getRegisteredReceivers().stream().filter(r -> r.getIntentFilter().hasAction("SMS_SENT")).count());
		ListView thread = screen.findViewById(R.id.list_sms_in_out);
		assertEquals(2, thread.getAdapter().getCount());
		// Row 0 is the type 1 message at time 1000, shown in the received layout with its body
		// kept whole despite the semicolon.
		View received = thread.getAdapter().getView(0, null, thread);
		assertEquals(View.VISIBLE, received.findViewById(R.id.lin_reciver).getVisibility());
		assertEquals(View.GONE, received.findViewById(R.id.lin_sender).getVisibility());
		assertEquals("hello; are you there", ((TextView) received.findViewById(R.id.txt_reciever_Body)).getText().toString());
		View sent = thread.getAdapter().getView(1, null, thread);
		assertEquals(View.VISIBLE, sent.findViewById(R.id.lin_sender).getVisibility());
		// Formats the same millis with the same pattern, so the check holds in any time zone.
		assertEquals(android.text.format.DateFormat.format("dd/MM/yyyy hh:mm a", 2000L).toString(),
				((TextView) sent.findViewById(R.id.txt_sender_DateTime)).getText().toString());

		((EditText) screen.findViewById(R.id.edit_get_massage_text)).setText("see you");
		screen.findViewById(R.id.SendSMS).performClick();
		ShadowSmsManager.TextSmsParams params = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5551", params.getDestinationAddress());
		assertEquals("see you", params.getText());

		// The sent row is added by hand before the SMS_SENT broadcast, so the reload that follows
		// finds three rows.
		sms.add(inbox, "address", "5551", "date", 4000L, "body", "see you", "type", 2);
		// Sending as an ordered broadcast with RESULT_OK as the initial code sets what
		// getResultCode reads in the receiver.
		screen.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS sent", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) screen.findViewById(R.id.edit_get_massage_text)).getText().toString());
		assertEquals(3, ((ListView) screen.findViewById(R.id.list_sms_in_out)).getAdapter().getCount());
		screen.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, null, null, Activity.RESULT_OK, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS delivered", ShadowToast.getTextOfLatestToast());
	}
}
