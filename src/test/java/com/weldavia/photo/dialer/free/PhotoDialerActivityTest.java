/*
 * Drives the keypad screen PhotoDialerActivity. Every test builds it with start(), which takes the
 * permission request launched at creation off the list of started activities, so later
 * getNextStartedActivity calls see only what the test triggers. Values in the "MyPref" preferences
 * and in AppPrefs supply key photos, the mask, the frame and the background, and the tests read
 * pixels of the resulting drawables. Other tests cover typing and deleting, dialing, adding a
 * contact, permission denial, the manufacturer autostart prompt, the tab bar and back. Native
 * graphics mode lets bitmaps hold real pixels.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.exit.ExitActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDialerActivityTest {

	/**
	 * One application instance serves preferences, AppPrefs calls and the activity-check shadow.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private PhotoDialerActivity start() {
		PhotoDialerActivity keypad = Robolectric.buildActivity(PhotoDialerActivity.class).setup().get();
		// The permission request of the start.
		shadowOf(keypad).getNextStartedActivity();
		return keypad;
	}

	private static Bitmap solid(int color) {
		// A 40x40 bitmap filled with one color, encoded into preferences as a key photo.
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	private static int pixel(Drawable drawable, float x, float y) {
		// getCurrent picks the drawable that is currently shown, which is assumed to be a
		// BitmapDrawable.
		Bitmap bitmap = ((BitmapDrawable) drawable.getCurrent()).getBitmap();
		// x and y are fractions, where 0 is the first pixel and 1 the last. On a 40 px bitmap, 0.5
		// gives (int)(0.5 * 39) = 19.
		return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
	}

	private static String typed(PhotoDialerActivity keypad) {
		return ((TextView) keypad.findViewById(R.id.txt_get_dial_number)).getText().toString();
	}

	private static void click(PhotoDialerActivity keypad, int... ids) {
		for (int id : ids) {
			keypad.findViewById(id).performClick();
		}
	}

	@Test
	public void keysShowSavedPhotosMaskedAndFramedOverTheChosenBackground() {
		// Key "5" holds the photo for key 5. The assertions expect "1111" to fill the call key,
		// and maskview 0 to pick the circular mask.
		app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
				.putString("5", PhotoDialerActivity.encodeBitmap(solid(Color.RED)))
				.putString("1111", PhotoDialerActivity.encodeBitmap(solid(Color.BLUE)))
				.putInt("maskview", 0).commit();
		AppPrefs.setWallpaperPosition(app, R.drawable.bg3);
		PhotoDialerActivity keypad = start();

		ImageView five = keypad.findViewById(R.id.img_5);
		// mask_1 is a circle: the photo inside it, nothing at its corner.
		assertEquals(Color.RED, pixel(five.getDrawable(), 0.5f, 0.5f));
		assertEquals(0, Color.alpha(pixel(five.getDrawable(), 0f, 0f)));
		assertEquals(Color.BLUE, pixel(((ImageView) keypad.findViewById(R.id.img_call)).getDrawable(), 0.5f, 0.5f));
		// No photo: the transparent placeholder, over the chosen frame.
		ImageView one = keypad.findViewById(R.id.img_1);
		assertEquals(0, Color.alpha(pixel(one.getDrawable(), 0.5f, 0.5f)));
		assertEquals(Color.rgb(255, 193, 7), pixel(one.getBackground(), 0.5f, 0.5f));
		// The whole-screen background comes from the bg3 wallpaper set before start.
		assertEquals(Color.rgb(123, 31, 162), pixel(keypad.findViewById(R.id.rel_bg).getBackground(), 0.5f, 0.5f));
	}

	@Test
	public void backgroundIsTheSavedPhotoWhenChosen() throws Exception {
		// With photo selection enabled, the screen is expected to read Phone_BG.png from DCIM/<app
		// name> in external storage.
		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name));
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, "Phone_BG.png"))) {
			solid(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		AppPrefs.setSelectPhotoEnabled(app, true);
		assertEquals(Color.GREEN, pixel(start().findViewById(R.id.rel_bg).getBackground(), 0.5f, 0.5f));
		// The system-wallpaper branch is not driven: Robolectric 4.18.1's WallpaperManager shadow
		// needs a class that SDK 35 lacks.
	}

	@Test
	public void typingAppendsDeletesAndShowsTheActionButtonsOnlyWithText() {
		PhotoDialerActivity keypad = start();
		View add = keypad.findViewById(R.id.img_addnew_contact);
		View clear = keypad.findViewById(R.id.img_clear_dialer_number);
		assertEquals(View.INVISIBLE, add.getVisibility());

		// Five taps followed by a long press on 0, which appends "+", give "12*#9+".
		click(keypad, R.id.img_1, R.id.img_2, R.id.img_star, R.id.img_hash, R.id.img_9);
		// performLongClick returns true only when a long-click listener consumed it.
		assertTrue(keypad.findViewById(R.id.img_0).performLongClick());
		assertEquals("12*#9+", typed(keypad));
		assertEquals(View.VISIBLE, add.getVisibility());
		assertEquals(View.VISIBLE, clear.getVisibility());

		// A tap deletes the last character. A long press clears everything and hides both buttons
		// again.
		clear.performClick();
		assertEquals("12*#9", typed(keypad));
		clear.performLongClick();
		assertEquals("", typed(keypad));
		assertEquals(View.INVISIBLE, add.getVisibility());
		assertEquals(View.INVISIBLE, clear.getVisibility());
	}

	@Test
	public void callKeyDialsTheTypedNumberAndKeepsItForTheCallerScreen() {
		PhotoDialerActivity keypad = start();
		click(keypad, R.id.img_call);
		// With nothing typed, only the toast appears and no call intent is started.
		assertEquals("Please enter number first !", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(keypad).getNextStartedActivity());

		click(keypad, R.id.img_5, R.id.img_5, R.id.img_1, R.id.img_call);
		Intent call = shadowOf(keypad).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:551", call.getDataString());
		// The dialed number is also saved for the caller screen.
		assertEquals("551", AppPrefs.getCallerNumber(app));

		keypad.findViewById(R.id.img_clear_dialer_number).performLongClick();
		click(keypad, R.id.img_star, R.id.img_1, R.id.img_hash, R.id.img_call);
		// "#" appears as %23 in the tel: URI because a bare # would begin a fragment.
		assertEquals("tel:*1%23", shadowOf(keypad).getNextStartedActivity().getDataString());

		// Once unresolvable intents throw, the call with the typed "*1#" still in place takes the
		// error path.
		shadowOf(app).checkActivities(true);
		click(keypad, R.id.img_call);
		assertEquals("Somthing wrong", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addContactOpensTheNewContactScreenWithTheTypedNumber() {
		PhotoDialerActivity keypad = start();
		click(keypad, R.id.img_7, R.id.img_0, R.id.img_addnew_contact);
		Intent next = shadowOf(keypad).getNextStartedActivity();
		assertEquals(BitmapCapture.class.getName(), next.getComponent().getClassName());
		// Building the new-contact screen from the recorded intent checks that the typed number is
		// passed through it.
		BitmapCapture newContact = Robolectric.buildActivity(BitmapCapture.class, next).setup().get();
		assertEquals("70", ((TextView) newContact.findViewById(R.id.edt_save_number)).getText().toString());
	}

	@Test
	public void startAsksForThePermissionsAndADenialOffersTheSettingsPage() {
		PhotoDialerActivity keypad = start();
		assertTrue(Arrays.asList(shadowOf(keypad).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS,
				Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)));

		// A denial for request code 1 is expected to show the settings prompt dialog.
		keypad.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE},
				new int[] {PackageManager.PERMISSION_DENIED});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// "Later" only dismisses the dialog.
		dialog.findViewById(R.id.btn_later).performClick();
		assertFalse(dialog.isShowing());

		keypad.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE},
				new int[] {PackageManager.PERMISSION_DENIED});
		// The other button opens this app's details page in system settings.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_letdothis).performClick();
		Intent settings = shadowOf(keypad).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + app.getPackageName(), settings.getDataString());
	}

	@Test
	public void autostartPromptShowsOnTheNamedMakersUntilItsCheckboxIsTicked() {
		String maker = Build.MANUFACTURER;
		try {
			// MANUFACTURER is static final, so it is changed by reflection; the finally block
			// restores it for other tests.
			ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
			start();
			AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(prompt.isShowing());
			((CheckBox) prompt.findViewById(R.id.checkbox)).setChecked(true);
			assertTrue(app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("AutoStart", false));
			prompt.dismiss();

			// With AutoStart stored, a new start shows no prompt; the latest dialog is not
			// showing.
			start();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());

			// A manufacturer outside the list gets no prompt even after AutoStart is cleared.
			ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Google");
			app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("AutoStart", false).commit();
			start();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
		}
	}

	@Test
	public void tabBarOpensEachOtherTabAndFinishesTheKeypad() {
		PhotoDialerActivity keypad = start();
		// The keypad tab starts selected, and tapping it again neither starts a screen nor
		// finishes the keypad.
		assertTrue(keypad.findViewById(R.id.img_keypad).isSelected());
		click(keypad, R.id.img_keypad);
		assertNull(shadowOf(keypad).getNextStartedActivity());
		assertFalse(keypad.isFinishing());

		// Tabs and their expected screens are paired by index.
		int[] tabs = {R.id.img_favorite, R.id.img_recent, R.id.img_contact, R.id.img_voice_mail};
		Class<?>[] screens = {FavoritesActivity.class, MainRecentsActivity.class, ContactsActivity.class, DialerHomeActivity.class};
		for (int i = 0; i < tabs.length; i++) {
			click(keypad, tabs[i]);
			assertEquals(screens[i].getName(), shadowOf(keypad).getNextStartedActivity().getComponent().getClassName());
		}
		// Opening another tab also finishes the keypad.
		assertTrue(keypad.isFinishing());
	}

	@Test
	public void backOpensTheExitScreenAndFinishesTheKeypad() {
		PhotoDialerActivity keypad = start();
		keypad.onBackPressed();
		// Back starts ExitActivity instead of only closing, and finishes the keypad.
		assertEquals(ExitActivity.class.getName(), shadowOf(keypad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(keypad.isFinishing());
	}
}
