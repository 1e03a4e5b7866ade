/*
 * Checks the photo editors: picking a picture for a slot, saving it through the crop dialog,
 * masking stored photos with the chosen shape, and how they then appear on the keypad. All tests
 * read the app's "MyPref" preferences to see what the editors stored. Each test runs with no
 * active network. AsyncTask work runs inline on the calling thread, so a click's background work
 * has finished before the next assertion. A photo is saved in the editor, and then a new keypad
 * activity is built to confirm it reads the same stored value.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Slot photos are kept here as Base64 strings under keys such as "1", "5", "1111" and "2222";
	 * "maskview" holds the chosen shape index and "MYSETEFFECTS" the pressed effect.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

	@Before
	public void setUp() {
		// Clears the active network info, so screens see no connection.
		SettingsTest.offline();
		// Running AsyncTask bodies with Runnable::run makes them complete synchronously;
		// tearDown's reset restores the default executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
	}

	/** Picks a picture for the slot and saves it through the editor's crop dialog. */
	static void pickAndSave(Activity editor, int slot) throws Exception {
		// The click is expected to start a picker for result; if it starts none,
		// getNextStartedActivityForResult returns null and reading intent throws.
		editor.findViewById(slot).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		Uri picture = Uri.fromFile(new File(editor.getCacheDir(), "picked.png"));
		// The file must exist before receiveResult hands its URI back as the picker's result data.
		ContactInfoActivityTest.writePicture(editor, picture, 80, 80);
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		// Idling lets the crop dialog appear so getLatestDialog finds it.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.crop_img_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the middle pixel, for example (20, 20) of a 40 by 40 bitmap; getCurrent unwraps a
	 * state-dependent drawable, and the cast throws if the current drawable is not a
	 * BitmapDrawable.
	 */
	static int centre(Drawable drawable) {
		Bitmap bitmap = ((BitmapDrawable) drawable.getCurrent()).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void aPhotoSavedForAKeyShowsMaskedInTheEditorAndOnTheKeypad() throws Exception {
		PhotoFrameActivity2 editor = Robolectric.buildActivity(PhotoFrameActivity2.class).setup().visible().get();
		pickAndSave(editor, R.id.img5);
		// Slot img5 stores its photo under key "5".
		assertNotNull(PhotoDialerActivity.decodeBase64(prefs.getString("5", "img1")));
		ImageView slot = editor.findViewById(R.id.img5);
		// The editor shows magenta at the centre and a fully transparent corner, so the shape mask
		// has cut the corner away.
		assertEquals(Color.MAGENTA, centre(slot.getDrawable()));
		assertEquals(0, Color.alpha(((BitmapDrawable) slot.getDrawable()).getBitmap().getPixel(0, 0)));

		// A keypad built after saving reads the stored photo; its key img_5 is expected to be
		// opaque at the centre, with some red and no green.
		PhotoDialerActivity keypad = Robolectric.buildActivity(PhotoDialerActivity.class).setup().get();
		int key = centre(((ImageView) keypad.findViewById(R.id.img_5)).getDrawable());
		assertEquals(Color.alpha(key), 255);
		assertNotEquals(0, Color.red(key));
		assertEquals(0, Color.green(key));
	}

	@Test
	public void eachShapeStoresTheChoiceAndThePressedEffectAndRemasksTheKeys() {
		// A 40 by 40 red photo stored under "1" gives key img1 something for each shape to remask.
		Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		prefs.edit().putString("1", PhotoDialerActivity.encodeBitmap(red)).commit();
		PhotoFrameActivity2 editor = Robolectric.buildActivity(PhotoFrameActivity2.class).setup().get();
		int[] shapes = {R.id.imgShape1, R.id.imgShape2, R.id.imgShape3, R.id.imgShape4, R.id.imgShape5,
				R.id.imgShape6, R.id.imgShape7, R.id.imgShape8};
		String lastEffect = null;
		// Shape i must store i as "maskview"; each click must also change "MYSETEFFECTS", and
		// since the first value is compared with null, the first click must store a non-null
		// effect.
		for (int i = 0; i < shapes.length; i++) {
			editor.findViewById(shapes[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(i, prefs.getInt("maskview", -1));
			assertEquals("Set Theme Successfully !!", ShadowToast.getTextOfLatestToast());
			String effect = prefs.getString("MYSETEFFECTS", null);
			assertNotEquals(lastEffect, effect);
			lastEffect = effect;
			// (0.2, 0.2) lies inside the circle (shape 1) and outside the diamond (shape 4).
			Bitmap key = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img1)).getDrawable().getCurrent()).getBitmap();
			// One fifth of each side, for a 40-pixel bitmap the point (8, 8).
			int alpha = Color.alpha(key.getPixel(key.getWidth() / 5, key.getHeight() / 5));
			// Only the circle (index 0) and the diamond (index 3) have a known expected alpha at
			// that point; the other shapes are not checked there.
			if (i == 0) {
				assertEquals(255, alpha);
			} else if (i == 3) {
				assertEquals(0, alpha);
			}
		}
		// After the last shape the theme dialog must no longer be showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void answerAndEndPhotosAreStoredTintedAndMaskedAndTheCallKeyShowsTheAnswerPhoto() throws Exception {
		// PhotoFrameActivity keeps the answer photo under "1111" and the end photo under "2222".
		PhotoFrameActivity editor = Robolectric.buildActivity(PhotoFrameActivity.class).setup().visible().get();
		pickAndSave(editor, R.id.img_call_rx);
		assertEquals("Set Answer Call Photo Successfully !!", ShadowToast.getTextOfLatestToast());
		Bitmap answer = PhotoDialerActivity.decodeBase64(prefs.getString("1111", "img1"));
		// The stored answer photo is tinted: its centre is neither plain magenta nor without red.
		int tinted = answer.getPixel(answer.getWidth() / 2, answer.getHeight() / 2);
		assertNotEquals(Color.MAGENTA, tinted);
		assertNotEquals(0, Color.red(tinted));
		ImageView shown = editor.findViewById(R.id.img_call_rx);
		assertEquals(0, Color.alpha(((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0)));

		pickAndSave(editor, R.id.img_callend);
		assertEquals("Set End Call Photo Successfully !!", ShadowToast.getTextOfLatestToast());
		assertNotNull(PhotoDialerActivity.decodeBase64(prefs.getString("2222", "img1")));

		PhotoDialerActivity keypad = Robolectric.buildActivity(PhotoDialerActivity.class).setup().get();
		// The keypad's call key shows the same centre colour as the stored answer photo.
		assertEquals(tinted, centre(((ImageView) keypad.findViewById(R.id.img_call)).getDrawable()));
	}
}
