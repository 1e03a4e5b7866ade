/*
 * Runs a dialer keypad whose keys show stored photos cut to a chosen mask shape and set on a
 * matching frame. onCreate first renders a pressed-state effect image into the "MyPref"
 * preferences. It then reads each key's Base64 image string, sets the background, binds the views
 * and attaches listener objects. After that it asks for phone-related permissions and, on four
 * device makers, offers an autostart dialog. applyMaskToImage is the shared render path: it
 * rereads "maskview" and "saveimage", and picks up the effect that saveMaskEffect stored under
 * "MYSETEFFECTS", so that method must run before any key is drawn.
 */
package com.weldavia.photo.dialer.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.exit.ExitActivity;
import com.common.config.SharedKeys;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class PhotoDialerActivity extends MainTabActivity{

	/**
	 * Indexed by digit value, so slot 0 is the 0 key; filled in bindViews, and each entry is
	 * tagged with its digit in setupListeners.
	 */
	private ImageView[] digitButtons;

	private ImageView clearButton;
	private ImageView callButton;
	private ImageView starButton;
	private ImageView hashButton;

	TextView dialNumberText;
	/**
	 * Editor for "MyPref"; saveMaskEffect writes through it, so it must be assigned before
	 * saveMaskEffect runs, as onCreate does.
	 */
	SharedPreferences.Editor prefsEditor;
	
	RelativeLayout backgroundLayout;

	private ImageView addContactButton;
	public static String dialerKey = (String.valueOf(SharedKeys.keyPrefix) + AppConfigKeys.keyPart + AppConfigValues.keyPart + KeySuffixes.keySuffix);
	
	
	private TextView digit1Text;
	private TextView digit2Text;
	private TextView digit3Text;
	private TextView digit4Text;
	private TextView digit5Text;
	private TextView digit6Text;
	private TextView digit7Text;
	private TextView digit8Text;
	private TextView digit9Text;
	private TextView digit0Text;
	private TextView starText;
	private TextView hashText;
	private TextView callRxFrameText;
	
	/**
	 * Mask/frame choice read from the "maskview" preference; several methods reread it, and each
	 * read overwrites this field.
	 */
	int maskIndex;
	/**
	 * Overwritten by the first read of "saveimage", whose default is 0, so the initial 1 does not
	 * survive onCreate.
	 */
	int saveImageIndex = 1;
	/**
	 * Slot fields hold Base64 image strings read from preference keys "1" to "9", "0", "10"
	 * (star), "11" (hash) and "1111" (call), with "img1" when a key is unset.
	 */
	private String slot1Key;
	private String slot2Key;
	private String slot3Key;
	
	private String slot4Key;
	private String slot5Key;
	private String slot6Key;
	
	private String slot7Key;
	private String slot8Key;
	private String slot9Key;
	
	private String slot0Key;
	private String starKey;
	private String hashKey;
	private String callKey;

	/**
	 * bindViews indexes this directly with maskIndex, so only 0 to 7 fit here; applyMaskToImage
	 * instead maps any other value to the first mask/frame pair.
	 */
	int[] frameIds = new int[] {R.drawable.frame1, R.drawable.frame2 , R.drawable.frame3 , R.drawable.frame4 , R.drawable.frame5 , R.drawable.frame6 , R.drawable.frame7 , R.drawable.frame8};
	/**
	 * Separate "setting" preference file that holds the first-launch flags written in onCreate.
	 */
	SharedPreferences settingsPrefs;
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the enter animation for this activity's appearance before the layout is inflated.
		this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.keypad);
		prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// Runs before the slots are read and keys are drawn, because applyMaskToImage reads the
		// "MYSETEFFECTS" entry this call commits.
		saveMaskEffect();        
		slot1Key = prefs.getString("1", "img1");
		slot2Key = prefs.getString("2", "img1");
		slot3Key = prefs.getString("3", "img1");
		slot4Key = prefs.getString("4", "img1");
		slot5Key = prefs.getString("5", "img1");
		slot6Key = prefs.getString("6", "img1");
		slot7Key = prefs.getString("7", "img1");
		slot8Key = prefs.getString("8", "img1");
		slot9Key = prefs.getString("9", "img1");
		slot0Key = prefs.getString("0", "img1");
		// Star, hash and call use keys "10", "11" and "1111", the same numbers applyMaskToImage
		// compares "saveimage" against to pick a target view.
		starKey = prefs.getString("10", "img1");
		hashKey = prefs.getString("11", "img1");
		callKey = prefs.getString("1111", "img1");
		loadBackground();
		// Any exception from here on skips the rest of this block without notice; the permission
		// request below still runs.
		try {
			AdsApplication.collectGarbage();
			selectTab(4);
			Display display=getWindowManager().getDefaultDisplay();
			AppPrefs.setDisplayWidth(this, display.getWidth());
			AppPrefs.setDisplayHeight(this, display.getHeight());
			settingsPrefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
			// On first launch "test" is false, so "offon" is switched on and "test" is set; later
			// launches skip the block.
			boolean test = settingsPrefs.getBoolean("test", false);
			if (test == false) {
				SharedPreferences.Editor editor = settingsPrefs.edit();
				editor.putBoolean("offon", true);
				editor.putBoolean("test", true);
				editor.commit();
			}
			bindViews();
			setupListeners();
			hideActionButtons();			
		} catch (Exception e) {
		}
		// Request code 1 is shared with the has*Permission methods; onRequestPermissionsResult
		// reads only the first result, which here is READ_PHONE_STATE.
		ActivityCompat.requestPermissions(PhotoDialerActivity.this,
				new String[]{Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.READ_CONTACTS,
						Manifest.permission.READ_SMS,
						Manifest.permission.CALL_PHONE,
						Manifest.permission.READ_CALL_LOG,
						Manifest.permission.WRITE_CALL_LOG,
						"android.permission.READ_PRIVILEGED_PHONE_STATE"}, 1);	

	
		try {
			prefs = getApplicationContext().getSharedPreferences("MyPref",
					Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			// True only when the manufacturer matches one of the four names, compared
			// case-insensitively.
			Boolean displayAlert = false;
			String manufacturer = Build.MANUFACTURER;
			if ("xiaomi".equalsIgnoreCase(manufacturer)) {
				displayAlert = true;
			} else {
				if ("oppo".equalsIgnoreCase(manufacturer)) {
					displayAlert = true;
				} else {
					if ("vivo".equalsIgnoreCase(manufacturer)) {
						displayAlert = true;
					} else {
						if ("oneplus".equalsIgnoreCase(manufacturer)) {
							displayAlert = true;
						} else {
							displayAlert = false;
						}
					}
				}
			}

			// The dialog is skipped on other makers and whenever "AutoStart" is already true in
			// "MyPref".
			if (displayAlert && !prefs.getBoolean("AutoStart", false)) {
				View checkBoxLayout = View.inflate(this,
						R.layout.checkbox, null);
				CheckBox checkBox = (CheckBox) checkBoxLayout
						.findViewById(R.id.checkbox);
				checkBox.setOnCheckedChangeListener(new AutoStartCheckListener(
						this));
				checkBox.setText("Do not show this dialog again.");
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Autostart Permission");
				// Not cancelable, so the user must close it through Yes or No; both answers go to
				// listener objects built with this activity.
				builder.setMessage("Please Enable AutoStart option for "
						+ getResources().getString(R.string.app_name)
						+ " to work app perfectly.").setView(checkBoxLayout)
						.setCancelable(false)
						.setPositiveButton("Yes", new AutoStartYesListener(this))
						.setNegativeButton("No", new AutoStartNoListener(this));
				builder.show();
			}
		} catch (Exception e) {
		}
	
	}
	
	
	/*************************************************************************************************************************/

	@SuppressLint("NewApi")
	private void loadBackground() {
		// Picks a background in priority order: the system wallpaper when enabled, then the saved
		// photo when photo mode is on, then the resource id from AppPrefs.
		try {
			backgroundLayout = (RelativeLayout) findViewById(R.id.rel_bg);	
			if (AppPrefs.getWallpaperEnabled(this)){
				// The wallpaper drawable may be of any type, so drawableToBitmap turns it into a
				// bitmap first.
				Bitmap bmp = drawableToBitmap(WallpaperManager.getInstance(this).getFastDrawable());
				backgroundLayout.setBackground(new BitmapDrawable(getResources(),bmp));
			} else if(AppPrefs.getSelectPhotoEnabled(this)){
				// The saved photo is expected at DCIM/<app name>/Phone_BG.png on external storage.
				String folderPath = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getResources().getString(R.string.app_name);
				Bitmap dimg = BitmapFactory.decodeFile(folderPath + "/Phone_BG.png");
				// decodeFile yields null for a missing or undecodable file, which sends this
				// branch back to the chosen resource.
				if(dimg == null){
					backgroundLayout.setBackgroundResource(AppPrefs.getWallpaperPosition(this));
				}else{
					backgroundLayout.setBackground(new BitmapDrawable(getResources(),dimg));
				}
			}else{
				backgroundLayout.setBackgroundResource(AppPrefs.getWallpaperPosition(this));
			} 
		} catch (Exception e) {
			// A wallpaper that cannot be read falls back to the chosen resource.
			backgroundLayout.setBackgroundResource(AppPrefs.getWallpaperPosition(this));
		}

	}


	/*************************************************************************************************************************/

	private void setPressedImages(ImageView imageView, int pressed, int normal) {
		// Gives the view a pressed image and a normal image from resource ids; any failure leaves
		// the view unchanged.
		try {

			StateListDrawable drawable = new StateListDrawable();
			// A StateListDrawable uses the first state set that matches; the empty set matches
			// every state, so it must be added last or the pressed image would never show.
			drawable.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(pressed));
			drawable.addState(new int[] {}, getResources().getDrawable(normal));
			imageView.setImageDrawable(drawable);
		} catch (Exception e) {
		}
	}

	/**
	 * Bitmap form of setPressedImages, used by applyMaskToImage with the effect image as the
	 * pressed state and the masked photo as the normal state.
	 */
	private void setPressedBitmaps(ImageView imageView, Bitmap pressed, Bitmap normal) {
		try {

			StateListDrawable drawable = new StateListDrawable();
			drawable.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(getResources(),pressed));
			drawable.addState(new int[] {}, new BitmapDrawable(getResources(),normal));
			imageView.setImageDrawable(drawable);
		} catch (Exception e) {
		}
	}

	/**
	 * Finds the keypad views, draws each key's stored image through applyMaskToImage, and gives
	 * every frame text view the background picked by "maskview".
	 */
	private void bindViews() {
		try {

			// get reference to 0-9 keys and # and * keys 
			dialNumberText = (TextView) findViewById(R.id.txt_get_dial_number);

			callButton = (ImageView) findViewById(R.id.img_call);
			clearButton = (ImageView) findViewById(R.id.img_clear_dialer_number);
			starButton = (ImageView) findViewById(R.id.img_star);
			hashButton = (ImageView) findViewById(R.id.img_hash);
			addContactButton = (ImageView) findViewById(R.id.img_addnew_contact);

			digitButtons = new ImageView[10];

			digitButtons[0] = (ImageView) findViewById(R.id.img_0);
			digitButtons[1] = (ImageView) findViewById(R.id.img_1);
			digitButtons[2] = (ImageView) findViewById(R.id.img_2);
			digitButtons[3] = (ImageView) findViewById(R.id.img_3);
			digitButtons[4] = (ImageView) findViewById(R.id.img_4);
			digitButtons[5] = (ImageView) findViewById(R.id.img_5);
			digitButtons[6] = (ImageView) findViewById(R.id.img_6);
			digitButtons[7] = (ImageView) findViewById(R.id.img_7);
			digitButtons[8] = (ImageView) findViewById(R.id.img_8);
			digitButtons[9] = (ImageView) findViewById(R.id.img_9);


			// When a slot string decodes to no image, decodeBase64 returns null and
			// applyMaskToImage substitutes the transparent resource. A malformed Base64 string
			// makes Base64.decode throw, which ends this block at that key.
			applyMaskToImage(digitButtons[1],decodeBase64(slot1Key));
			applyMaskToImage(digitButtons[2], decodeBase64(slot2Key));
			applyMaskToImage(digitButtons[3], decodeBase64(slot3Key));        
			applyMaskToImage(digitButtons[4], decodeBase64(slot4Key));
			applyMaskToImage(digitButtons[5], decodeBase64(slot5Key));
			applyMaskToImage(digitButtons[6], decodeBase64(slot6Key));        
			applyMaskToImage(digitButtons[7], decodeBase64(slot7Key));
			applyMaskToImage(digitButtons[8], decodeBase64(slot8Key));
			applyMaskToImage(digitButtons[9], decodeBase64(slot9Key));        
			applyMaskToImage(digitButtons[0], decodeBase64(slot0Key));
			applyMaskToImage(starButton, decodeBase64(starKey));
			applyMaskToImage(hashButton, decodeBase64(hashKey));	
			// Only the call key gets the green drawable as a fallback, so it stays visible even
			// with no stored image.
			Bitmap callBitmap = decodeBase64(callKey);
			if(callBitmap == null){
				callBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.green);	
			}
			applyMaskToImage(callButton, callBitmap);

			//For frame 
			digit1Text = (TextView) findViewById(R.id.txt1);
			digit2Text = (TextView) findViewById(R.id.txt2);
			digit3Text = (TextView) findViewById(R.id.txt3);
			digit4Text = (TextView) findViewById(R.id.txt4);
			digit5Text = (TextView) findViewById(R.id.txt5);
			digit6Text = (TextView) findViewById(R.id.txt6);
			digit7Text = (TextView) findViewById(R.id.txt7);
			digit8Text = (TextView) findViewById(R.id.txt8);
			digit9Text = (TextView) findViewById(R.id.txt9);
			digit0Text = (TextView) findViewById(R.id.txt0);
			callRxFrameText = (TextView) findViewById(R.id.txt_call_rx_frame);
			starText = (TextView) findViewById(R.id.txt_star);
			hashText = (TextView) findViewById(R.id.txt_hash);

			// An index above 7 throws here, and the catch leaves the remaining frame backgrounds
			// unset.
			maskIndex = prefs.getInt("maskview", 0);
			digit1Text.setBackgroundResource(frameIds[maskIndex]);
			digit2Text.setBackgroundResource(frameIds[maskIndex]);
			digit3Text.setBackgroundResource(frameIds[maskIndex]);
			digit4Text.setBackgroundResource(frameIds[maskIndex]);
			digit5Text.setBackgroundResource(frameIds[maskIndex]);
			digit6Text.setBackgroundResource(frameIds[maskIndex]);
			digit7Text.setBackgroundResource(frameIds[maskIndex]);
			digit8Text.setBackgroundResource(frameIds[maskIndex]);
			digit9Text.setBackgroundResource(frameIds[maskIndex]);
			digit0Text.setBackgroundResource(frameIds[maskIndex]);
			starText.setBackgroundResource(frameIds[maskIndex]);
			hashText.setBackgroundResource(frameIds[maskIndex]);
			callRxFrameText.setBackgroundResource(frameIds[maskIndex]);

		} catch (Exception e) {
		}
	}
	/**
	 * Scales the bitmap to the current mask's size, cuts it to the mask shape, then sets it on the
	 * view with the matching frame as background. When an effect image is stored, the effect
	 * becomes the pressed state.
	 */
	public void applyMaskToImage(ImageView imageView, Bitmap bitmap){ 
		   
		// A null bitmap, from a failed decode, becomes the transparent resource, so the mask step
		// below always has a source.
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trans); 
		}
		

		// Rereads the preferences on every call so the latest "maskview" and "saveimage" values
		// are used; both fields are overwritten.
		prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		maskIndex = prefs.getInt("maskview", 0);
		saveImageIndex = prefs.getInt("saveimage", 0);

		int frameId;
		int maskId;

		// Indices 0 to 7 choose the mask_N/frameN pair with N one higher; any other value uses
		// pair 1. For example, maskIndex 2 gives mask_3 and frame3.
		if (maskIndex == 0) {
			maskId = R.drawable.mask_1;
			frameId = R.drawable.frame1;
		}else if (maskIndex == 1) {
			maskId = R.drawable.mask_2;
			frameId = R.drawable.frame2;
		}else if (maskIndex == 2) {
			maskId = R.drawable.mask_3;
			frameId = R.drawable.frame3;
		}else if (maskIndex == 3) {
			maskId = R.drawable.mask_4;
			frameId = R.drawable.frame4;
		}else if (maskIndex == 4) {
			maskId = R.drawable.mask_5;
			frameId = R.drawable.frame5;
		}else if (maskIndex == 5) {
			maskId = R.drawable.mask_6;
			frameId = R.drawable.frame6;
		}else if (maskIndex == 6) {
			maskId = R.drawable.mask_7;
			frameId = R.drawable.frame7;
		}else if (maskIndex == 7) {
			maskId = R.drawable.mask_8;
			frameId = R.drawable.frame8;
		} else {
			maskId = R.drawable.mask_1;
			frameId = R.drawable.frame1;
		}

		Bitmap mask = BitmapFactory.decodeResource(getResources(), maskId);

		// Stretches the source to the mask's exact width and height, ignoring aspect ratio; false
		// turns off filtering.
		Bitmap dest = Bitmap.createScaledBitmap(bitmap, mask.getWidth(), mask.getHeight(), false);

		// ARGB_8888 keeps an alpha channel, which the masking step needs to make pixels
		// transparent.
		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas mCanvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// With DST_IN the photo drawn first is kept only where the mask drawn second is opaque.
		// For example, a mask pixel with alpha 0 clears the photo pixel, while alpha 255 leaves it
		// unchanged.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mCanvas.drawBitmap(dest, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, paint);

		paint.setXfermode(null);




		// With no view given, "saveimage" chooses the target: 0 to 9 the img0 to img9 views, 10
		// the star view, 11 img_has, and 1111 the call view.
		if (imageView == null) {
			saveImageIndex = prefs.getInt("saveimage", 0);
			ImageView im;

			if (saveImageIndex == 0) {
				im = (ImageView) findViewById(R.id.img0);
			} else if (saveImageIndex == 1) {
				im = (ImageView) findViewById(R.id.img1);
			} else if (saveImageIndex == 2) {
				im = (ImageView) findViewById(R.id.img2);
			} else if (saveImageIndex == 3) {
				im = (ImageView) findViewById(R.id.img3);
			} else if (saveImageIndex == 4) {
				im = (ImageView) findViewById(R.id.img4);
			} else if (saveImageIndex == 5) {
				im = (ImageView) findViewById(R.id.img5);
			} else if (saveImageIndex == 6) {
				im = (ImageView) findViewById(R.id.img6);
			} else if (saveImageIndex == 9) {
				im = (ImageView) findViewById(R.id.img9);
			} else if (saveImageIndex == 7) {
				im = (ImageView) findViewById(R.id.img7);
			} else if (saveImageIndex == 8) {
				im = (ImageView) findViewById(R.id.img8);
			} else if (saveImageIndex == 10) {
				im = (ImageView) findViewById(R.id.img_star);
			} else if (saveImageIndex == 11) {
				im = (ImageView) findViewById(R.id.img_has);
			} else if (saveImageIndex == 1111) {
				im = (ImageView) findViewById(R.id.img_call);
			} else {
				im = imageView;
			}


			// The effect comes from saveMaskEffect. When it is absent or does not decode to an
			// image, only the masked photo is set.
			String encoded=prefs.getString("MYSETEFFECTS", "effects");

			Bitmap effectBitmap = decodeBase64(encoded);
			if (effectBitmap == null) {
				im.setImageBitmap(result);
			}else {
			    setPressedBitmaps(im,effectBitmap,result);

			}
			// FIT_XY stretches the masked image over the whole view, while the frame drawable is
			// set as the view's background.
			im.setScaleType(ImageView.ScaleType.FIT_XY);
			im.setBackgroundResource(frameId);
		} else {

			String encoded=prefs.getString("MYSETEFFECTS", "effects");

			Bitmap effectBitmap = decodeBase64(encoded);
			if (effectBitmap == null) {
				imageView.setImageBitmap(result);
			}else {
			    setPressedBitmaps(imageView,effectBitmap,result);

			}
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundResource(frameId);  
		}
	}       

	/**
	 * Inverse of encodeBitmap. It returns null when the decoded bytes are not an image, and
	 * Base64.decode throws IllegalArgumentException on malformed input.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}


	
	/**
	 * Attaches a listener object to every key. Each listener gets this activity, and the key's tag
	 * tells it which key was pressed.
	 */
	private void setupListeners() {
		try {
			setPressedImages(clearButton, R.drawable.clear_s, R.drawable.clear);
			// The watcher on the number field receives every change to the dialed text.
			AdsApplication.setEditFont(getApplicationContext(),dialNumberText);
			dialNumberText.addTextChangedListener(new DialNumberWatcher(this));
			dialNumberText.requestFocus();

			for (int i = 0; i < 10; i++) {
				// Each digit key is tagged with its Integer value, so one listener class serves
				// all ten keys.
				digitButtons[i].setTag(Integer.valueOf(i));
				digitButtons[i].setOnClickListener(new DigitClickListener(this));
			}
			// Only the 0 key has a long-click action.
			digitButtons[0].setLongClickable(true);
			digitButtons[0].setOnLongClickListener(new ZeroLongClickListener(this));

			clearButton.setOnClickListener(new ClearClickListener(this));
			clearButton.setOnLongClickListener(new ClearLongClickListener(this));
			callButton.setOnClickListener(new CallClickListener(this));

			// Star and hash are tagged with their characters, unlike the Integer tags on the
			// digits.
			starButton.setTag("*");
			starButton.setOnClickListener(new StarClickListener(this));

			hashButton.setTag("#");
			hashButton.setOnClickListener(new HashClickListener(this));

			addContactButton.setOnClickListener(new AddContactClickListener2(this));
		} catch (Exception e) {
		}
	}

	/*********************************************************************************************************/

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new
		// bitmap at its intrinsic size. A null drawable throws, the catch swallows it, and the
		// method returns null.
		Bitmap bitmap =null;
		try {
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {

				int width = drawable.getIntrinsicWidth();
				// createBitmap rejects zero or negative sizes, so a drawable with no intrinsic
				// size, which reports -1, is drawn into a 1×1 bitmap.
				width = width > 0 ? width : 1;
				int height = drawable.getIntrinsicHeight();
				height = height > 0 ? height : 1;

				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);

			}
		} catch (Exception e) {
		}

		return bitmap;	
	}

	/*********************************************************************************************************/

	/*******************************Start Save Effect bitmap********************************************************************/

	public void saveMaskEffect() {
		// Starts at mask_1, so a "maskview" value outside 0 to 7 keeps the first mask, matching
		// the fallback in applyMaskToImage.
		int maskId = R.drawable.mask_1;

		// Cuts the effect drawable to the current mask shape with the same DST_IN steps as
		// applyMaskToImage, then stores it as the pressed-state image.
		Bitmap dest = BitmapFactory.decodeResource(getResources(), R.drawable.effect);

		prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		maskIndex = prefs.getInt("maskview", 0);
		saveImageIndex = prefs.getInt("saveimage", 0);

		if (maskIndex == 0) {maskId = R.drawable.mask_1;}
		else if (maskIndex == 1) {maskId = R.drawable.mask_2;}
		else if (maskIndex == 2) {maskId = R.drawable.mask_3;}
		else if (maskIndex == 3) {maskId = R.drawable.mask_4;}
		else if (maskIndex == 4) {maskId = R.drawable.mask_5;}
		else if (maskIndex == 5) {maskId = R.drawable.mask_6;}
		else if (maskIndex == 6) {maskId = R.drawable.mask_7;}
		else if (maskIndex == 7) {maskId = R.drawable.mask_8;}


		Bitmap mask = BitmapFactory.decodeResource(getResources(), maskId);

		Bitmap dest1 = Bitmap.createScaledBitmap(dest, mask.getWidth(), mask.getHeight(), false);

		Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas mCanvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mCanvas.drawBitmap(dest1, 0, 0, null);
		mCanvas.drawBitmap(mask, 0, 0, paint);

		paint.setXfermode(null);

		// commit writes synchronously, so the applyMaskToImage calls later in onCreate already
		// read the new effect.
		prefsEditor.putString("MYSETEFFECTS", encodeBitmap(result));
		prefsEditor.commit();	

	}

	@SuppressLint("NewApi")
	public static String encodeBitmap(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos); //bm is the bitmap object   
		byte[] byteArrayImage = baos.toByteArray();

		String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
		// Writes the whole encoded image to the debug log.
		Log.d("Image Log:", encodedImage);
		return encodedImage;
	}

	/*******************************End Save Effect bitmap********************************************************************/

	protected void hideActionButtons() {
		addContactButton.setVisibility(View.INVISIBLE);
		clearButton.setVisibility(View.INVISIBLE);
	}
	protected void showActionButtons() {
		addContactButton.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Starts ExitActivity first, then lets the default back handling and finish() close this
		// screen with the reverse animation.
		startActivity(new Intent(this, ExitActivity.class));
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}
	
	@Override
	@SuppressLint("NewApi")
	protected void onRestart() {
		// Reloads the background when the activity returns from stopped, so a changed wallpaper or
		// saved photo takes effect.
		super.onRestart();
		loadBackground();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 123 is handled. DialerHomeActivity opens only when the overlay
		// permission is granted and hasPhoneStatePermission returns true. That check itself starts
		// a new request when the permission is missing.
		if (requestCode == 123) {
			if (Settings.canDrawOverlays(this)) { // For Overlay
				if (hasPhoneStatePermission()) {	// For Phone permission
					Intent intent = new Intent(PhotoDialerActivity.this, DialerHomeActivity.class);
					startActivity(intent);
				}
			}
		}
	}


	private void showPermissionDialog() {
		// A full-screen dialog that a touch outside cannot close; its two buttons get listener
		// objects that hold this dialog.
		final Dialog dialog = new Dialog(PhotoDialerActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		// A transparent window leaves only the layout's own views visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		Button laterBtn = (Button) dialog.findViewById(R.id.btn_later);
		Button letDoThisBtn = (Button) dialog.findViewById(R.id.btn_letdothis);
		laterBtn.setOnClickListener(new DismissDialogListener(PhotoDialerActivity.this,dialog));
		letDoThisBtn.setOnClickListener(new PermissionSettingsClickListener(PhotoDialerActivity.this,dialog));
		dialog.show();	

	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only grantResults[0] is examined, so for the multi-permission request in onCreate only
		// the READ_PHONE_STATE answer decides whether the dialog appears.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An interrupted request delivers empty results
		if (grantResults.length == 0) {
			return;
		}
		switch (grantResults[0]){
		case PackageManager.PERMISSION_GRANTED:
			break;
		case PackageManager.PERMISSION_DENIED:
			showPermissionDialog();

			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	public boolean hasPhoneStatePermission(){
		// Below API 23 permissions are granted at install, so the method returns true. Otherwise,
		// when READ_PHONE_STATE is missing it requests it with code 1 and returns false at once;
		// the answer arrives later in onRequestPermissionsResult.
		boolean permission = true;
		if (Build.VERSION.SDK_INT >= 23) {			
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(PhotoDialerActivity.this,
						new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
				permission = false;
			}
		} 
		return permission;		
	}	

	@Override
	@SuppressLint("NewApi")
	public boolean hasContactsPermission(){
		// Same pattern as hasPhoneStatePermission, applied to READ_CONTACTS.
		boolean permission = true;
		if (Build.VERSION.SDK_INT >= 23) {			
			if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(PhotoDialerActivity.this,
						new String[]{Manifest.permission.READ_CONTACTS}, 1);
				permission = false;
			}
		} 
		return permission;		
	}

	@Override
	@SuppressLint("NewApi")
	public boolean hasSmsPermission(){
		// Same pattern as hasPhoneStatePermission, applied to READ_SMS.
		boolean permission = true;
		if (Build.VERSION.SDK_INT >= 23) {			
			if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(PhotoDialerActivity.this,
						new String[]{Manifest.permission.READ_SMS}, 1);
				permission = false;
			}
		} 
		return permission;		
	}

	void openAutoStartSettings(Context context) {
		// For two makers the intent gets a settings component. The other two branches start their
		// own activities and leave this intent empty. The intent is started only when the package
		// manager resolves an activity for it, so a missing screen is skipped.
		try {
			Intent intent = new Intent();
			String manufacturer = Build.MANUFACTURER;
			if ("xiaomi".equalsIgnoreCase(manufacturer)) {
				intent.setComponent(new ComponentName(
						"com.miui.securitycenter",
						"com.miui.permcenter.autostart.AutoStartManagementActivity"));
			} else if ("oppo".equalsIgnoreCase(manufacturer)) {
				openOppoAutoStart();
			} else if ("vivo".equalsIgnoreCase(manufacturer)) {
				openVivoAutoStart(getApplicationContext());
			} else if ("oneplus".equalsIgnoreCase(manufacturer)) {
				intent.setComponent(new ComponentName(
						"com.oneplus.security",
						"com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
			}
			List<ResolveInfo> list = context.getPackageManager()
					.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if (list.size() > 0) {
				context.startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Tries three settings targets in turn, each inside the catch of the one before. startActivity
	 * throws when a target is absent, and the last failure prints the second attempt's exception.
	 */
	private static void openVivoAutoStart(Context context) {
		try {
			Intent i = new Intent();
			i.setComponent(new ComponentName("com.vivo.permissionmanager",
					"com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
			context.startActivity(i);
		} catch (Exception e) {
			try {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(
						"com.iqoo.secure",
						"com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")); 
				context.startActivity(intent);
			} catch (Exception e1) {
				try {
					Intent intent = new Intent();
					intent.setClassName("com.iqoo.secure",
							"com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
					context.startActivity(intent);
				} catch (Exception e2) {
					e1.printStackTrace();
				}
			}
		}
	}


	private void openOppoAutoStart() {
		// Rechecks the manufacturer, then tries three startup-list activities in order; if all
		// three fail the exceptions are swallowed.
		if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
			try {
				Intent intent = new Intent();
				intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
				startActivity(intent);
			} catch (Exception e) {
				try {
					Intent intent = new Intent();
					intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
					startActivity(intent);
				} catch (Exception ee) {
					try {
						Intent intent = new Intent();
						intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
						startActivity(intent);
					} catch (Exception eee) {
					}
				}
			}
		}
	}

}
