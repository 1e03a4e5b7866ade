/*
 * Tests DialerHomeActivity's settings screen: the caller-screen switches and overlay permission,
 * the four editor buttons and storage permission, the rate and more-apps links online and offline,
 * and the notification-access prompt. setUp marks this app's notification listener as enabled, so
 * the screen starts without prompting unless a test clears it. offline clears the active network
 * and is also used by PhotoEditorsTest. started reports the next started activity as a class name,
 * or as an action when the intent names no component.
 */
package com.weldavia.photo.dialer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.dalvodex.screen.full.Service_class;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Two colon-separated components with this app's listener second; with this value the
		// screen is expected to start nothing.
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
				"x/y:" + app.getPackageName() + "/com.dalvodex.screen.full.MyNotificationService");
	}

	static void offline() {
		Application app = RuntimeEnvironment.getApplication();
		// A null active network means ConnectivityManager reports no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static DialerHomeActivity start() {
		DialerHomeActivity screen = Robolectric.buildActivity(DialerHomeActivity.class).setup().get();
		return screen;
	}

	private static boolean shows(ImageView view, int drawable) {
		// Drawable instances differ per load, so the shared ConstantState tells which resource is
		// shown.
		return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
	}

	private static String started(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		// Null when nothing was started; an explicit intent gives its class name, otherwise the
		// action, such as a settings screen's.
		return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
	}

	@Test
	public void callerScreenSwitchesAskForTheOverlayThenStoreTheSettingAndStartTheService() {
		offline();
		// Without overlay permission the switch asks for it and stores nothing until a result
		// arrives with the permission granted.
		ShadowSettings.setCanDrawOverlays(false);
		DialerHomeActivity screen = start();
		ImageView incoming = screen.findViewById(R.id.img_incoming_caller_screen);
		assertTrue(shows(incoming, R.drawable.btn_off));

		incoming.performClick();
		Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
		assertFalse(AppPrefs.getIncomingCallerScreen(app));
		ShadowSettings.setCanDrawOverlays(true);
		// The result with the permission now granted turns the setting on, switches the image and
		// starts Service_class.
		shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
		assertTrue(AppPrefs.getIncomingCallerScreen(app));
		assertTrue(shows(incoming, R.drawable.btn_on));
		assertEquals(Service_class.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		incoming.performClick();
		assertFalse(AppPrefs.getIncomingCallerScreen(app));
		assertTrue(shows(incoming, R.drawable.btn_off));

		ImageView outgoing = screen.findViewById(R.id.img_Outgoing_caller_screen);
		// Overlay permission is already granted, so this switch turns on directly.
		outgoing.performClick();
		assertTrue(AppPrefs.getOutgoingCallerScreen(app));
		assertTrue(shows(outgoing, R.drawable.btn_on));
	}

	@Test
	public void theFourButtonsOpenTheirScreensAndTheEditorsAskForStorageFirst() {
		offline();
		DialerHomeActivity screen = start();
		// Discards whatever the screen started during setup.
		shadowOf(screen).getNextStartedActivity();
		screen.findViewById(R.id.btn_set_photo).performClick();
		// Without storage permission the button requests it instead of opening the editor.
		assertNotEquals(PhotoFrameActivity2.class.getName(), started(screen));
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		screen.findViewById(R.id.btn_set_photo).performClick();
		assertEquals(PhotoFrameActivity2.class.getName(), started(screen));
		screen.findViewById(R.id.btn_set_theme).performClick();
		assertEquals(PhotoFrameActivity.class.getName(), started(screen));
		screen.findViewById(R.id.btn_set_sms).performClick();
		assertEquals(AppConfigValues.class.getName(), started(screen));
		screen.findViewById(R.id.btn_set_wallpaper).performClick();
		assertEquals(AppConfigKeys.class.getName(), started(screen));
	}

	@Test
	public void rateAndMoreAppsOpenTheStoreOnlineAndToastOffline() {
		DialerHomeActivity screen = start();
		screen.findViewById(R.id.txt_rateus).performClick();
		// Online by default here, so rate opens this package's store page and more apps opens
		// AdsApplication.storeSearchUrl.
		assertEquals("market://details?id=" + app.getPackageName(), shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(R.id.txt_moreapp).performClick();
		assertEquals(AdsApplication.storeSearchUrl, shadowOf(screen).getNextStartedActivity().getDataString());

		offline();
		screen.findViewById(R.id.txt_rateus).performClick();
		assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
		// Offline, rate only toasts and starts nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void notificationAccessIsAskedForUntilTheListenerIsEnabled() {
		offline();
		assertNull(started(start()));
		// With the listener setting cleared, a new screen opens the notification listener
		// settings.
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", null);
		assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started(start()));
	}
}
