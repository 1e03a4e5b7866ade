/*
 * Exercises the incoming and outgoing caller screens under Robolectric. setUp turns the incoming
 * screen on, installs a fake contacts provider holding Alice at 5551, starts the service and
 * routes binds to it, then reruns application start-up and drains the main looper. phoneState
 * imitates a phone-state broadcast, and overlays lists the views currently added to the window
 * manager, which the tests inspect after ringing or going off-hook.
 */
package com.dalvodex.screen.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.telephony.SmsManager;

import com.weldavia.photo.dialer.free.AppPrefs;
import com.weldavia.photo.dialer.free.ContactsActivity;
import com.weldavia.photo.dialer.free.PhotoDialerActivity;
import com.weldavia.photo.dialer.free.ContactsTestProvider;
import com.weldavia.photo.dialer.free.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallerScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ContactsTestProvider contacts;
	private Service_class service;

	@Before
	public void setUp() {
		// Every test starts with the incoming screen on; the outgoing test switches it off itself.
		AppPrefs.setIncomingCallerScreen(app, true);
		contacts = ContactsTestProvider.install();
		contacts.addContact("Alice", "5551", false);
		// setupService runs the service's creation, and the next line makes any bindService for
		// Service_class connect to this same instance, so service.onDestroy in a test acts on the
		// object the app bound to.
		service = Robolectric.setupService(Service_class.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Service_class.class), service.onBind(null));
		app.onCreate();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<View> overlays() {
		// The shadow window manager keeps the views added through addView and not yet removed, so
		// the list size is the number of caller screens showing.
		WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(windows)).getViews();
	}

	/** As the phone delivers a broadcast: to the receivers registered at run time, then to the manifest's. */
	private void phoneState(String state, String number) {
		// The number extra may be null, as for the off-hook broadcast of an outgoing call.
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		// A copy is walked because a receiver that unregisters itself while handling the broadcast
		// would otherwise change the list in mid-loop.
		for (ShadowApplication.Wrapper registered : new ArrayList<>(shadowOf(app).getRegisteredReceivers())) {
			if (registered.getIntentFilter().hasAction(intent.getAction())) {
				registered.getBroadcastReceiver().onReceive(app, intent);
			}
		}
		// A fresh CallReceiver is then called directly in place of the receiver the manifest
		// declares, keeping the runtime-first order.
		new CallReceiver().onReceive(app, intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aRingingCallShowsTheCallerScreenAndIdleHidesIt() {
		// 5552 matches no contact, so the screen that appears shows the name Unknown beside the
		// raw number.
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5552");
		assertEquals("5552", AppPrefs.getCallerNumber(app));
		assertEquals(1, overlays().size());
		View screen = overlays().get(0);
		assertTrue(screen instanceof CallScreenView);
		assertEquals("Unknown", ((TextView) screen.findViewById(R.id.textforname)).getText().toString());
		assertEquals("5552", ((TextView) screen.findViewById(R.id.textfornumber)).getText().toString());

		// Going idle removes the screen even though this broadcast carries another number.
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5551");
		assertEquals(0, overlays().size());
	}

	@Test
	public void theScreenLeavesNoPhoneStateReceiverBehindAndGoesWithItsService() {
		// The manifest's receiver may get the ringing state before the screen's own receiver does.
		new CallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5552"));
		shadowOf(Looper.getMainLooper()).idle();
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5552");
		// After idle no PhoneStateReceiver may remain registered, whichever receiver saw the ring
		// first.
		assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.getBroadcastReceiver() instanceof PhoneStateReceiver));

		ring();
		// Destroying the service must take a screen that is still showing with it.
		service.onDestroy();
		assertEquals(0, overlays().size());
	}

	@Test
	public void withoutContactsAccessTheCallerShowsAsUnknown() {
		// With reads denied, even the stored number 5551 resolves to Unknown, while the number
		// itself still shows.
		contacts.denied = true;
		View screen = ring();
		assertEquals("Unknown", ((TextView) screen.findViewById(R.id.textforname)).getText().toString());
		assertEquals("5551", ((TextView) screen.findViewById(R.id.textfornumber)).getText().toString());
	}

	private View ring() {
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551");
		return overlays().get(0);
	}

	@Test
	public void aKnownCallerShowsWithTheSavedButtonPhotosMaskedAndFramed() {
		// Saves a 30 by 30 blue bitmap, encoded by encodeBitmap, under the key 1111 of MyPref and
		// sets maskview to 1 before ringing.
		Bitmap answer = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		answer.eraseColor(Color.BLUE);
		app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
				.putString("1111", PhotoDialerActivity.encodeBitmap(answer)).putInt("maskview", 1).commit();
		View screen = ring();
		assertEquals("Alice", ((TextView) screen.findViewById(R.id.textforname)).getText().toString());
		ImageView accept = screen.findViewById(R.id.accept_call);
		Bitmap shown = ((BitmapDrawable) accept.getDrawable().getCurrent()).getBitmap();
		assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		Bitmap decline = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.decline_call)).getDrawable().getCurrent()).getBitmap();
		// No photo is saved for decline, so its centre keeps the colour rgb(211, 47, 47).
		assertEquals(Color.rgb(211, 47, 47), decline.getPixel(decline.getWidth() / 2, decline.getHeight() / 2));
		// Drawables loaded twice are different objects, so the frame is matched through its
		// constant state.
		assertEquals(app.getDrawable(R.drawable.frame2).getConstantState(),
				screen.findViewById(R.id.txt_call_accept_frame).getBackground().getConstantState());
	}

	@Test
	public void declineHidesTheScreenAndAnswerOpensTheInCallScreen() {
		ring().findViewById(R.id.decline_call).performClick();
		assertEquals(0, overlays().size());
		assertEquals("Somthing wrong", ShadowToast.getTextOfLatestToast());

		ring().findViewById(R.id.accept_call).performClick();
		assertEquals(OutgoingCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void replyBySmsSendsTheDefaultTextAndHidesTheScreen() {
		AppPrefs.setDefaultSmsText(app, "Busy, later");
		ring().findViewById(R.id.btn_sms).performClick();
		// Pressing yes in the confirmation dialog sends the saved default text to the ringing
		// number and hides the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5551", sent.getDestinationAddress());
		assertEquals("Busy, later", sent.getText());
		assertEquals(0, overlays().size());
	}

	@Test
	public void anOutgoingCallOpensTheInCallScreenWithItsControls() {
		// Only the outgoing screen is on, and the caller number is stored beforehand because the
		// off-hook broadcast carries none.
		AppPrefs.setIncomingCallerScreen(app, false);
		AppPrefs.setOutgoingCallerScreen(app, true);
		AppPrefs.setCallerNumber(app, "5551");
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(OutgoingCallActivity.class.getName(), started.getComponent().getClassName());

		// The started intent is replayed into a real activity, made visible so its views are laid
		// out for the position check.
		OutgoingCallActivity call = Robolectric.buildActivity(OutgoingCallActivity.class, started).setup().visible().get();
		assertEquals("Alice", ((TextView) call.findViewById(R.id.outgoing_call_txt_caller_name)).getText().toString());
		assertEquals("5551", ((TextView) call.findViewById(R.id.outgoing_call_txt_caller_mob_no)).getText().toString());
		assertEquals("Calling Mobile...", ((TextView) call.findViewById(R.id.txt_calling_end)).getText().toString());
		Chronometer timer = call.findViewById(R.id.outgoing_call_txt_duration);
		// The chronometer's base lies within the last second, so it started counting as the screen
		// opened.
		assertTrue(SystemClock.elapsedRealtime() - timer.getBase() < 1000);
		assertTrue(((ImageView) call.findViewById(R.id.declinecall)).getDrawable() != null);

		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Speaker turns on with one click, while mute turns on and then off again with two.
		call.findViewById(R.id.img_btn_speaker).performClick();
		assertTrue(audio.isSpeakerphoneOn());
		call.findViewById(R.id.img_btn_mute).performClick();
		assertTrue(audio.isMicrophoneMute());
		call.findViewById(R.id.img_btn_mute).performClick();
		assertFalse(audio.isMicrophoneMute());

		call.findViewById(R.id.img_btn_contact).performClick();
		assertEquals(ContactsActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
		call.findViewById(R.id.img_btn_keypad).performClick();
		assertEquals(PhotoDialerActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());

		// The end button's bottom edge must fall inside the decor view, so it is not pushed off
		// screen.
		View end = call.findViewById(R.id.rel_btn_decline);
		int[] at = new int[2];
		end.getLocationInWindow(at);
		assertTrue(at[1] + end.getHeight() <= call.getWindow().getDecorView().getHeight());
		// Ending shows Call Ended, finishes the activity and leaves the same toast as declining.
		end.performClick();
		assertEquals("Call Ended...", ((TextView) call.findViewById(R.id.txt_calling_end)).getText().toString());
		assertTrue(call.isFinishing());
		assertEquals("Somthing wrong", ShadowToast.getTextOfLatestToast());
	}
}
