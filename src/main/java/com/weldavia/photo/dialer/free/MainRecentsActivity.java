/*
 * Shows the recent-calls tab of the dialer. onCreate marks tab 2 in the bottom bar, binds the list
 * and buttons, attaches the clear, edit, missed and all listeners, and starts CallLogLoadTask;
 * onRestart starts that task again. The call lists are public static fields that other classes can
 * reach, and refreshList turns recentCalls into a new CallLogAdapter. The bottom-bar icons replace
 * this activity with the chosen tab's activity. decryptString is a static helper that
 * ParseAppsTask also uses to turn AppConfig.tertiaryKey into the string it passes to
 * JsonParser.fetchJson.
 */
package com.weldavia.photo.dialer.free;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.Contacts;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class MainRecentsActivity extends MainTabActivity implements
		View.OnClickListener {

	private ImageView favoriteIcon3;
	private ImageView recentIcon3;
	private ImageView contactIcon3;
	private ImageView keypadIcon3;
	private ImageView voiceMailIcon3;
	/**
	 * Index of the tab this screen represents, compared in onClick; selectTab(2) in onCreate
	 * overwrites the initial 1, so the favorites guard then lets that tab open.
	 */
	private int selectedTab2 = 1;
	TextView editButton;
	TextView clearButton;
	ListView callList;
	/**
	 * Raw, process-wide lists: every instance of this activity and any other class share the same
	 * objects, and refreshList shows whatever recentCalls holds at the moment it runs.
	 */
	public static ArrayList recentCalls;	
	public static ArrayList missedCalls;
	public static ArrayList incomingCalls;
	public static ArrayList outgoingCalls;
	public static ArrayList allCalls;
	LinearLayout contentLayout;
	public static String defaultLabel = "h";
	Button missedButton;
	Button allButton;
	Boolean editMode = false;
	Boolean loadingFlag = false;	
	// Call log list view scroll position
	int selectedIndex = 0;
	int listPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
		setContentView(R.layout.recents);

		AdsApplication.collectGarbage();
		try {
			// selectTab calls findViewById, so it must run after setContentView; it also makes
			// this activity the click listener for all five tab icons.
			selectTab(2);
			// If a view is missing, initViews swallows the error and the field stays null; the
			// next setOnClickListener then throws into the catch below, and the listeners after it
			// and the call-log load are skipped.
			initViews();
			clearButton.setOnClickListener(new ClearCallLogPopupListener(this));
			editButton.setOnClickListener(new EditToggleListener(this));
			missedButton.setOnClickListener(new MissedFilterListener(this));
			allButton.setOnClickListener(new AllFilterListener(this));
			new CallLogLoadTask(this).execute(new Void[0]);

		}
		catch (Exception e) {

		}
	}

	
	private void initViews() {
		try {
			callList = (ListView) findViewById(R.id.list);
			missedButton = (Button) findViewById(R.id.btnmissed);
			allButton = (Button) findViewById(R.id.btnall);
			editButton = (TextView) findViewById(R.id.txt_edit);
			clearButton = (TextView) findViewById(R.id.txt_Clear);
			clearButton.setVisibility(View.GONE);
			AdsApplication.setAppFont(getApplicationContext(), clearButton);
			AdsApplication.setAppFont(getApplicationContext(), editButton);

		}
		catch (Exception e) {
		}
	}
	
	/**
	 * The adapter is rebuilt from recentCalls, so an empty list shows no rows. A null list throws,
	 * and the exception is swallowed.
	 */
	public void refreshList() {
		try {

			// A new adapter is built on every call instead of notifying the old one, which resets
			// the scroll position; callers that want to keep it call setSelection afterward, as
			// deleteCallsByNumber does.
			CallLogAdapter callLogAdapter = new CallLogAdapter(
					this, MainRecentsActivity.recentCalls,
					this);
			callList.setAdapter(callLogAdapter);
			callList.invalidate();

		}
		catch (Exception e) {
		}

	}
	/**
	 * Deletes every call log entry whose number is this number as the log stores it. For example,
	 * "555" matches only "555", not "5-0-5-5". An empty number matches only entries with no number.
	 */
	public void deleteCallsByNumber(String phoneNumber) {
		try {
			// Match the whole number, with nothing in between its digits
			String digits = phoneNumber;

			// The number is bound as a selection argument, not pasted into the SQL, but LIKE still
			// treats a '%' or '_' inside it as a wildcard.
			String deleteQuery = "number LIKE ?";
			getContentResolver().delete(
					CallLog.Calls.CONTENT_URI,
					deleteQuery, new String[] { digits });

			refreshList();
			Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_LONG).show();
			// Restores selectedIndex after refreshList's new adapter has reset the scroll
			// position.
			callList.setSelection(selectedIndex);

		}
		catch (Exception e) {

		}

	}
	
	protected void slideUp() {
		try {
			Animation slideUpAnimation = AnimationUtils.loadAnimation(
					MainRecentsActivity.this, R.anim.up);
			contentLayout.startAnimation(slideUpAnimation);

		}
		catch (Exception e) {

		}

	}
	
	// Decrypts a Base64 DES-encrypted string; returns the input unchanged on failure
	public static String decryptString(String enstring) {
		try {

			String string = null;

			SecretKeyFactory keyFactory = null;
			DESKeySpec myKeySpec = null;
			SecretKey mySecretKey = null;
			final String myEncryptionKey = CipherKeys.desKey;
			String mEncVar = myEncryptionKey;

			// DESKeySpec reads the first 8 bytes of the key's UTF-8 form and throws
			// InvalidKeyException if there are fewer.
			myKeySpec = new DESKeySpec(mEncVar.getBytes("UTF8"));

			keyFactory = SecretKeyFactory.getInstance("DES");

			mySecretKey = keyFactory.generateSecret(myKeySpec);

			// Malformed Base64 raises IllegalArgumentException, which none of the catches below
			// handle, so it reaches the caller.
			byte[] _cipherText = Base64.decode(enstring, Base64.DEFAULT);

			// The plain "DES" transformation leaves mode and padding to the provider's default, so
			// the encrypting side must use the same default.
			Cipher cipher = Cipher.getInstance("DES");

			cipher.init(Cipher.DECRYPT_MODE, mySecretKey);

			_cipherText = cipher.doFinal(_cipherText);

			// Decoded with the platform default charset, which is UTF-8 on Android.
			string = new String(_cipherText);

			return string;
		}
		catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		catch (BadPaddingException e) {
			e.printStackTrace();
		}
		catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
		catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}

		// Reached only after one of the listed exceptions; the caller gets the encrypted input
		// back, and nothing in the return value marks the failure.
		return enstring;

	}
	@Override
	public void onClick(View v) {
		// Each icon except recents starts its tab's activity and finishes this one, so the back
		// stack does not grow with each tab switch; the selectedTab2 check skips this when the
		// icon's index is the current tab (1 favorites, 3 contacts, 4 keypad, 5 voice mail).
		if (v == favoriteIcon3) {
			if (selectedTab2 != 1) {

				startActivity(new Intent(this, FavoritesActivity.class));
				finish();
			}
		}
		else if (v == recentIcon3) {

		}
		else if (v == contactIcon3) {
			if (selectedTab2 != 3) {

				startActivity(new Intent(this, ContactsActivity.class));
				finish();
			}
		}
		else if (v == keypadIcon3) {
			if (selectedTab2 != 4) {

				startActivity(new Intent(this, PhotoDialerActivity.class));
				finish();
			}
		}
		else if (v == voiceMailIcon3) {
			if (selectedTab2 != 5) {

				startActivity(new Intent(this, DialerHomeActivity.class));
				finish();
			}
		}
	}

	@Override
	public void selectTab(int index) {
		try {
			// Looks the icons up and sets their listeners on every call. It only ever sets one
			// icon to selected and clears none, so a second call with another index leaves the
			// earlier icon selected as well.
			selectedTab2 = index;

			favoriteIcon3 = (ImageView) findViewById(R.id.img_favorite);
			recentIcon3 = (ImageView) findViewById(R.id.img_recent);
			contactIcon3 = (ImageView) findViewById(R.id.img_contact);
			keypadIcon3 = (ImageView) findViewById(R.id.img_keypad);
			voiceMailIcon3 = (ImageView) findViewById(R.id.img_voice_mail);

			favoriteIcon3.setOnClickListener(this);
			recentIcon3.setOnClickListener(this);
			contactIcon3.setOnClickListener(this);
			keypadIcon3.setOnClickListener(this);
			voiceMailIcon3.setOnClickListener(this);

			// An index outside 1 to 5 selects no icon, though all listeners are still set.
			switch (index) {
				case 1:
					favoriteIcon3.setSelected(true);
					break;
				case 2:
					recentIcon3.setSelected(true);
					break;
				case 3:
					contactIcon3.setSelected(true);
					break;
				case 4:
					keypadIcon3.setSelected(true);
					break;
				case 5:
					voiceMailIcon3.setSelected(true);
					break;
			}
		}
		catch (Exception e) {

		}
	}

	public String getContactName(String contactNumber) {

		// Stays null if the lookup throws before the query returns; it becomes "Unknown" when no
		// row matches, and also when the cursor is null, because that throw happens after the name
		// was set.
		String name = null;
		try {
			// The legacy Contacts URI and column are the fallback for platforms without
			// ContactsContract.
			Uri contactUri = Contacts.Phones.CONTENT_FILTER_URL;
			String[] projection = new String[] { Contacts.People.NAME }; // name

			// Prefer the newer ContactsContract lookup when it is available
			try {
				// Reflection lets this run where PhoneLookup does not exist; on success both the
				// URI and the column switch to the newer provider. The field is static, so the
				// argument passed to get is ignored.
				Class<?> c = Class
						.forName("android.provider.ContactsContract$PhoneLookup");
				contactUri = (Uri) c.getField("CONTENT_FILTER_URI").get(
						contactUri);
				projection = new String[] { "display_name" };
			}
			catch (Exception e) {

			}

			// Uri.encode escapes the number as a single path segment, so "+1 555" becomes
			// "%2B1%20555" and a '/' cannot start a new segment.
			Uri uri = Uri.withAppendedPath(contactUri,
					Uri.encode(contactNumber));
			Cursor cursor = getContentResolver().query(uri, projection, null,
					null, null);

			name = "Unknown";
			if (cursor.moveToFirst()) {
				// Only the first matching contact's name is used.
				name = cursor.getString(0);
			}

			cursor.close();
		}
		catch (Exception e) {

		}
		return name;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reads the call log again: calls may have been deleted on the missed-calls screen while
		// this activity was stopped.
		new CallLogLoadTask(this).execute();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Set after super.onBackPressed has finished the activity, so this slide-right exit
		// animation replaces the default one.
		overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
		this.finish();
	}
}
