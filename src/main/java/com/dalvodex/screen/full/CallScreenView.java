/*
 * Builds the full-screen incoming-call view. It inflates the layout and fills in the caller's
 * name, number and photo from the contacts provider. It sets the background from the system
 * wallpaper, a saved file or a resource, and draws the accept and decline images through a mask
 * picked by a stored index. initViews runs from the constructor, and onAttachedToWindow repeats
 * most of that setup on every attach, reading preferences again so changes made between showings
 * appear. Click handling goes to listener classes that hold this view, and the SMS listeners
 * unregister the phone-state receiver this view registers.
 */
package com.dalvodex.screen.full;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentFilter;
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
import android.os.Environment;
import android.os.IBinder;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavia.photo.dialer.free.AdsApplication;
import com.weldavia.photo.dialer.free.AppPrefs;
import com.weldavia.photo.dialer.free.R;
import com.phone.call.control.TelephonyInterface;
import com.view.dialers.CircularImageView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CallScreenView extends FrameLayout {
	LinearLayout transLayout;
	TextView nameText;
	TextView numberText;
	TextView acceptText;
	TextView declineText;
	CircularImageView contactPhoto;

	String contactName;
	String phoneNumber;
	/**
	 * Overwritten by applyMask from the "saveimage" preference; when applyMask gets no ImageView,
	 * this value picks which one receives the masked image.
	 */
	int saveImage = 1;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Package-visible so the SMS listeners can unregister it and set it to null when they tear the
	 * screen down.
	 */
	PhoneStateReceiver phoneStateReceiver;
	private TelephonyManager telephonyManager;
	Context context;
	/**
	 * Base64 text of the decline image read from preferences; answerPhotoData holds the accept
	 * image the same way.
	 */
	String endPhotoData;
	private KeyguardManager keyguardManager;
	private AudioManager audioManager;
	String answerPhotoData;
	TelephonyInterface telephonyStub;
	/**
	 * Set by applyMask from the "maskview" preference and used to index frameIds, so it must stay
	 * within 0..7.
	 */
	int frameIndex;
	/**
	 * Eight frames whose positions line up with applyMask's choices, so index 2 gives frame3 both
	 * here and there.
	 */
	int[] frameIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8};
	boolean enabled = true;

	public CallScreenView(Context context) {
		super(context);
		// Must be assigned before initViews, which reads preferences and system services through
		// this.context.
		this.context = context;

		initViews();
	}

	@Override
	 @SuppressLint({ "NewApi" })
	protected void onAttachedToWindow()
	{
		 super.onAttachedToWindow();
		 // Re-applied on every attach, because the flags set in initViews do not carry over once
		 // the view has been removed and added again.
		 setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		 CallReceiver.firstCallPending = true;
		// Replaces the receiver that initViews registered, so only one registered by this view
		// stays active.
		registerPhoneReceiver();

		this.telephonyManager = ((TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE));
		hookTelephony();

		// An empty stored number skips both provider queries and shows "Unknown"; otherwise the id
		// and the name are looked up separately.
		this.phoneNumber = AppPrefs.getCallerNumber(this.context);
		String contactId;
		if (this.phoneNumber.equalsIgnoreCase("")) {
			contactId = "";
			this.contactName = "Unknown";
		} else {
			contactId = lookupContactId(this.phoneNumber);
			this.contactName = lookupContactName(this.phoneNumber);
		}
		// An empty id means no PhoneLookup row matched or the query failed. In that case the name
		// is forced to "Unknown" and the default photo is shown, even if lookupContactName found a
		// name.
		if (contactId.equals("")) {
			try {
				this.nameText = ((TextView)findViewById(R.id.textforname));
				this.numberText = ((TextView)findViewById(R.id.textfornumber));
				this.contactName = "Unknown";
				this.nameText.setText(this.contactName);
				this.numberText.setText(this.phoneNumber);
				this.contactPhoto = ((CircularImageView)findViewById(R.id.imgforcontact));
				this.contactPhoto.setImageBitmap(null);
				this.contactPhoto.setImageResource(R.drawable.defultuserphoto);
			} catch (Exception e) {}
		}
		else {
			try {
				this.nameText = ((TextView)findViewById(R.id.textforname));
				this.numberText = ((TextView)findViewById(R.id.textfornumber));
				this.nameText.setText(this.contactName);
				this.numberText.setText(this.phoneNumber);
				// The photo is kept in the static AdsApplication.photoThumb as well as shown here,
				// so other code can use the same bitmap.
				AdsApplication.photoThumb = loadContactPhoto(this.context, this.phoneNumber);
				this.contactPhoto = ((CircularImageView)findViewById(R.id.imgforcontact));
				this.contactPhoto.setImageBitmap(null);
				this.contactPhoto.setImageBitmap(AdsApplication.photoThumb);
			} catch (Exception e) {}
		}
		// Backgrounds are tried in this order: the system wallpaper when that option is on, then
		// Phone_BG.png under DCIM/<app name> when photo selection is on, and otherwise the
		// resource id from getWallpaperPosition.
		try
		{
			if (AppPrefs.getWallpaperEnabled(this.context)) {
				Drawable wallpaperDrawable = WallpaperManager.getInstance(this.context).getFastDrawable();
				Bitmap b = drawableToBitmap(wallpaperDrawable);
				this.transLayout.setBackground(new BitmapDrawable(getResources(), b));
			}
			else if (AppPrefs.getSelectPhotoEnabled(this.context)) {
				String path = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + this.context.getResources().getString(R.string.app_name);
				// decodeFile returns null for a missing or unreadable file, and the code then uses
				// the chosen resource instead.
				Bitmap bmp1 = BitmapFactory.decodeFile(path + "/" + "Phone_BG.png");
				if (bmp1 == null)
					this.transLayout.setBackgroundResource(AppPrefs.getWallpaperPosition(this.context));
				else
					this.transLayout.setBackground(new BitmapDrawable(getResources(), bmp1));
			}
			else {
				this.transLayout.setBackgroundResource(AppPrefs.getWallpaperPosition(this.context));
			}

			// Inside the try, so when reading the background throws, the catch runs and the caller
			// name is not saved for this attach.
			AppPrefs.setCallerName(this.context, this.contactName);
		} catch (Exception e) {
			// A wallpaper that cannot be read falls back to the chosen resource.
			this.transLayout.setBackgroundResource(AppPrefs.getWallpaperPosition(this.context));
		}
		ImageView img_decline = (ImageView)findViewById(R.id.decline_call);
		ImageView img_call_accept = (ImageView)findViewById(R.id.accept_call);
		this.declineText = ((TextView)findViewById(R.id.txt_call_decline_frame));
		this.acceptText = ((TextView)findViewById(R.id.txt_call_accept_frame));

		// Preferences are read again on each attach, so images saved while the screen was hidden
		// show the next time it is shown.
		this.prefs = this.context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		this.prefsEditor = this.prefs.edit();

		this.answerPhotoData = this.prefs.getString("1111", "img1");
		this.endPhotoData = this.prefs.getString("2222", "img1");

		// When the key is missing, the default string goes to decodeBase64Bitmap; a null result
		// switches to the red drawable, and the accept side falls back to green.
		Bitmap declineBitmap = decodeBase64Bitmap(this.endPhotoData);

		if (declineBitmap == null)
			declineBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.red);
		// applyMask also reloads frameIndex from preferences, so the frame backgrounds set just
		// below use the newly read index.
		applyMask(img_decline, declineBitmap);

		Bitmap acceptBitmap = decodeBase64Bitmap(this.answerPhotoData);

		if (acceptBitmap == null)
			acceptBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.green);
		applyMask(img_call_accept, acceptBitmap);

		// The accept and decline labels get the same frame as the masked images, so they match.
		this.declineText.setBackgroundResource(this.frameIds[this.frameIndex]);
		this.acceptText.setBackgroundResource(this.frameIds[this.frameIndex]);
		AdsApplication.setAppFont(this.context, this.nameText);
		AdsApplication.setAppFont(this.context, this.numberText);
	}

	@SuppressLint({ "NewApi" })
	private void initViews() 
	{
		// Inflating with this view as the root is what lets the findViewById calls below find the
		// layout's children.
		inflate(getContext(), R.layout.incomingscreen, this);
		setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		CallReceiver.firstCallPending = true;
		Button btnsms = (Button)findViewById(R.id.btn_sms);
		this.transLayout = ((LinearLayout)findViewById(R.id.trans));
		ImageView img_decline = (ImageView)findViewById(R.id.decline_call);
		ImageView img_call_accept = (ImageView)findViewById(R.id.accept_call);
		this.declineText = ((TextView)findViewById(R.id.txt_call_decline_frame));
		this.acceptText = ((TextView)findViewById(R.id.txt_call_accept_frame));
		// Loaded before the image decoding below, because both button images come from this
		// preference file.
		this.prefs = this.context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		this.prefsEditor = this.prefs.edit();
		this.answerPhotoData = this.prefs.getString("1111", "img1");
		this.endPhotoData = this.prefs.getString("2222", "img1");

		// Same decode-and-fallback order as in onAttachedToWindow: the stored image first, then
		// the red or green drawable.
		Bitmap declineBitmap = decodeBase64Bitmap(this.endPhotoData);

		if (declineBitmap == null)
			declineBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.red);
		applyMask(img_decline, declineBitmap);

		Bitmap acceptBitmap = decodeBase64Bitmap(this.answerPhotoData);

		if (acceptBitmap == null)
			acceptBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.green);
		applyMask(img_call_accept, acceptBitmap);

		this.declineText.setBackgroundResource(this.frameIds[this.frameIndex]);
		this.acceptText.setBackgroundResource(this.frameIds[this.frameIndex]);

		this.keyguardManager = ((KeyguardManager)getContext().getSystemService(Context.KEYGUARD_SERVICE));
		this.audioManager = ((AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE));
		// The accept image gets AnswerCallClickListener and the decline image gets
		// CloseClickListener, before the wallpaper is read, so a wallpaper that cannot be read
		// leaves the buttons working.
		btnsms.setOnClickListener(new SmsButtonListener(this));

		img_call_accept.setOnClickListener(new AnswerCallClickListener(this));

		img_decline.setOnClickListener(new CloseClickListener(this));
		// Unlike in onAttachedToWindow, this try also covers the telephony hook, receiver
		// registration and caller text, so a failed background read skips all of them until the
		// view is attached.
		try
		{
			if (AppPrefs.getWallpaperEnabled(this.context)) {
				Drawable wallpaperDrawable = WallpaperManager.getInstance(this.context).getFastDrawable();
				Bitmap b = drawableToBitmap(wallpaperDrawable);
				this.transLayout.setBackground(new BitmapDrawable(getResources(), b));
			}
			else if (AppPrefs.getSelectPhotoEnabled(this.context)) {
				String path = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + this.context.getResources().getString(R.string.app_name);
				Bitmap bmp1 = BitmapFactory.decodeFile(path + "/" + "Phone_BG.png");
				if (bmp1 == null)
					this.transLayout.setBackgroundResource(AppPrefs.getWallpaperPosition(this.context));
				else
					this.transLayout.setBackground(new BitmapDrawable(getResources(), bmp1));
			}
			else {
				this.transLayout.setBackgroundResource(AppPrefs.getWallpaperPosition(this.context));
			}

			// Must come before hookTelephony, which reads the manager's class through this field.
			this.telephonyManager = ((TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE));
			hookTelephony();

			// First registration; onAttachedToWindow later swaps it for a new receiver.
			registerPhoneReceiver();

			this.phoneNumber = AppPrefs.getCallerNumber(this.context);
			String contactId;
			if (this.phoneNumber.equalsIgnoreCase("")) {
				contactId = "";
				this.contactName = "Unknown";
			} else {
				contactId = lookupContactId(this.phoneNumber);
				this.contactName = lookupContactName(this.phoneNumber);
			}

			if (contactId.equals("")) {
				try {
					this.nameText = ((TextView)findViewById(R.id.textforname));
					this.numberText = ((TextView)findViewById(R.id.textfornumber));
					this.contactName = "Unknown";
					this.nameText.setText(this.contactName);
					this.numberText.setText(this.phoneNumber);
					this.contactPhoto = ((CircularImageView)findViewById(R.id.imgforcontact));
					this.contactPhoto.setImageBitmap(null);
					this.contactPhoto.setImageResource(R.drawable.defultuserphoto);
				}
				catch (Exception e) {
				}
			}

			else {
				try {
					this.nameText = ((TextView)findViewById(R.id.textforname));
					this.numberText = ((TextView)findViewById(R.id.textfornumber));
					this.nameText.setText(this.contactName);
					this.numberText.setText(this.phoneNumber);
					AdsApplication.photoThumb = loadContactPhoto(this.context, this.phoneNumber);
					this.contactPhoto = ((CircularImageView)findViewById(R.id.imgforcontact));
					this.contactPhoto.setImageBitmap(null);
					this.contactPhoto.setImageBitmap(AdsApplication.photoThumb);
				}
				catch (Exception e) {
				}
			}

			// Fonts are applied after nameText and numberText are assigned in the branch above.
			AdsApplication.setAppFont(this.context, this.nameText);
			AdsApplication.setAppFont(this.context, this.numberText);
			AppPrefs.setCallerName(this.context, this.contactName);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns a photo for the caller by trying three sources in turn: a Phone data lookup, a
	 * PhoneLookup id, and the bundled default drawable. Both lookups use the number stored in
	 * AppPrefs.
	 */
	@SuppressLint("UseValueOf")
	public static Bitmap loadContactPhoto(Context context, String number)
	{
		String contactId = null;
		String phoneNumber = AppPrefs.getCallerNumber(context);
		int photoId = 0;
		Bitmap assetBitmap = null;
		try {
			// The first lookup reads contact_id from the phone data filter; with no matching row,
			// photoId stays 0.
			String[] projection = new String[] { "_id", "contact_id" }; 
			Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
			Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
			// For example, a number that belongs to a contact with contact_id 42 gives photoId 42,
			// and the photo stream is then opened for contact 42.
			photoId = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("contact_id")) : 0;
			cursor.close();
		}
		catch (Exception ex) {
		}

		InputStream input;
		try {
			// openContactPhotoInputStream gives null when the contact has no photo, so assetBitmap
			// stays null and the fallback below runs.
			input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(photoId).longValue()));

			if (input != null) {
				assetBitmap = BitmapFactory.decodeStream(input);
			} else {
				assetBitmap = null;
			}
			assert input != null;
			input.close();
		} catch (Exception ex) {
		}

		// Fall back to the phone lookup id when the first lookup gave no photo
		if (assetBitmap == null)
			try {
				Cursor cursor2 = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)), new String[] { "display_name", "_id", }, null, null, null);
				if (cursor2 != null) {
					// The loop body is empty. The update assigns _id after each successful move,
					// so contactId ends as the last row's id. With no rows it stays null, new
					// Long(null) throws, and the catch skips the photo read.
					for (; cursor2.moveToNext(); contactId = cursor2.getString(cursor2.getColumnIndexOrThrow("_id"))) {
					}
					cursor2.close();
				}
				input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactId).longValue()));

				if (input != null) {
					assetBitmap = BitmapFactory.decodeStream(input);
				}
				assert input != null;
				input.close();
			} catch (Exception ex2) {
			}

		// The bundled default is the last resort, so null is returned only if decoding that
		// resource also fails.
		if (assetBitmap == null) {
			try {
				assetBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.defualtphoto);
			} catch (Exception ex3) {
			}
		}
		return assetBitmap;
	}

	/**
	 * Returns the _id of the first PhoneLookup row as a string, or "" when nothing matches or the
	 * query throws; the callers use "" to choose the unknown-caller branch.
	 */
	public String lookupContactId(String phoneNumber)
	{
		Uri contctUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

		String contactId = "";
		try {
			Cursor contctCur = this.context.getContentResolver().query(contctUri, new String[] { "display_name", "_id" }, null, null, null);

			if (contctCur.moveToFirst()) {
				contctCur.moveToFirst();
				contactId = contctCur.getString(contctCur.getColumnIndex("_id"));
			}
			contctCur.close();
		}catch (Exception ex) {
		}

		System.out.println(contactId);
		return contactId;
	}

	// Obtains the hidden ITelephony object from the TelephonyManager via reflection
	private void hookTelephony() {
		try {
			// Resolving the runtime class name gives the concrete TelephonyManager subclass, and
			// getDeclaredMethod only finds methods declared on that exact class.
			Class c = Class.forName(this.telephonyManager.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			// If the returned object is not a TelephonyInterface, the cast throws into the catch
			// and telephonyStub keeps its earlier value.
			this.telephonyStub = ((TelephonyInterface)m.invoke(this.telephonyManager));

			// prepareCall runs before handleCall; if either throws, the exception is swallowed and
			// the rest of the setup continues.
			this.telephonyStub.prepareCall();

			this.telephonyStub.handleCall();
		}
		catch (Exception ex) {
		}
	}

	// Ends the current call through the hidden ITelephony service
	final void endCall()
	{
		try
		{
			Class telephonyInterfaceClass = Class.forName("com.android.internal.telephony.ITelephony");
			Class[] telephonyClasses = telephonyInterfaceClass.getClasses();
			// The first nested class of ITelephony must declare a static asInterface(IBinder),
			// which is called on it below.
			Class telephonyClass = telephonyClasses[0];
			Class serviceManagerClass = Class.forName("android.os.ServiceManager");
			Class serviceManagerNativeClass = Class.forName("android.os.ServiceManagerNative");
			Method getService = serviceManagerClass.getMethod("getService", new Class[] { String.class });
			Method telephonyObject = serviceManagerNativeClass.getMethod("asInterface", new Class[] { IBinder.class });
			// A dummy Binder stands in for the service manager binder handed to asInterface. Any
			// reflective failure in this block ends in the catch, which shows a toast.
			Binder tmpBinder = new Binder();
			tmpBinder.attachInterface(null, "fake");
			Object serviceManagerObject = telephonyObject.invoke(null, new Object[] { tmpBinder });
			// getService("phone") on the service-manager proxy returns the telephony binder that
			// is wrapped next.
			IBinder retbinder = (IBinder)getService.invoke(serviceManagerObject, new Object[] { "phone" });
			Method serviceMethod = telephonyClass.getMethod("asInterface", new Class[] { IBinder.class });
			Object telephonyObject2 = serviceMethod.invoke(null, new Object[] { retbinder });
			Method telephonyEndCall = telephonyInterfaceClass.getMethod("endCall", new Class[0]);
			telephonyEndCall.invoke(telephonyObject2, new Object[0]);
		}
		catch (Exception e) {
			Toast.makeText(context, "Somthing wrong", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Starts with the legacy Contacts.Phones URI and its "name" column. It switches to PhoneLookup
	 * with "display_name" when that class is found, and returns "" when nothing matches or the
	 * query fails.
	 */
	public String lookupContactName(String phoneNumber) {
		String contactName = "";
		Uri uri = Contacts.Phones.CONTENT_FILTER_URL;
		String[] projection = { "name" };
		try {
			Class c1 = Class.forName("android.provider.ContactsContract$PhoneLookup");
			Field f = c1.getField("CONTENT_FILTER_URI");
			// f.get ignores its argument for a static field, so passing uri only satisfies the
			// signature.
			uri = (Uri)f.get(uri);
			projection = new String[] { "display_name" };
		}
		catch (Exception e) {
		}
		// Encoding keeps characters such as '+' or '#' in the number from being read as URI
		// syntax.
		uri = Uri.withAppendedPath(uri, Uri.encode(phoneNumber));

		ContentResolver contentResolver = this.context.getContentResolver();
		try {
			Cursor cursor = contentResolver.query(uri, projection, null, null, null);
			if (cursor.moveToFirst()) {
				// Column 0 is the only projected column, either "name" or "display_name",
				// depending on which URI was picked.
				contactName = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
		}
		return contactName;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable's own bitmap is returned directly, without drawing.
		if ((drawable instanceof BitmapDrawable)) {
			return ((BitmapDrawable)drawable).getBitmap();
		}
		int width = drawable.getIntrinsicWidth();
		// Non-positive intrinsic sizes are clamped to 1; a ColorDrawable reports -1 for both, so
		// it becomes a 1×1 bitmap of its colour.
		width = width > 0 ? width : 1;
		int height = drawable.getIntrinsicHeight();
		height = height > 0 ? height : 1;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas); 
		return bitmap;
	}

	/**
	 * Each call registers a new PHONE_STATE receiver in place of the one still registered, if any.
	 * The field is nulled after unregistering so the same receiver is never unregistered twice.
	 */
	private void registerPhoneReceiver()
	{
		if (this.phoneStateReceiver != null) {
			this.context.unregisterReceiver(this.phoneStateReceiver);
		}
		this.phoneStateReceiver = new PhoneStateReceiver(this);
		IntentFilter phoneStateIntentFilter = new IntentFilter();
		phoneStateIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		this.context.registerReceiver(this.phoneStateReceiver, phoneStateIntentFilter);
	}

	public void applyMask(ImageView imv, Bitmap bmpNew)
	{
		// A null source image is replaced by the transparent drawable, so the mask always has
		// something to cut.
		if (bmpNew == null) {
			bmpNew = BitmapFactory.decodeResource(getResources(), R.drawable.trans);
		}

		this.prefs = this.context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		// The index read here is stored in the field that the callers use right after for the
		// label frames.
		this.frameIndex = this.prefs.getInt("maskview", 0);
		this.saveImage = this.prefs.getInt("saveimage", 0);

		int maskId = R.drawable.mask_1;
		int maskFrameId = R.drawable.frame1;

		// Index n from 0 to 7 picks mask_(n+1) with frame(n+1); any other value keeps the mask_1
		// and frame1 defaults set above.
		if (this.frameIndex == 0) {
			maskId = R.drawable.mask_1;
			maskFrameId = R.drawable.frame1;
		}
		else if (this.frameIndex == 1) {
			maskId = R.drawable.mask_2;
			maskFrameId = R.drawable.frame2;
		} else if (this.frameIndex == 2) {
			maskId = R.drawable.mask_3;
			maskFrameId = R.drawable.frame3;
		} else if (this.frameIndex == 3) {
			maskId = R.drawable.mask_4;
			maskFrameId = R.drawable.frame4;
		}
		else if (this.frameIndex == 4) {
			maskId = R.drawable.mask_5;
			maskFrameId = R.drawable.frame5;
		}
		else if (this.frameIndex == 5) {
			maskId = R.drawable.mask_6;
			maskFrameId = R.drawable.frame6;
		}
		else if (this.frameIndex == 6) {
			maskId = R.drawable.mask_7;
			maskFrameId = R.drawable.frame7;
		}
		else if (this.frameIndex == 7) {
			maskId = R.drawable.mask_8;
			maskFrameId = R.drawable.frame8;
		}

		Bitmap bmpMask = BitmapFactory.decodeResource(getResources(), maskId);
		// The source is stretched to the mask's pixel size without keeping its aspect ratio, so
		// both bitmaps line up when drawn at 0,0.
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmpNew, bmpMask.getWidth(), bmpMask.getHeight(), false);
		Bitmap resultBitmap = Bitmap.createBitmap(bmpMask.getWidth(), bmpMask.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(resultBitmap);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps the photo already drawn, scaled by the mask's alpha: where the mask pixel
		// has alpha 0 the result is transparent, and where it has 255 the photo pixel stays
		// unchanged.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mCanvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, null);
		mCanvas.drawBitmap(bmpMask, 0.0F, 0.0F, mPaint);
		mPaint.setXfermode(null);
		// With no target view given, the "saveimage" value picks one: 0 through 9 map to img0
		// through img9, 10 to img_star and 11 to img_has.
		if (imv == null) {
			this.saveImage = this.prefs.getInt("saveimage", 0);
			if (this.saveImage == 0)
				imv = (ImageView)findViewById(R.id.img0);
			else if (this.saveImage == 1)
				imv = (ImageView)findViewById(R.id.img1);
			else if (this.saveImage == 2)
				imv = (ImageView)findViewById(R.id.img2);
			else if (this.saveImage == 3)
				imv = (ImageView)findViewById(R.id.img3);
			else if (this.saveImage == 4)
				imv = (ImageView)findViewById(R.id.img4);
			else if (this.saveImage == 5)
				imv = (ImageView)findViewById(R.id.img5);
			else if (this.saveImage == 6)
				imv = (ImageView)findViewById(R.id.img6);
			else if (this.saveImage == 9)
				imv = (ImageView)findViewById(R.id.img9);
			else if (this.saveImage == 7)
				imv = (ImageView)findViewById(R.id.img7);
			else if (this.saveImage == 8)
				imv = (ImageView)findViewById(R.id.img8);
			else if (this.saveImage == 10)
				imv = (ImageView)findViewById(R.id.img_star);
			else if (this.saveImage == 11) {
				imv = (ImageView)findViewById(R.id.img_has);
			}
			// A stored effects image that decodes becomes the pressed-state image; otherwise the
			// view shows only the masked bitmap.
			Bitmap b = decodeBase64Bitmap(this.prefs.getString("MYSETEFFECTS", "effects"));

			if (b == null)
				imv.setImageBitmap(resultBitmap);
			else {
				applyPressedState(imv, b, resultBitmap);
			}
			imv.setScaleType(ImageView.ScaleType.FIT_XY);
			// The frame is set as the background so it shows around the masked image that FIT_XY
			// stretches over the view.
			imv.setBackgroundResource(maskFrameId);
		} else {
			Bitmap b = decodeBase64Bitmap(this.prefs.getString("MYSETEFFECTS", "effects"));
			if (b == null)
				imv.setImageBitmap(resultBitmap);
			else {
				applyPressedState(imv, b, resultBitmap);
			}
			imv.setScaleType(ImageView.ScaleType.FIT_XY);
			imv.setBackgroundResource(maskFrameId);
		}
	}

	private void applyPressedState(ImageView imv, Bitmap b, Bitmap resultBitmap)
	{
		try {
			// Order matters here: the pressed state is added first, because the empty state set
			// matches every state and would win if it came first.
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(this.context.getResources(), b));

			states.addState(new int[0], new BitmapDrawable(this.context.getResources(), resultBitmap));
			imv.setImageDrawable(states);
		}
		catch (Exception e) {
		}
	}

	public static Bitmap decodeBase64Bitmap(String input) {
		// Malformed Base64 makes Base64.decode throw IllegalArgumentException; bytes that decode
		// but are not an image make decodeByteArray return null.
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}
}
