/*
 * Builds a screen of twelve photo slots, each shown as a picture cut to one of eight mask shapes
 * with a matching frame drawn behind it, and runs banner, interstitial and fullscreen ad views
 * around it. onCreate restores each slot from the SharedPreferences file "MyPref", where keys "0"
 * to "11" hold Base64 PNG strings and "maskview" holds the chosen shape index. A gallery pick
 * (request 1) is copied into a temp file, decoded at reduced size into
 * AdsApplication.selectedBitmap and shown in a crop dialog whose save listener is handed that
 * dialog and its crop layout. setMaskedImage and saveEffect share one masking routine and leave
 * the current mask, frame and slot index in fields. showFullscreenAds has to run before
 * showFullscreenImage, since only it fills the fullscreen view fields that showFullscreenImage
 * uses.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.exit.AdLists;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.view.dialers.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoFrameActivity2 extends Activity {

	/**
	 * The twelve slot views; onCreate binds a listener to each, and setMaskedImage looks them up
	 * again by id when it is called without a view.
	 */
	ImageView targetSlot, photoSlot2,photoSlot1,
			photoSlot3, photoSlot4, photoSlot5, photoSlot6, photoSlot7,
			photoSlot8, photoSlot9, photoSlot0, hashSlot,starSlot;
	private ImageView shapeSlot1, shapeSlot2, shapeSlot3, shapeSlot4,
			shapeSlot5, shapeSlot6, shapeSlot7, shapeSlot8;
	/**
	 * Labels behind the slots; in onCreate every one gets FRAMES[maskIndex] as its background.
	 */
	TextView label1, label2, label3, label4, label5, label6, label7, label8,
			label9, label0,labelStar,labelHash;
	private TextView labelWallpaper;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Raw preference strings per slot; the default value "img1" means the slot has no stored photo
	 * and is left as the layout draws it.
	 */
	String savedSlot1, savedSlot2, savedSlot3, savedSlot4, savedSlot5,
			savedSlot6, savedSlot7, savedSlot8, savedSlot9, savedSlot0,
			savedStar, savedHash;

	ImageView fullscreenImage;
	TextView waitText;
	Dialog fullscreenDialog;
	RelativeLayout fullscreenLayout;
	InputMethodManager inputManager;
	Animation slotAnimation;

	/**
	 * maskIndex mirrors the "maskview" preference and is reloaded from it each time setMaskedImage
	 * or saveEffect runs.
	 */
	int pickedSlotId, maskIndex;
	Bitmap maskBitmap, frameBitmap;

	Boolean slotAdPending = true, maskAdPending = true;
	private AdView bannerAd;
	private InterstitialAd interstitialAd;
	/**
	 * Scratch file that gallery picks are copied into before decoding; it sits on external storage
	 * when that is mounted, else in the app's private files directory.
	 */
	private File tempPhotoFile;
	private ContentResolver contentResolver;
	private TextView cancelText;
	/**
	 * Pixel bound that decodeSampledBitmap aims for on the larger side of an image.
	 */
	final int MAX_SIZE = 1024;
	/**
	 * Frame backgrounds by mask index; the order matches the mask chains in setMaskedImage and
	 * saveEffect, so index n pairs mask_(n+1) with frame(n+1).
	 */
	int[] FRAMES = { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
			R.drawable.frame4, R.drawable.frame5, R.drawable.frame6,
			R.drawable.frame7, R.drawable.frame8 };
	/**
	 * Overwritten from the "saveimage" preference whenever a mask is applied; it picks the target
	 * slot when setMaskedImage receives a null view.
	 */
	int saveImageIndex=1;
	int frameResId=0;
	int selectFrame=1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Slides the screen in from the left; onBackPressed plays the right-hand pair when
		// leaving.
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		setContentView(R.layout.set_keypad);

		// The interstitial is built and starts loading at once, so a later showInterstitial can
		// show it without waiting; its close listener is given this activity.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new AdClosedListener3(this));
		loadInterstitial();

		// Both branches fetch the same banner view; with no network it is hidden rather than left
		// as an empty box.
		if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
			bannerAd = (AdView) findViewById(R.id.mainLayout1);

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("YOUR_TEST_DEVICE_ID")
					.tagForChildDirectedTreatment(true).build();
			bannerAd.loadAd(adRequest);
		} else {
			bannerAd = (AdView) findViewById(R.id.mainLayout1);
			bannerAd.setVisibility(View.GONE);
		}

		contentResolver = getContentResolver();
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}

		cancelText = (TextView) findViewById(R.id.txt_Cancel);
		AdsApplication.setAppFont(getApplicationContext(), cancelText);
		cancelText.setOnClickListener(new CloseActivityClickListener(this));

		photoSlot1 = (ImageView) findViewById(R.id.img1);
		photoSlot2 = (ImageView) findViewById(R.id.img2);
		photoSlot3 = (ImageView) findViewById(R.id.img3);
		photoSlot4 = (ImageView) findViewById(R.id.img4);
		photoSlot5 = (ImageView) findViewById(R.id.img5);
		photoSlot6 = (ImageView) findViewById(R.id.img6);
		photoSlot7 = (ImageView) findViewById(R.id.img7);
		photoSlot8 = (ImageView) findViewById(R.id.img8);
		photoSlot9 = (ImageView) findViewById(R.id.img9);
		photoSlot0 = (ImageView) findViewById(R.id.img0);
		starSlot = (ImageView) findViewById(R.id.img_star);
		hashSlot = (ImageView) findViewById(R.id.img_has);

		shapeSlot1 = (ImageView) findViewById(R.id.imgShape1);
		shapeSlot2 = (ImageView) findViewById(R.id.imgShape2);
		shapeSlot3 = (ImageView) findViewById(R.id.imgShape3);
		shapeSlot4 = (ImageView) findViewById(R.id.imgShape4);
		shapeSlot5 = (ImageView) findViewById(R.id.imgShape5);
		shapeSlot6 = (ImageView) findViewById(R.id.imgShape6);
		shapeSlot7 = (ImageView) findViewById(R.id.imgShape7);
		shapeSlot8 = (ImageView) findViewById(R.id.imgShape8);

		label1 = (TextView) findViewById(R.id.txt1);
		label2 = (TextView) findViewById(R.id.txt2);
		label3 = (TextView) findViewById(R.id.txt3);
		label4 = (TextView) findViewById(R.id.txt4);
		label5 = (TextView) findViewById(R.id.txt5);
		label6 = (TextView) findViewById(R.id.txt6);
		label7 = (TextView) findViewById(R.id.txt7);
		label8 = (TextView) findViewById(R.id.txt8);
		label9 = (TextView) findViewById(R.id.txt9);
		label0 = (TextView) findViewById(R.id.txt0);
		labelStar = (TextView) findViewById(R.id.txt_star);
		labelHash = (TextView) findViewById(R.id.txt_has);
		labelWallpaper = (TextView) findViewById(R.id.txt_wallapaper);
		AdsApplication.setAppFont(getApplicationContext(), labelWallpaper);

		// Every slot key falls back to "img1", so a fresh install leaves all twelve slots
		// untouched; keys "10" and "11" belong to the star and hash slots.
		prefs = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);
		prefsEditor = prefs.edit();
		savedSlot1 = prefs.getString("1", "img1");
		savedSlot2 = prefs.getString("2", "img1");
		savedSlot3 = prefs.getString("3", "img1");
		savedSlot4 = prefs.getString("4", "img1");
		savedSlot5 = prefs.getString("5", "img1");
		savedSlot6 = prefs.getString("6", "img1");
		savedSlot7 = prefs.getString("7", "img1");
		savedSlot8 = prefs.getString("8", "img1");
		savedSlot9 = prefs.getString("9", "img1");
		savedSlot0 = prefs.getString("0", "img1");
		savedStar = prefs.getString("10", "img1");
		savedHash = prefs.getString("11", "img1");

		// One stored shape index sets the frame on all twelve labels; FRAMES has eight entries, so
		// the value must lie between 0 and 7 here.
		maskIndex = prefs.getInt("maskview", 0);
		label1.setBackgroundResource(FRAMES[maskIndex]);
		label2.setBackgroundResource(FRAMES[maskIndex]);
		label3.setBackgroundResource(FRAMES[maskIndex]);
		label4.setBackgroundResource(FRAMES[maskIndex]);
		label5.setBackgroundResource(FRAMES[maskIndex]);
		label6.setBackgroundResource(FRAMES[maskIndex]);
		label7.setBackgroundResource(FRAMES[maskIndex]);
		label8.setBackgroundResource(FRAMES[maskIndex]);
		label9.setBackgroundResource(FRAMES[maskIndex]);
		label0.setBackgroundResource(FRAMES[maskIndex]);
		labelStar.setBackgroundResource(FRAMES[maskIndex]);
		labelHash.setBackgroundResource(FRAMES[maskIndex]);

		// Each shape view gets its own listener object, the first shape paired with index zero and
		// the eighth with seven.
		shapeSlot1.setOnClickListener(new MaskZeroClickListener(this));
		shapeSlot2.setOnClickListener(new MaskOneClickListener(this));
		shapeSlot3.setOnClickListener(new MaskTwoClickListener(this));
		shapeSlot4.setOnClickListener(new MaskThreeClickListener(this));
		shapeSlot5.setOnClickListener(new MaskFourClickListener(this));
		shapeSlot6.setOnClickListener(new MaskFiveClickListener(this));
		shapeSlot7.setOnClickListener(new MaskSixClickListener(this));
		shapeSlot8.setOnClickListener(new MaskSevenClickListener(this));

		// Stored slots are redrawn through setMaskedImage with the current mask; bytes that are
		// not an image decode to null, which setMaskedImage swaps for the trans drawable.
		if (!savedSlot1.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot1, decodeBase64ToBitmap(savedSlot1));

		if (!savedSlot2.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot2, decodeBase64ToBitmap(savedSlot2));

		if (!savedSlot3.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot3, decodeBase64ToBitmap(savedSlot3));

		if (!savedSlot4.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot4, decodeBase64ToBitmap(savedSlot4));

		if (!savedSlot5.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot5, decodeBase64ToBitmap(savedSlot5));

		if (!savedSlot6.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot6, decodeBase64ToBitmap(savedSlot6));

		if (!savedSlot7.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot7, decodeBase64ToBitmap(savedSlot7));

		if (!savedSlot8.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot8, decodeBase64ToBitmap(savedSlot8));

		if (!savedSlot9.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot9, decodeBase64ToBitmap(savedSlot9));

		if (!savedSlot0.equalsIgnoreCase("img1"))
			setMaskedImage(photoSlot0, decodeBase64ToBitmap(savedSlot0));
		
		if (!savedStar.equalsIgnoreCase("img1"))
			setMaskedImage(starSlot, decodeBase64ToBitmap(savedStar));
		
		if (!savedHash.equalsIgnoreCase("img1"))
			setMaskedImage(hashSlot, decodeBase64ToBitmap(savedHash));

		// Each slot view gets a listener bound to its own position.
		photoSlot1.setOnClickListener(new SelectImage1ClickListener(this));
		photoSlot2.setOnClickListener(new SelectImage2ClickListener(this));
		photoSlot3.setOnClickListener(new SelectImage3ClickListener(this));
		photoSlot4.setOnClickListener(new SelectImage4ClickListener(this));
		photoSlot5.setOnClickListener(new SelectImage5ClickListener(this));
		photoSlot6.setOnClickListener(new SelectImage6ClickListener(this));
		photoSlot7.setOnClickListener(new SelectImage7ClickListener(this));
		photoSlot8.setOnClickListener(new SelectImage8ClickListener(this));
		photoSlot9.setOnClickListener(new SelectImage9ClickListener(this));
		photoSlot0.setOnClickListener(new SelectImage0ClickListener(this));
		starSlot.setOnClickListener(new SelectImageStarClickListener(this));
		hashSlot.setOnClickListener(new SelectImageHashClickListener(this));
		
		// Any exception in this block is swallowed, which leaves the button without its animation
		// or click listener while the rest of the screen still works.
		try {
			Button button = (Button) findViewById(R.id.btn_fullscreen_ads);
			slotAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.lolaktop);
			button.startAnimation(slotAnimation);
			button.setOnClickListener(new InternetCheckClickListener3(this));
		} catch (Exception e) {
		
		}

	}

	@SuppressLint("NewApi")
	public void showCropDialog(){
		// Full-height dialog with a transparent window background, so only the crop layout is
		// visible.
		final Dialog dialog1 = new Dialog(this,
				R.style.FullHeightDialog);
		Drawable d = new ColorDrawable(Color.TRANSPARENT);
		dialog1.getWindow().setBackgroundDrawable(d);
		dialog1.setContentView(R.layout.croping_dialog);

		final RelativeLayout maskImageLayout = (RelativeLayout) dialog1
				.findViewById(R.id.relImgCrop);
		TouchImageView maskImageView = (TouchImageView) dialog1
				.findViewById(R.id.imgCrop);

		// The crop area is fixed at 200 by 200; layout params are in pixels, so its size on screen
		// depends on display density.
		maskImageLayout.getLayoutParams().width = 200;
		maskImageLayout.getLayoutParams().height = 200;

		// Shows the bitmap that onActivityResult left in AdsApplication.selectedBitmap, which
		// therefore has to be set before this method runs.
		maskImageView.setImageBitmap(AdsApplication.selectedBitmap);
		maskImageView.setOnTouchImageViewListener(new EmptyCallbackB(this));

		Button saveButton = (Button) dialog1.findViewById(R.id.crop_img_save);
		// The save listener gets the dialog and the 200 by 200 layout, and the rotate listener
		// gets the touch view, so both act on what this dialog displays.
		saveButton.setOnClickListener(new ConfirmSavePhotoClickListener(this, dialog1, maskImageLayout));

		Button rotateButton = (Button) dialog1
				.findViewById(R.id.crop_img_rotate);
		rotateButton.setOnClickListener(new RotateImage2ClickListener(this, maskImageView));

		dialog1.show();
	}
	
	/**
	 * Renders a view into a new ARGB_8888 bitmap at the view's own size.
	 */
	public static Bitmap captureView(View view) {
		Bitmap returnedBitmap = null;
		int height = view.getMeasuredHeight();
		// A view that already has a measured height is drawn at its current width and height in
		// place.
		if (0 < height) {
			returnedBitmap = Bitmap.createBitmap(view.getWidth(),
					view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(returnedBitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(canvas);
		} else {
			// An unmeasured view is measured with no constraints and laid out at the origin at
			// that natural size, so a view not yet shown can still be drawn.
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(returnedBitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		}
		return returnedBitmap;
	}

	/**
	 * Compresses to PNG, which keeps the alpha the mask cut produces, then Base64-encodes with
	 * DEFAULT flags, which wrap lines; decodeBase64ToBitmap reads the same flags back.
	 */
	@SuppressLint("NewApi")
	public static String encodeBitmapToBase64(Bitmap image) {
		String encodeResult = null;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		encodeResult = Base64.encodeToString(byteArray,Base64.DEFAULT);
		// The full encoded string goes to the debug log.
		Log.d("Image Log:", encodeResult);
		return encodeResult;
	}

	/**
	 * Cuts a bitmap to the current mask shape and shows it in a slot with the matching frame as
	 * background. It rereads "maskview" and "saveimage" and stores them, with frameResId, in
	 * fields.
	 */
	public void setMaskedImage(ImageView imageView, Bitmap bitmap) {
		// A null bitmap, such as a failed decode, becomes the trans drawable, so the slot still
		// gets the mask and frame.
		if (bitmap == null)
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.trans);

		Bitmap mainImage = bitmap;
		Bitmap maskBitmap;

		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		maskIndex = prefs.getInt("maskview", 0);
		saveImageIndex = prefs.getInt("saveimage", 0);

		// Index n selects mask_(n+1) and frame(n+1); any value outside 0 to 7 falls back to the
		// first pair.
		if (maskIndex == 0) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_1);
			frameResId = R.drawable.frame1;
		} else if (maskIndex == 1) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_2);
			frameResId = R.drawable.frame2;
		} else if (maskIndex == 2) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_3);
			frameResId = R.drawable.frame3;
		} else if (maskIndex == 3) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_4);
			frameResId = R.drawable.frame4;
		} else if (maskIndex == 4) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_5);
			frameResId = R.drawable.frame5;
		} else if (maskIndex == 5) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_6);
			frameResId = R.drawable.frame6;
		} else if (maskIndex == 6) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_7);
			frameResId = R.drawable.frame7;
		} else if (maskIndex == 7) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_8);
			frameResId = R.drawable.frame8;
		} else {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_1);
			frameResId = R.drawable.frame1;
		}

		// The photo is stretched to the mask's exact size without filtering, ignoring aspect
		// ratio, so the two bitmaps line up pixel for pixel from the origin.
		mainImage = Bitmap.createScaledBitmap(mainImage, maskBitmap.getWidth(),
				maskBitmap.getHeight(), false);

		Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
				maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas mCanvas = new Canvas(resultBitmap);
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps the photo already drawn only where the mask has alpha, multiplying the
		// photo's alpha by the mask's: a mask pixel at 0 clears that pixel, one at 255 keeps it
		// whole. The photo therefore has to be drawn first with no xfermode.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		mCanvas.drawBitmap(mainImage, 0, 0, null);
		mCanvas.drawBitmap(maskBitmap, 0, 0, mPaint);
		mPaint.setXfermode(null);

		// With no view given, the "saveimage" preference names the slot: 0 to 9 pick the digit
		// slots, 10 the star slot and 11 the hash slot.
		if (imageView == null) {
			saveImageIndex = prefs.getInt("saveimage", 0);
			if (saveImageIndex == 0) {
				imageView = (ImageView) findViewById(R.id.img0);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else if (saveImageIndex == 1) {
				// Index 1 resolves to img1, the view held in photoSlot1.
				imageView = (ImageView) findViewById(R.id.img1);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else if (saveImageIndex == 2) {
				imageView = (ImageView) findViewById(R.id.img2);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else if (saveImageIndex == 3) {
				imageView = (ImageView) findViewById(R.id.img3);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else if (saveImageIndex == 4) {
				imageView = (ImageView) findViewById(R.id.img4);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else if (saveImageIndex == 5) {
				imageView = (ImageView) findViewById(R.id.img5);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else if (saveImageIndex == 6) {
				imageView = (ImageView) findViewById(R.id.img6);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else if (saveImageIndex == 9) {
				imageView = (ImageView) findViewById(R.id.img9);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else if (saveImageIndex == 7) {
				imageView = (ImageView) findViewById(R.id.img7);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else if (saveImageIndex == 8) {
				imageView = (ImageView) findViewById(R.id.img8);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			}else if (saveImageIndex == 10) {
				imageView = (ImageView) findViewById(R.id.img_star);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			}else if (saveImageIndex == 11) {
				imageView = (ImageView) findViewById(R.id.img_has);
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			} else {
				imageView.setImageBitmap(resultBitmap);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageView.setBackgroundResource(frameResId);
			}
		} else {
			// A caller that passes a view, as onCreate does for each restored slot, gets the
			// result placed there directly.
			imageView.setImageBitmap(resultBitmap);
			imageView.setScaleType(ScaleType.FIT_XY);
			imageView.setBackgroundResource(frameResId);
		}
	}

	/**
	 * Base64 decode, then image decode; BitmapFactory returns null for bytes that are not an
	 * image, while malformed Base64 makes Base64.decode throw IllegalArgumentException.
	 */
	@SuppressLint("NewApi")
	public static Bitmap decodeBase64ToBitmap(String encodedStringImage) {
		byte[] decodedBytes = Base64.decode(encodedStringImage,Base64.DEFAULT);
		Bitmap decodeBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0,
				decodedBytes.length);
		return decodeBitmap;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Asks a gallery app for any image with request code 1, which onActivityResult handles by
	 * copying the result into the temp file.
	 */
	final void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only successful results are handled; a cancelled pick returns without reaching super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 3:
				BitmapFactory.decodeFile(tempPhotoFile.getPath());
				break;

			// The picked content is copied to the temp file first, so decodeSampledBitmap can read
			// it through a file Uri and open it twice; try-with-resources closes both streams
			// before decoding starts.
			case 1:
				try {
					try (InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
							FileOutputStream fileOutputStream = new FileOutputStream(
							tempPhotoFile)) {
						copyStream(inputStream, fileOutputStream);
					}
					// A null result means the copy could not be decoded as an image, so the user
					// sees a toast instead of the crop dialog.
					AdsApplication.selectedBitmap = decodeSampledBitmap(tempPhotoFile
							.getPath());
					if (AdsApplication.selectedBitmap != null) {
						showCropDialog();
					} else {
						Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
					// Any failure to open the picked content or to write the file ends here with a
					// log entry and no dialog.
					Log.e("Act_Camera_Gallary", "Error while creating temp file", e);
				}
				break;

			// Request 2 expects the temp file to hold the image already, so it skips the copy and
			// decodes directly.
			case 2:
				AdsApplication.selectedBitmap = decodeSampledBitmap(tempPhotoFile.getPath());
				if (AdsApplication.selectedBitmap != null) {
					showCropDialog();
				} else {
					Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG)
					.show();
				}
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, which stays
	 * the caller's job.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Decodes the file in two passes: a bounds-only read for the size, then a real decode with a
	 * power-of-two inSampleSize. Returns null when the file cannot be opened or read.
	 */
	private Bitmap decodeSampledBitmap(String pathName) {
		Uri uri = fileToUri(pathName);
		Bitmap croppedImage = null;
		try {
			InputStream inputStream = contentResolver.openInputStream(uri);
			BitmapFactory.Options dbo = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
			// outWidth and outHeight, so the stream is reopened for the second pass.
			dbo.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, dbo);

			inputStream.close();

			int rotatedWidth, rotatedHeight;
			// Width and height are swapped here, but only their maximum is used below, so the swap
			// leaves the scale unchanged.
			rotatedWidth = dbo.outHeight;
			rotatedHeight = dbo.outWidth;

			int scale;
			if (rotatedWidth > MAX_SIZE || rotatedHeight > MAX_SIZE) {
				// power-of-two sample size that brings the larger side near MAX_SIZE
				double ratio = MAX_SIZE / (double) Math.max(rotatedWidth, rotatedHeight);
				// log(ratio)/log(0.5) is log2 of the side over MAX_SIZE, rounded: a 3000-pixel
				// side gives ratio 0.341, log2 of 2.93 is 1.55, rounded to 2, so scale is 4 and
				// the side decodes at 750. A 2048 side gives exactly 1 and scale 2, while a 1400
				// side gives 0.45, rounded to 0, so it decodes at full size.
				int powerOf2 = (int) Math.round(Math.log(ratio) / Math.log(0.5));
				scale = (int) Math.pow(2.0, powerOf2);
			} else {
				scale = 1;
			}

			// A fresh Options object clears inJustDecodeBounds, so this pass returns pixels.
			dbo = new BitmapFactory.Options();
			dbo.inSampleSize = scale;

			inputStream = contentResolver.openInputStream(uri);

			croppedImage = BitmapFactory
					.decodeStream(inputStream, null, dbo);
			inputStream.close();
		} catch (FileNotFoundException e) {
			Log.e("Act_Camera_Gallary", "file " + pathName + " not found");
		} catch (IOException e) {
			Log.e("Act_Camera_Gallary", "file " + pathName + " not found");
		}

		return croppedImage;
	}

	private Uri fileToUri(String fileName) {
		return Uri.fromFile(new File(fileName));
	}

	/**
	 * Returns a copy of the source with the frame drawn over it at alpha 100 of 255, about 39
	 * percent opacity. The frame is drawn unscaled from the top-left, so only its overlap with the
	 * source shows; output size and config follow the source.
	 */
	public Bitmap blendBitmaps(Bitmap sourceBitmap, Bitmap frameBitmap) {
		Bitmap outBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), sourceBitmap.getConfig());
		Canvas canvas = new Canvas(outBitmap);
		canvas.drawBitmap(sourceBitmap, new Matrix(), null);
		Paint paint = new Paint();
		paint.setAlpha(100);
		canvas.drawBitmap(frameBitmap, new Matrix(), paint);
		return outBitmap;
	}

	final void showFullscreenAds() {
		// Builds the fullscreen dialog and keeps its views in fields; showFullscreenImage later
		// sizes fullscreenLayout and loads into fullscreenImage, so it relies on this having run.
		fullscreenDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		fullscreenDialog.setContentView(R.layout.ads_fullscreen_extra);
		fullscreenDialog.setCancelable(true);

		inputManager = (InputMethodManager) getBaseContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		waitText = (TextView) fullscreenDialog.findViewById(R.id.txt_wait);

		Button closeButton = (Button) fullscreenDialog
				.findViewById(R.id.btn_close);
		fullscreenImage = (ImageView) fullscreenDialog
				.findViewById(R.id.img_fullscreen);
		fullscreenLayout = (RelativeLayout) fullscreenDialog
				.findViewById(R.id.img_main_fullscreen);

		try {
			if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
				// The permissive thread policy stops StrictMode from flagging network and disk
				// work on this thread, and it stays in force for the thread after this method
				// returns.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);

				// ParseAppListTask is started with an empty argument array and is handed this
				// activity; with no network only a toast appears, and the dialog still opens.
				new ParseAppListTask(this).execute(new String[0]);
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Cheack Your Internet Connection !!!",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {}

		closeButton.setOnClickListener(new DismissDialogClickListener(this));

		fullscreenDialog.show();
	}

	/**
	 * Sizes the fullscreen layout to the display in pixels and loads the first ad icon into it
	 * through Picasso at that same size.
	 */
	public void showFullscreenImage() {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		fullscreenLayout.getLayoutParams().width = width;
		fullscreenLayout.getLayoutParams().height = height;

		// The progress dialog cannot be cancelled, so it stays up until the callback it is passed
		// dismisses it.
		// Read before the loader shows: with no feed this throws and no loader is left up.
		String firstIcon = AdLists.icons.get(0).toString();
		final Dialog progressDialog = new Dialog(this,
				android.R.style.Theme_Translucent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.progressdialog);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Picasso loads in the background and reports to the listener, which is handed the
		// progress dialog so it can close it.
		com.squareup.picasso.Picasso.with(getApplicationContext())
				.load(firstIcon).resize(width, height)
				.into(fullscreenImage, new DialogCallbackListener(this, progressDialog));

		fullscreenImage.setOnClickListener(new OpenPlayStoreClickListener(this));

	}

	/**
	 * Applies the current mask choice to the bundled effect drawable and stores the Base64 PNG
	 * under "MYSETEFFECTS". It writes through prefsEditor, which only onCreate creates, and commit
	 * writes synchronously before returning.
	 */
	public void saveEffect() {
		Bitmap mainImage, maskBitmap;

		mainImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.effect);

		prefs = getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE);
		maskIndex = prefs.getInt("maskview", 0);
		saveImageIndex = prefs.getInt("saveimage", 0);

		// Same index mapping and fallback as in setMaskedImage; the two chains have to be changed
		// together to keep shapes and frames paired.
		if (maskIndex == 0) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_1);
			frameResId = R.drawable.frame1;
		} else if (maskIndex == 1) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_2);
			frameResId = R.drawable.frame2;
		} else if (maskIndex == 2) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_3);
			frameResId = R.drawable.frame3;
		} else if (maskIndex == 3) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_4);
			frameResId = R.drawable.frame4;
		} else if (maskIndex == 4) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_5);
			frameResId = R.drawable.frame5;
		} else if (maskIndex == 5) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_6);
			frameResId = R.drawable.frame6;
		} else if (maskIndex == 6) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_7);
			frameResId = R.drawable.frame7;
		} else if (maskIndex == 7) {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_8);
			frameResId = R.drawable.frame8;
		} else {
			maskBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.mask_1);
			frameResId = R.drawable.frame1;
		}

		// Stretch to the mask size and DST_IN cut, done exactly as in setMaskedImage.
		mainImage = Bitmap.createScaledBitmap(mainImage, maskBitmap.getWidth(),maskBitmap.getHeight(), false);
		Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(resultBitmap);

		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mCanvas.drawBitmap(mainImage, 0, 0, null);
		mCanvas.drawBitmap(maskBitmap, 0, 0, mPaint);
		mPaint.setXfermode(null);
		
		prefsEditor.putString("MYSETEFFECTS", encodeBitmapToBase64(resultBitmap));
		prefsEditor.commit();

	}

	/**
	 * Plays the right-hand transition to mirror the left-hand one used in onCreate.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
		finish();
	}

	/**
	 * Shows only a fully loaded ad; otherwise it starts a load, so that call shows nothing and a
	 * later call may succeed.
	 */
	final void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Skips the request while an ad is already loaded, so repeated calls never replace a ready ad;
	 * it relies on interstitialAd having been built in onCreate.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * The banner is paused before the activity pauses, resumed after it resumes and destroyed
	 * before super.onDestroy, keeping its lifecycle in step with the activity's.
	 */
	@Override
	public void onPause() {
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	/**
	 * Called when returning to the activity
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

}
