/*
 * Exercises the promotion screens against an HTTP server that each test starts on a free loopback
 * port. The server serves a seven-entry JSON feed at /feed and the same cyan PNG for every other
 * path. Each test points all four AppConfig feed keys at that server with feedAt, then builds a
 * screen and checks which apps it lists and which store link a tap opens. showsServedIcon waits
 * for Picasso to show the cyan icon. tearDown stops the server and puts back the keys saved when
 * the test instance was created.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.ads.exit.AppConfig;
import com.ads.exit.ExitActivity;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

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
import org.robolectric.util.ReflectionHelpers;

/**
 * The promotion screens against a loopback stand-in feed: seven apps, the first of them this app's
 * own entry, each with a cyan icon.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionTest {

	/**
	 * The first feed entry uses this link; the exit grid lists 6 of the 7 entries and the strip
	 * skips this one.
	 */
	private static final String OWN = "market://details?id=com.weldavia.photo.dialer.free";
	/**
	 * Captured per instance before feedAt overwrites the keys, so tearDown can restore them.
	 */
	private final String[] keys = {AppConfig.primaryKey, AppConfig.secondaryKey, AppConfig.tertiaryKey, AppConfig.quaternaryKey};
	private HttpServer server;
	private String base;

	@Before
	public void setUp() throws Exception {
		// DialerHomeActivity's strip rewrites these shared values; each test starts from the app's own.
		AppConfig.marketUrlPrefix = "market://details?id=";
		AppConfig.pendingUrl = "";
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Picasso keeps one instance whose loader thread Robolectric ends after each test.
		ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
		// Lists this package as a notification listener; as SettingsTest shows, DialerHomeActivity
		// otherwise starts the notification listener settings, which would sit in the
		// started-activity queue.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
				RuntimeEnvironment.getApplication().getPackageName());
		// The odd 7 by 5 size still has a centre pixel, (3, 2); cyan tells the served icon apart
		// from any placeholder.
		Bitmap icon = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
		icon.eraseColor(Color.CYAN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		icon.compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		StringBuilder feed = new StringBuilder("{\"Applications\":[");
		for (int i = 0; i < 7; i++) {
			// Entry 0 is this app; entries 1 to 6 link to app.1 to app.6, with icons /icon0.png to
			// /icon6.png, all served the same PNG.
			feed.append(i == 0 ? "" : ",").append("{\"ap_link\":\"").append(i == 0 ? OWN : "market://details?id=app." + i)
					.append("\",\"ap_icon\":\"").append(base).append("/icon").append(i).append(".png\"}");
		}
		byte[] json = feed.append("]}").toString().getBytes(StandardCharsets.UTF_8);
		server.createContext("/", exchange -> {
			// Any path other than /feed, including every icon path, gets the PNG.
			byte[] body = exchange.getRequestURI().getPath().equals("/feed") ? json : png.toByteArray();
			// The length is sent before the body is written, and close ends the exchange.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
		AppConfig.primaryKey = keys[0];
		AppConfig.secondaryKey = keys[1];
		AppConfig.tertiaryKey = keys[2];
		AppConfig.quaternaryKey = keys[3];
		ShadowPausedAsyncTask.reset();
	}

	private void feedAt(String feed) {
		AppConfig.primaryKey = feed;
		AppConfig.secondaryKey = feed;
		AppConfig.tertiaryKey = feed;
		AppConfig.quaternaryKey = feed;
	}

	/** Waits for Picasso to put the served icon into the view. */
	private static boolean showsServedIcon(ImageView view) throws InterruptedException {
		// Up to 250 rounds of 50 ms of looper time plus 20 ms of real sleep, about 5 s of wall
		// time, since Picasso loads on its own thread in real time.
		for (int i = 0; i < 250; i++) {
			// Picasso batches its results with a delay, on the clock that Robolectric advances.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (view.getDrawable() instanceof BitmapDrawable) {
				Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
				// Only a cyan centre counts, so a placeholder or error drawable keeps the loop
				// waiting.
				if (shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.CYAN) {
					return true;
				}
			}
			Thread.sleep(20);
		}
		return false;
	}

	private static String link(Activity screen) {
		// Returns the data of the next started activity; throws if nothing was started.
		return shadowOf(screen).getNextStartedActivity().getDataString();
	}

	/**
	 * Empties the started-activity queue so the next link call reads the intent a tap started, not
	 * one from startup.
	 */
	private static void drain(Activity screen) {
		while (shadowOf(screen).getNextStartedActivity() != null) {
		}
	}

	@Test
	public void exitScreenListsTheOtherAppsAndItsButtonsWork() throws Exception {
		feedAt(base + "/feed");
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		GridView grid = exit.findViewById(R.id.grid);
		// Six items: the seven feed entries minus this app's own, so position 0 is app.1.
		assertEquals(6, grid.getAdapter().getCount());
		View first = grid.getAdapter().getView(0, null, grid);
		assertTrue(showsServedIcon(first.findViewById(R.id.appicon)));
		first.performClick();
		assertEquals("market://details?id=app.1", link(exit));

		// btn_NO starts the keypad and finishes the exit screen; btn_close, tried on a fresh
		// instance, only finishes.
		exit.findViewById(R.id.btn_NO).performClick();
		Intent keypad = shadowOf(exit).getNextStartedActivity();
		assertEquals(PhotoDialerActivity.class.getName(), keypad.getComponent().getClassName());
		assertTrue(exit.isFinishing());
		ExitActivity other = Robolectric.buildActivity(ExitActivity.class).setup().get();
		other.findViewById(R.id.btn_close).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void adsByGridsListTheFeedAndOpenTheTappedApp() throws Exception {
		feedAt(base + "/feed");
		DialerHomeActivity settings = Robolectric.buildActivity(DialerHomeActivity.class).setup().get();
		drain(settings);
		settings.findViewById(R.id.txt_ads_by).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = settings.adGrid;
		// This grid keeps all seven entries, own one included, so position 1 is app.1.
		assertEquals(7, grid.getAdapter().getCount());
		View second = grid.getAdapter().getView(1, null, grid);
		assertTrue(showsServedIcon(second.findViewById(R.id.appicon)));
		second.performClick();
		assertEquals("market://details?id=app.1", link(settings));

		// AppConfigKeys exposes its grid and dialog directly; position 2 maps to app.2.
		AppConfigKeys wallpaper = Robolectric.buildActivity(AppConfigKeys.class).setup().get();
		wallpaper.findViewById(R.id.btn_fullscreen_ads).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, wallpaper.gridView.getAdapter().getCount());
		wallpaper.gridView.getAdapter().getView(2, null, wallpaper.gridView).performClick();
		assertEquals("market://details?id=app.2", link(wallpaper));
		wallpaper.fullscreenDialog.findViewById(R.id.btn_close).performClick();
		assertFalse(wallpaper.fullscreenDialog.isShowing());
	}

	@Test
	public void fullScreenPromotionShowsTheFirstAppAndATapOpensIt() throws Exception {
		feedAt(base + "/feed");
		Class<?>[] screens = {DialerHomeActivity.class, AppConfigValues.class, PhotoFrameActivity.class, PhotoFrameActivity2.class};
		for (Class<?> type : screens) {
			Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
			drain(screen);
			screen.findViewById(R.id.btn_fullscreen_ads).performClick();
			// Several dialogs may have been shown; this keeps those holding img_fullscreen and
			// takes the last one, and get throws if there is none.
			Dialog promotion = ShadowDialog.getShownDialogs().stream()
					.filter(d -> d.findViewById(R.id.img_fullscreen) != null).reduce((a, b) -> b).get();
			ImageView picture = promotion.findViewById(R.id.img_fullscreen);
			assertTrue(type.getSimpleName(), showsServedIcon(picture));
			picture.performClick();
			// The full-screen promotion shows app.1, the first entry other than this app, and a
			// tap both opens it and dismisses the dialog.
			assertEquals(type.getSimpleName(), "market://details?id=app.1", link(screen));
			assertFalse(type.getSimpleName(), promotion.isShowing());
		}
	}

	@Test
	public void settingsStripShowsFiveIconsEachOpeningItsLink() throws Exception {
		feedAt(base + "/feed");
		DialerHomeActivity settings = Robolectric.buildActivity(DialerHomeActivity.class).setup().get();
		drain(settings);
		int[] slots = {R.id.img_ads1, R.id.img_ads2, R.id.img_ads3, R.id.img_ads4, R.id.img_ads5};
		// Slot 1 would show this app's own entry, so it shows the sixth app instead.
		String[] links = {"app.5", "app.1", "app.2", "app.3", "app.4"};
		// The other slots follow feed order, app.1 to app.4.
		for (int i = 0; i < slots.length; i++) {
			ImageView slot = settings.findViewById(slots[i]);
			assertTrue(showsServedIcon(slot));
			slot.performClick();
			assertEquals("market://details?id=" + links[i], link(settings));
		}
	}

	@Test
	public void withoutTheFeedEachScreenStaysUsable() {
		// No feedAt here, so the keys keep their saved values rather than the local server's feed.
		Class<?>[] screens = {DialerHomeActivity.class, AppConfigValues.class, PhotoFrameActivity.class, PhotoFrameActivity2.class, AppConfigKeys.class};
		for (Class<?> type : screens) {
			Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
			screen.findViewById(R.id.btn_fullscreen_ads).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// Each dialog left showing must be cancelable, so no screen is stuck behind a
				// promotion.
				assertTrue(type.getSimpleName(), !dialog.isShowing() || shadowOf(dialog).isCancelable());
			}
		}
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		// With no feed entries the exit grid is empty and the screen does not close itself.
		assertEquals(0, ((GridView) exit.findViewById(R.id.grid)).getAdapter().getCount());
		assertFalse(exit.isFinishing());
	}
}
