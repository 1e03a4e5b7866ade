/*
 * Shows a full-screen call screen for an outgoing call, using the number CallReceiver stored in
 * AppPrefs. onCreate marks callInProgress and lets initViews set the background, fonts,
 * decline-button art and speaker state. It then resolves the number to a contact name, photo and
 * phone-type label before starting the duration timer. applyMaskedImage clips a picture through
 * one of eight mask bitmaps chosen by a stored index and sets the matching frame behind it. Clicks
 * toggle speakerphone or mute, open the contacts or dialer screens, or end the call through
 * reflective telephony calls and then finish.
 */
package com.dalvodex.screen.full;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavia.photo.dialer.free.ContactsActivity;
import com.weldavia.photo.dialer.free.R;
import com.weldavia.photo.dialer.free.PhotoDialerActivity;
import com.weldavia.photo.dialer.free.AppPrefs;
import com.weldavia.photo.dialer.free.AdsApplication;
import com.view.dialers.CircularImageView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;

public class OutgoingCallActivity extends Activity implements OnClickListener {
	TextView callerNameView;
	TextView callerNumberView;
	ImageView declineButton;
	CircularImageView callerPhoto;
	TextView statusView;
	Chronometer durationTimer;
	ImageView contactButton, keypadButton;
	ImageView addCallButton, muteButton, speakerButton;
	RelativeLayout declineLayout;
	private Window window;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Overwritten from the "saveimage" preference inside applyMaskedImage; it only matters there,
	 * picking the target view when no ImageView is passed in.
	 */
	int saveImageIndex = 1;
	/**
	 * Static and package-visible so CallReceiver can read and clear it; true from onCreate until
	 * the receiver handles an idle state.
	 */
	static Boolean callInProgress = false;
	/**
	 * Indexed by maskIndex in initViews; the eight entries line up with the frames
	 * applyMaskedImage pairs with mask indexes 0 to 7.
	 */
	int[] frameDrawables = { R.drawable.frame1,
			R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
			R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
			R.drawable.frame8, };
	String phoneNumber, callerName;
	String savedImageData;
	int maskIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outgoing_call);
		AdsApplication.collectGarbage();
		prefs = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);
		prefsEditor = prefs.edit();
		try {
			String contactId = "";
			// Set before any view or contact work, so an exception caught below still leaves the
			// flag true for CallReceiver's idle handling.
			callInProgress = true;
			initViews();
			phoneNumber = AppPrefs
					.getCallerNumber(getApplicationContext());
			// An empty stored number skips both contact lookups, leaving contactId empty so the
			// unknown-caller branch below runs.
			if (phoneNumber.equalsIgnoreCase("")) {
				callerName = "Unknown";
			} else {
				contactId = getContactId(phoneNumber);
				callerName = getContactName(phoneNumber);
			}
			// An empty id (no PhoneLookup match, a failed query or an empty number) shows
			// "Unknown", the raw number and the default user photo.
			if (contactId.equals("")) {
				try {
					callerName = "Unknown";
					callerNameView.setText(callerName);
					callerNumberView.setText(phoneNumber);
					statusView.setText("Calling...");
					callerPhoto.setImageResource(R.drawable.defultuserphoto);
				} catch (Exception e) {
				}
			} else {
				try {
					// The decoded photo is kept in the static AdsApplication.callerPhoto field as
					// well as shown in the circular view.
					AdsApplication.callerPhoto = getContactPhoto(OutgoingCallActivity.this,
							phoneNumber);
					callerPhoto.setImageBitmap(AdsApplication.callerPhoto);
					callerNameView.setText(callerName);
					callerNumberView.setText(phoneNumber);
					// Confirms a contact with exactly this display name exists; managedQuery ties
					// the cursor to the activity lifecycle, so it is not closed here.
					Cursor contactLookup = managedQuery(
							ContactsContract.Contacts.CONTENT_URI, null,
							ContactsContract.Contacts.DISPLAY_NAME + " = ?",
							new String[] { callerName }, null);
					if (contactLookup.moveToFirst()) {
						String type = "";
						// Reads the phone rows of every contact with that display name, and only
						// the first row's type is used: if the first row returned is Mobile while
						// a Work number was dialed, the status reads "Calling Mobile...".
						Cursor pCur = this
								.getContentResolver()
								.query(ContactsContract.Data.CONTENT_URI,
										new String[] {
												ContactsContract.Data._ID,
												ContactsContract.CommonDataKinds.Phone.NUMBER,
												ContactsContract.CommonDataKinds.Phone.TYPE,
												ContactsContract.CommonDataKinds.Phone.LABEL, },
										ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
												+ "=? AND "
												+ ContactsContract.Data.MIMETYPE
												+ "='"
												+ ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
												+ "'", new String[] { String
												.valueOf(callerName) }, null);
						if (pCur.moveToFirst()) {
							pCur.getString(pCur
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							int type1 = pCur
									.getInt(pCur
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

							// Maps the phone type constant to a label; types not listed, such as
							// TYPE_MAIN, fall into "Other", so TYPE_WORK gives "Calling Work..."
							// and TYPE_MAIN gives "Calling Other...".
							if (type1 == Phone.TYPE_HOME) {
								type = "Home";
							} else if (type1 == Phone.TYPE_MOBILE) {
								type = "Mobile";
							} else if (type1 == Phone.TYPE_WORK) {
								type = "Work";
							} else if (type1 == Phone.TYPE_FAX_WORK) {
								type = "Work Fax";
							} else if (type1 == Phone.TYPE_FAX_HOME) {
								type = "Home Fax";
							} else if (type1 == Phone.TYPE_PAGER) {
								type = "Pager";
							} else if (type1 == Phone.TYPE_OTHER) {
								type = "Other";
							} else {
								type = "Other";
							}

							statusView.setText("Calling " + type + "...");
						}
						pCur.close();
					}
				} catch (Exception e) {
				}
			}

			// Setup button click handlers
			declineButton.setOnClickListener(this);
			declineLayout.setOnClickListener(this);
			speakerButton.setOnClickListener(this);
			muteButton.setOnClickListener(this);
			addCallButton.setOnClickListener(this);
			contactButton.setOnClickListener(this);
			keypadButton.setOnClickListener(this);

			// setBase after start resets the shown elapsed time to zero at this moment, so the
			// timer counts from when the screen was built.
			durationTimer.start();
			durationTimer.setBase(SystemClock.elapsedRealtime());
		} catch (Exception e) {
		}
	}

	@SuppressLint("NewApi")
	private void initViews() {
		try {
			// Background priority is the system wallpaper when enabled. Otherwise it is a saved
			// Phone_BG.png in the app's DCIM folder, when photo selection is enabled and the file
			// decodes. Failing both, it is the resource id stored as the wallpaper position.
			ImageView imgbackground = (ImageView) findViewById(R.id.img_bg);
			if (AppPrefs.getWallpaperEnabled(this)) {
				Drawable wallpaper = WallpaperManager.getInstance(this)
						.getFastDrawable();
				// getFastDrawable may return a drawable that is not a BitmapDrawable;
				// drawableToBitmap renders those onto a new bitmap.
				Bitmap bmp = drawableToBitmap(wallpaper);
				BitmapDrawable d = new BitmapDrawable(getResources(), bmp);
				imgbackground.setBackground(d);
			} else if (AppPrefs.getSelectPhotoEnabled(this)) {
				File sdcard = Environment.getExternalStorageDirectory();
				String sdCardPath = sdcard.toString() + "/DCIM/"
						+ getResources().getString(R.string.app_name);
				Bitmap bitmap = BitmapFactory.decodeFile(sdCardPath
						+ "/Phone_BG.png");
				// decodeFile gives null for a missing or unreadable file, which falls back to the
				// stored wallpaper resource.
				if (bitmap == null) {
					imgbackground.setBackgroundResource(AppPrefs
							.getWallpaperPosition(this));
				} else {
					BitmapDrawable d = new BitmapDrawable(getResources(),
							bitmap);
					imgbackground.setBackground(d);
				}

			} else {
				imgbackground.setBackgroundResource(AppPrefs
						.getWallpaperPosition(this));
			}
			callerNameView = (TextView) findViewById(R.id.outgoing_call_txt_caller_name);
			durationTimer = (Chronometer) findViewById(R.id.outgoing_call_txt_duration);
			callerNumberView = (TextView) findViewById(R.id.outgoing_call_txt_caller_mob_no);
			statusView = (TextView) findViewById(R.id.txt_calling_end);
			TextView txt_mute = (TextView) findViewById(R.id.txt_mute);
			TextView txt_dial = (TextView) findViewById(R.id.txt_dial);
			TextView txt_speaker = (TextView) findViewById(R.id.txt_speaker);
			TextView txt_add = (TextView) findViewById(R.id.txt_add);
			TextView txt_contect = (TextView) findViewById(R.id.txt_contect);
			TextView txt_facetime = (TextView) findViewById(R.id.txt_facetime);
			TextView txt_call_rx_frame = (TextView) findViewById(R.id.txt_call_rx_frame);
			callerPhoto = (CircularImageView) findViewById(R.id.out_img_caller);
			declineButton = (ImageView) findViewById(R.id.declinecall);
			speakerButton = (ImageView) findViewById(R.id.img_btn_speaker);
			muteButton = (ImageView) findViewById(R.id.img_btn_mute);
			addCallButton = (ImageView) findViewById(R.id.img_btn_addcall);
			contactButton = (ImageView) findViewById(R.id.img_btn_contact);
			keypadButton = (ImageView) findViewById(R.id.img_btn_keypad);
			declineLayout = (RelativeLayout) findViewById(R.id.rel_btn_decline);

			AdsApplication
					.setAppFont(getApplicationContext(), callerNameView);
			AdsApplication.setAppFont(getApplicationContext(), durationTimer);
			AdsApplication.setAppFont(getApplicationContext(),
					callerNumberView);
			AdsApplication.setAppFont(getApplicationContext(), statusView);
			AdsApplication.setAppFont(getApplicationContext(), txt_mute);
			AdsApplication.setAppFont(getApplicationContext(), txt_dial);
			AdsApplication
					.setAppFont(getApplicationContext(), txt_speaker);
			AdsApplication.setAppFont(getApplicationContext(), txt_add);
			AdsApplication.setAppFont(getApplicationContext(), txt_contect);
			AdsApplication.setAppFont(getApplicationContext(), txt_facetime);
			// The decline image is stored as Base64 text under this key; when it does not decode
			// to a bitmap, the red drawable is used instead.
			savedImageData = prefs.getString("2222", "img1");
			Bitmap declineImage = decodeBase64Bitmap(savedImageData);

			if (declineImage == null) {
				declineImage = BitmapFactory.decodeResource(getResources(),
						R.drawable.red);
			}
			// Order matters: this call loads maskIndex from preferences, and the next line uses it
			// to choose the frame.
			applyMaskedImage(declineButton, declineImage);
			txt_call_rx_frame.setBackgroundResource(frameDrawables[maskIndex]);
			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			// If speakerphone is already on when the screen opens, it is switched off with normal
			// audio mode and the unpressed icon, so the toggle in onClick starts from the off
			// state.
			if (audioManager.isSpeakerphoneOn() == false) {
			} else {
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMode(AudioManager.MODE_NORMAL);
				Drawable a = getResources().getDrawable(
						R.drawable.speaker);
				Bitmap src = ((BitmapDrawable) a).getBitmap();
				speakerButton.setImageBitmap(src);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Clips bitmap to the shape of the selected mask. The picture is scaled to the mask's size and
	 * drawn, then the mask is drawn over it with DST_IN, which keeps each picture pixel scaled by
	 * the mask's alpha. A mask pixel with alpha 0 leaves a transparent pixel, and alpha 255 keeps
	 * the picture pixel unchanged. The result goes to image, or to a view chosen by the
	 * "saveimage" preference when image is null.
	 */
	public void applyMaskedImage(ImageView image, Bitmap bitmap) {
		if (bitmap == null)
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.trans);
		Bitmap maskimage;
		int frameimage;
		prefs = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);
		// Indexes 0 to 7 select mask_1..mask_8 with frame1..frame8; any other stored value falls
		// back to the first pair.
		maskIndex = prefs.getInt("maskview", 0);
		saveImageIndex = prefs.getInt("saveimage", 0);

		if (maskIndex == 0) {
			maskimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_1);
			frameimage = R.drawable.frame1;
		} else if (maskIndex == 1) {
			maskimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_2);
			frameimage = R.drawable.frame2;
		} else if (maskIndex == 2) {
			maskimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_3);
			frameimage = R.drawable.frame3;

		} else if (maskIndex == 3) {
			maskimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_4);
			frameimage = R.drawable.frame4;

		} else if (maskIndex == 4) {
			maskimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_5);
			frameimage = R.drawable.frame5;

		} else if (maskIndex == 5) {
			maskimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_6);
			frameimage = R.drawable.frame6;

		} else if (maskIndex == 6) {
			maskimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_7);
			frameimage = R.drawable.frame7;

		} else if (maskIndex == 7) {
			maskimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_8);
			frameimage = R.drawable.frame8;

		} else {
			maskimage = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_1);
			frameimage = R.drawable.frame1;

		}
		// Scaling ignores aspect ratio and uses no filtering, so a 400x300 photo fed into a
		// 200x200 mask is squeezed to 200x200 with nearest-pixel sampling.
		Bitmap resizedbitmap = Bitmap.createScaledBitmap(bitmap,
				maskimage.getWidth(), maskimage.getHeight(), false);

		Bitmap result = Bitmap.createBitmap(maskimage.getWidth(),
				maskimage.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		mCanvas.drawBitmap(resizedbitmap, 0, 0, null);
		mCanvas.drawBitmap(maskimage, 0, 0, paint);
		paint.setXfermode(null);

		// Each saveimage value from 0 to 11 selects one view by id; other values leave image null.
		if (image == null) {
			saveImageIndex = prefs.getInt("saveimage", 0);
			if (saveImageIndex == 0) {
				image = (ImageView) findViewById(R.id.img0);
			} else if (saveImageIndex == 1) {
				image = (ImageView) findViewById(R.id.img1);
			} else if (saveImageIndex == 2) {
				image = (ImageView) findViewById(R.id.img2);
			} else if (saveImageIndex == 3) {
				image = (ImageView) findViewById(R.id.img3);

			} else if (saveImageIndex == 4) {
				image = (ImageView) findViewById(R.id.img4);
			} else if (saveImageIndex == 5) {
				image = (ImageView) findViewById(R.id.img5);
			} else if (saveImageIndex == 6) {

				image = (ImageView) findViewById(R.id.img6);

			} else if (saveImageIndex == 9) {

				image = (ImageView) findViewById(R.id.img9);

			} else if (saveImageIndex == 7) {
				image = (ImageView) findViewById(R.id.img7);

			} else if (saveImageIndex == 8) {
				image = (ImageView) findViewById(R.id.img8);
			} else if (saveImageIndex == 10) {
				image = (ImageView) findViewById(R.id.img_star);
			} else if (saveImageIndex == 11) {
				image = (ImageView) findViewById(R.id.img_has);
			}
			Bitmap effectBitmap = null;
			// An optional effect image stored as Base64 under MYSETEFFECTS becomes the pressed
			// look, while the masked result stays the normal look.
			String effectData = prefs.getString("MYSETEFFECTS", "effects");
			effectBitmap = decodeBase64Bitmap(effectData);
			if (effectBitmap == null) {
				image.setImageBitmap(result);
			} else {
				applyPressedStateImage(image, effectBitmap, result);
			}
			image.setScaleType(ScaleType.FIT_XY);
			// The frame is set as the background, so it shows behind and around the masked image,
			// which FIT_XY stretches to the view bounds.
			image.setBackgroundResource(frameimage);
		} else {
			Bitmap effectBitmap = null;
			String effectData = prefs.getString("MYSETEFFECTS", "effects");
			effectBitmap = decodeBase64Bitmap(effectData);
			if (effectBitmap == null) {
				image.setImageBitmap(result);
			} else {
				applyPressedStateImage(image, effectBitmap, result);
			}
			image.setScaleType(ScaleType.FIT_XY);
			image.setBackgroundResource(frameimage);
		}
	}
	/**
	 * StateListDrawable uses the first state set that matches, so the pressed entry must be added
	 * before the empty set, which matches every state.
	 */
	private void applyPressedStateImage(ImageView imageView, Bitmap pressedImage, Bitmap normalImage) {
	    try {
	        StateListDrawable states = new StateListDrawable();
	        states.addState(new int[]{android.R.attr.state_pressed},
	                new BitmapDrawable(getResources(), pressedImage)); // pressed state
	        states.addState(new int[]{},
	                new BitmapDrawable(getResources(), normalImage)); // default state
	        imageView.setImageDrawable(states);
	    } catch (Exception e) {
	    }
	}

	/**
	 * Decodes Base64.DEFAULT text, then calls decodeByteArray, which returns null when the bytes
	 * are not a supported image; callers treat null as no stored image.
	 */
	public static Bitmap decodeBase64Bitmap(String base64String) {
	    byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
	    return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rel_btn_decline || v.getId() == R.id.declinecall) {
			try {
				endCall();
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.img_btn_speaker) {
			try {
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				// Turning the speaker on switches audio to MODE_IN_CALL first, and turning it off
				// restores MODE_NORMAL; the icon swaps between speaker_press and speaker to match.
				if (audioManager.isSpeakerphoneOn() == false) {
					audioManager.setMode(AudioManager.MODE_IN_CALL);
					audioManager.setSpeakerphoneOn(true);
					Drawable a = getResources().getDrawable(
							R.drawable.speaker_press);
					Bitmap src = ((BitmapDrawable) a).getBitmap();
					speakerButton.setImageBitmap(src);
				} else {
					audioManager.setSpeakerphoneOn(false);
					audioManager.setMode(AudioManager.MODE_NORMAL);
					Drawable a = getResources().getDrawable(
							R.drawable.speaker);
					Bitmap src = ((BitmapDrawable) a).getBitmap();
					speakerButton.setImageBitmap(src);
				}
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.img_btn_mute) {
			try {
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				// Mute follows the same pattern as the speaker toggle, with the icon swapping
				// between mute_press and mute.
				if (audioManager.isMicrophoneMute() == false) {
					audioManager.setMode(AudioManager.MODE_IN_CALL);
					audioManager.setMicrophoneMute(true);
					Drawable a = getResources().getDrawable(
							R.drawable.mute_press);
					Bitmap src = ((BitmapDrawable) a).getBitmap();
					muteButton.setImageBitmap(src);
				} else {
					audioManager.setMicrophoneMute(false);
					audioManager.setMode(AudioManager.MODE_NORMAL);
					Drawable a = getResources().getDrawable(
							R.drawable.mute);
					Bitmap src = ((BitmapDrawable) a).getBitmap();
					muteButton.setImageBitmap(src);
				}
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.img_btn_addcall) {
		} else if (v.getId() == R.id.img_btn_contact) {
			// Contacts and keypad open on top of this screen without finishing it.
			Intent intent = new Intent(OutgoingCallActivity.this,
					ContactsActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.img_btn_keypad) {
			Intent intent = new Intent(OutgoingCallActivity.this,
					PhotoDialerActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Ends the call by reflection into hidden telephony classes.
	 * ServiceManager.getService("phone") returns the phone binder, the first member class of
	 * ITelephony supplies asInterface to wrap it, and endCall is invoked on the result. Any
	 * exception on the way, such as a missing class or method, finishes the activity and shows a
	 * toast instead.
	 */
	public void endCall() {
		try {
			statusView.setText("Call Ended...");
			Class telephonyInterfaceClass = Class.forName("com.android.internal.telephony.ITelephony");
			Class telephonyClass = telephonyInterfaceClass.getClasses()[0];
			Class serviceManagerClass = Class.forName("android.os.ServiceManager");
			Class serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");
			Method getService = serviceManagerClass.getMethod("getService", String.class);
			Method tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface",
					IBinder.class);
			Binder tmpBinder = new Binder();
			tmpBinder.attachInterface(null, "fake");
			Object serviceManagerObject = tempInterfaceMethod.invoke(null,
					tmpBinder);
			IBinder retbinder = (IBinder) getService.invoke(
					serviceManagerObject, "phone");
			Method serviceMethod = telephonyClass.getMethod("asInterface",
					IBinder.class);
			Object telephonyObject = serviceMethod.invoke(null, retbinder);
			Method telephonyEndCall = telephonyInterfaceClass.getMethod("endCall");
			telephonyEndCall.invoke(telephonyObject);

			// The decline button is disabled for a 500 ms sleep on the calling thread, re-enabled,
			// and the activity finishes.
			declineButton.setClickable(false);
			Thread.sleep(500);
			declineButton.setClickable(true);
			finish();
		} catch (Exception e) {
			finish();
			Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
			e.printStackTrace();
			Log.e("TAG", "FATAL ERROR: could not connect to telephony subsystem");
			Log.e("TAG", "Exception object: " + e);
		}
	}

	@SuppressLint("UseValueOf")
	public static Bitmap getContactPhoto(Context context, String phoneNumber) {
		String contactId = null;
		String phoneID = AppPrefs.getCallerNumber(context);
		Cursor c = null;
		int ContactID = 0;
		try {
			String[] projection2 = new String[] {
					ContactsContract.CommonDataKinds.Phone._ID,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID, };
			Uri uri = Uri.withAppendedPath(
					ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI,
					Uri.encode(phoneID));
			c = context.getContentResolver().query(uri, projection2, null,
					null, null);
			if (c.moveToFirst()) {
				ContactID = c.getInt(c
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
			}
			c.close();
		} catch (Exception e) {
		}
		Bitmap bitmap = null;
		InputStream stream = null;
		try {
			// ContactID stays 0 when the phone filter found no row; a null stream leaves bitmap
			// null for the next try.
			Long idd = new Long(ContactID);
			stream = ContactsContract.Contacts.openContactPhotoInputStream(
					context.getContentResolver(), ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI, idd));
			if (stream != null) {
				bitmap = BitmapFactory.decodeStream(stream);
			}
			assert stream != null;
			stream.close();
		} catch (Exception e) {
		}

		if (bitmap == null) {
			try {
				c = context.getContentResolver().query(
						Uri.withAppendedPath(
								ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
								Uri.encode(phoneID)),
						new String[] {
								ContactsContract.PhoneLookup.DISPLAY_NAME,
								ContactsContract.PhoneLookup._ID, }, null,
						null, null);

				if (c != null) {
					// The loop keeps the _ID of the last row; with no rows contactId stays null,
					// new Long(null) throws, and the catch leaves bitmap null for the default
					// image.
					while (c.moveToNext()) {
						contactId = c.getString(c
								.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
					}
					c.close();
				}
				Long idp = new Long(contactId);
				final InputStream photoIns = ContactsContract.Contacts
						.openContactPhotoInputStream(context
								.getContentResolver(), ContentUris
								.withAppendedId(
										ContactsContract.Contacts.CONTENT_URI,
										idp));
				if (photoIns != null) {
					bitmap = BitmapFactory.decodeStream(photoIns);
				}
				assert photoIns != null;
				photoIns.close();
			} catch (Exception e) {
			}
		}

		// The last resort is the bundled default photo; if even that fails to decode, null is
		// returned.
		if (bitmap == null) {
			try {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.defualtphoto);
			} catch (Exception e) {
			}
		}
		return bitmap;
	}

	/**
	 * Starts with the legacy Contacts.Phones filter URI and NAME column, then switches to
	 * PhoneLookup's CONTENT_FILTER_URI and DISPLAY_NAME when reflection finds that class. Returns
	 * the first matching row's name, or an empty string when nothing matches or a query fails.
	 */
	public String getContactName(String phoneNumber) {
		String ret = "";
		try {
			Uri uri = Contacts.Phones.CONTENT_FILTER_URL;
			String[] projection = new String[] { Contacts.Phones.NAME };
			try {
				Class<?> c = Class
						.forName("android.provider.ContactsContract$PhoneLookup");
				uri = (Uri) c.getField("CONTENT_FILTER_URI").get(uri);
				projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME };
			} catch (Exception e) {

			}
			uri = Uri.withAppendedPath(uri, Uri.encode(phoneNumber));
			Cursor cursor = getContentResolver().query(uri, projection,
					null, null, null);
			if (cursor.moveToFirst()) {
				ret = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Returns the PhoneLookup _ID of the first row matching phoneNumber as text, or an empty
	 * string when nothing matches or the query throws.
	 */
	public String getContactId(String phoneNumber) {
		String contactId = "";
		try {
			Uri uri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(phoneNumber));
			Cursor cursor = getContentResolver()
					.query(uri,
							new String[] {
									ContactsContract.PhoneLookup.DISPLAY_NAME,
									ContactsContract.PhoneLookup._ID, }, null,
							null, null);
			if (cursor.moveToFirst()) {
				cursor.moveToFirst();
				contactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.PhoneLookup._ID));
			} else {
				contactId = "";
			}
			cursor.close();
		} catch (Exception e) {
		}

		return contactId;
	}

	// Convert Drawable image to Bitmap image
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		try {
			// A BitmapDrawable hands back its own bitmap; any other drawable is rendered onto a
			// new ARGB_8888 bitmap at its intrinsic size.
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
				bitmap = bitmapDrawable.getBitmap();
			} else {
				// a missing intrinsic size falls back to 1 pixel
				int width = drawable.getIntrinsicWidth() > 0 ? drawable
						.getIntrinsicWidth() : 1;
				int height = drawable.getIntrinsicHeight() <= 0 ? 1 : drawable
						.getIntrinsicHeight();
				bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);

				Canvas canvas = new Canvas(bitmap);
				// Bounds are set to the bitmap's full size so draw fills it; a drawable with
				// intrinsic size 120x80 produces a 120x80 bitmap.
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		window = getWindow();
		// These flags let the call screen show over the lock screen, dismiss a non-secure keyguard
		// and turn the display on.
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		// Slide-in animation on resume; onPause and onBackPressed apply the reverse pair.
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.trans_right_in,
				R.anim.trans_right_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in,
				R.anim.trans_right_out);
	}
}
