/*
 * Binds the five tab icons at the bottom of a screen, marks the current tab as selected, and on a
 * tap replaces this screen with the tapped tab's activity. selectTab stores the current tab number
 * in selectedTab, and openTab reads it, so selectTab must run after a layout holding these view
 * ids is set. Otherwise findViewById returns null, the exception is swallowed, and no tab
 * responds. The permission helpers ask for a missing runtime permission as a side effect of
 * checking it.
 */
package com.weldavia.photo.dialer.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

/**
 * Base of the tab screens: the tab bar at the bottom (1 Favorites, 2 Recents, 3 Contacts,
 * 4 Keypad, 5 Settings) and the permission checks they share.
 */
public class MainTabActivity extends Activity implements View.OnClickListener {

	/**
	 * This stays 0 until selectTab runs, and in that state a tap on any tab opens that tab's
	 * screen.
	 */
	private int selectedTab;

	private ImageView favoriteTab;
	private ImageView recentTab;
	private ImageView contactTab;
	private ImageView keypadTab;
	private ImageView settingsTab;

	public void selectTab(int tabID) {
		try {
			selectedTab = tabID;

			favoriteTab = (ImageView) findViewById(R.id.img_favorite);
			recentTab = (ImageView) findViewById(R.id.img_recent);
			contactTab = (ImageView) findViewById(R.id.img_contact);
			keypadTab = (ImageView) findViewById(R.id.img_keypad);
			settingsTab = (ImageView) findViewById(R.id.img_voice_mail);

			favoriteTab.setOnClickListener(this);
			recentTab.setOnClickListener(this);
			contactTab.setOnClickListener(this);
			keypadTab.setOnClickListener(this);
			settingsTab.setOnClickListener(this);

			// A tabID outside 1 to 5 highlights no icon but is still stored, so every tab tap then
			// opens its screen.
			switch (tabID) {
			case 1:
				favoriteTab.setSelected(true);
				break;
			case 2:
				recentTab.setSelected(true);
				break;
			case 3:
				contactTab.setSelected(true);
				break;
			case 4:
				keypadTab.setSelected(true);
				break;
			case 5:
				settingsTab.setSelected(true);
				break;
			}
		} catch (Exception ignored) {}
	}

	public void onClick(View v) {
		if (v == favoriteTab) {
			openTab(1, FavoritesActivity.class);
		} else if (v == recentTab) {
			openTab(2, MainRecentsActivity.class);
		} else if (v == contactTab) {
			openTab(3, ContactsActivity.class);
		} else if (v == keypadTab) {
			openTab(4, PhotoDialerActivity.class);
		} else if (v == settingsTab) {
			openTab(5, DialerHomeActivity.class);
		}
	}

	private void openTab(int tab, Class<? extends Activity> screen) {
		// On Recents (2), tapping Keypad starts PhotoDialerActivity, and finish() keeps tab
		// screens from stacking up. Tapping Recents there does nothing.
		if (selectedTab != tab) {
			startActivity(new Intent(this, screen));
			finish();
		}
	}

	@SuppressLint("NewApi")
	public boolean hasPhoneStatePermission() {
		return hasPermission(Manifest.permission.READ_PHONE_STATE);
	}

	@SuppressLint("NewApi")
	public boolean hasContactsPermission() {
		return hasPermission(Manifest.permission.READ_CONTACTS);
	}

	@SuppressLint("NewApi")
	public boolean hasSmsPermission() {
		return hasPermission(Manifest.permission.READ_SMS);
	}

	/**
	 * Below API 23 permissions are granted at install time. Otherwise a missing permission is
	 * requested and false returned.
	 */
	@SuppressLint("NewApi")
	private boolean hasPermission(String permission) {
		// False comes back while the system dialog is still open, so the caller must check again
		// later to see a grant.
		if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] {permission}, 1);
			return false;
		}
		return true;
	}
}
