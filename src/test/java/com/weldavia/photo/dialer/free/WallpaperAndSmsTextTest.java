/*
 * Drives the dialer's settings screens and checks their effect on stored preferences and on the
 * keypad. The tests cover choosing a preset wallpaper, toggling the system wallpaper, picking,
 * rotating and saving a gallery photo through the crop dialog, and saving the default SMS reply.
 * The wallpaper checks build a fresh keypad and read its centre background pixel, so they test
 * what the keypad draws, not only the stored flags. Native graphics mode keeps real pixel values
 * in the bitmaps.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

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
public class WallpaperAndSmsTextTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		SettingsTest.offline();
	}

	/**
	 * Builds a new keypad activity on each call, so it reflects the current preferences. It then
	 * samples the middle pixel of the bitmap behind R.id.rel_bg, and the cast requires that
	 * background to be a BitmapDrawable.
	 */
	private static int keypadBackgroundCentre() {
		PhotoDialerActivity keypad = Robolectric.buildActivity(PhotoDialerActivity.class).setup().get();
		Bitmap background = ((BitmapDrawable) keypad.findViewById(R.id.rel_bg).getBackground()).getBitmap();
		return background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
	}

	@Test
	public void aPresetBecomesTheKeypadBackgroundAndTheSystemSwitchToggles() {
		// The photo flag is switched on first so the test can show that choosing a preset clears
		// it.
		AppPrefs.setSelectPhotoEnabled(app, true);
		AppConfigKeys screen = Robolectric.buildActivity(AppConfigKeys.class).setup().get();
		screen.findViewById(R.id.img_wallpaper5).performClick();
		assertEquals(R.drawable.bg5, AppPrefs.getWallpaperPosition(app));
		assertFalse(AppPrefs.getSelectPhotoEnabled(app));
		assertEquals(Color.rgb(0, 121, 107), keypadBackgroundCentre());

		ImageView system = screen.findViewById(R.id.img_Wallpaper_onoff);
		// The photo flag is set again so the switch's first click can be seen clearing it while
		// enabling the system wallpaper. The second click turns the system wallpaper off.
		AppPrefs.setSelectPhotoEnabled(app, true);
		system.performClick();
		assertTrue(AppPrefs.getWallpaperEnabled(app));
		assertFalse(AppPrefs.getSelectPhotoEnabled(app));
		system.performClick();
		assertFalse(AppPrefs.getWallpaperEnabled(app));
	}

	@Test
	public void aFramedGalleryPhotoBecomesTheKeypadBackground() throws Exception {
		AppConfigKeys screen = Robolectric.buildActivity(AppConfigKeys.class).setup().visible().get();
		screen.findViewById(R.id.lin_wallapaper_Galley).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picture = Uri.fromFile(new File(screen.getCacheDir(), "picked.png"));
		ContactInfoActivityTest.writePicture(screen, picture, 80, 60);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		// Running the main looper lets the picked result be handled, so the crop dialog is showing
		// before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();

		Dialog crop = ShadowDialog.getLatestDialog();
		crop.findViewById(R.id.crop_img_rotate).performClick();
		// The picture was written with sides 80 and 60, and after one rotate click the working
		// bitmap is 60 wide, so the two sides have swapped.
		assertEquals(60, AdsApplication.currentBitmap.getWidth());
		crop.findViewById(R.id.crop_img_save).performClick();
		assertFalse(crop.isShowing());
		assertTrue(AppPrefs.getSelectPhotoEnabled(app));
		// Saving must write a non-empty Phone_BG.png under the app's DCIM folder and also make the
		// keypad draw the photo.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name) + "/Phone_BG.png").length() > 0);
		assertEquals(Color.MAGENTA, keypadBackgroundCentre());
	}

	@Test
	public void theDefaultReplyIsSavedAndAnEmptyOneRefused() {
		AppConfigValues screen = Robolectric.buildActivity(AppConfigValues.class).setup().get();
		EditText text = screen.findViewById(R.id.edt_get_sms);
		// An empty reply brings up a warning toast and leaves the stored text at its default
		// value.
		text.setText("");
		screen.findViewById(R.id.btn_setsms).performClick();
		assertEquals("Please enter text first !!", ShadowToast.getTextOfLatestToast());
		assertEquals("I am busy now. will call you later...", AppPrefs.getDefaultSmsText(app));

		text.setText("In a meeting");
		screen.findViewById(R.id.btn_setsms).performClick();
		assertEquals("Set default message successfully !!", ShadowToast.getTextOfLatestToast());
		assertEquals("In a meeting", AppPrefs.getDefaultSmsText(app));
	}
}
