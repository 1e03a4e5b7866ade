/*
 * Lets the user choose a background: one of ten bundled drawables, an on/off switch, or a gallery
 * photo that is scaled, cropped in a dialog and saved as a PNG. Choices go into AppPrefs. A
 * gallery photo is copied to a temp file, decoded at a reduced size into the shared
 * AdsApplication.currentBitmap, and then shown by showCropDialog, which reads that shared field
 * rather than taking a parameter. An interstitial ad is created and loaded in onCreate and shown
 * on the first click within each group of controls, tracked by three pending flags. A separate
 * fullscreen dialog shows a grid filled from AdSelection.icons once JsonParseTask runs.
 */
package com.weldavia.photo.dialer.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.exit.AdSelection;
import com.ads.exit.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.view.dialers.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppConfigKeys extends Activity implements View.OnClickListener {

	ImageView galleryImage, wallpaperToggle, wallpaperImage1, wallpaperImage2,
			wallpaperImage3, wallpaperImage4, wallpaperImage5, wallpaperImage6,
			wallpaperImage7, wallpaperImage8, wallpaperImage9, wallpaperImage10;
	TextView galleryLabel;

	String savePath;
	LinearLayout gallerySubLayout, galleryLayout;
	Bitmap wallpaperBitmap;
	/**
	 * These three flags start true and are cleared on the first click in their group (toggle,
	 * gallery, bundled wallpapers), so each group calls showAdOrLoad at most once per activity
	 * instance.
	 */
	Boolean toggleAdPending = true;
	Boolean galleryAdPending = true;
	Boolean wallpaperAdPending = true;
	private InterstitialAd interstitialAd;
	public static String modeTag = "m";
	/** A piece of a key that the app keeps out of its source; left empty here. */
	public static String keyPart = "";
	Bitmap previewBitmap;
	private ContentResolver contentResolver;
	private File tempPhotoFile;
	private AbstractHelper wallpaperSetter = null;
	/**
	 * The request codes 1, 2 and 3 must stay distinct, because onActivityResult picks its branch
	 * by requestCode alone.
	 */
	private static final int OPERATION_SELECT_GALLERY = 2;
	private static final int OPERATION_CAPTURE_PHOTO = 3;
	final static int GALLERY_PICK = 1;
	/**
	 * Longest side, in pixels, that loadScaledBitmap aims for when it picks a power-of-two sample
	 * size.
	 */
	final int maxBitmapSize = 1024;
	// For exit app ads/normal dialog
	Dialog fullscreenDialog;
	TextView waitText;
	Animation zoomAnimation, buttonAnimation;
	InputMethodManager inputMethodManager;
	Button fullscreenAdsButton;
	GridView gridView;
	AppGridAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * Base name shared by saveWallpaperBitmap when writing and bindViews when reading the
	 * thumbnail; both build the same DCIM path from the app name plus ".png".
	 */
	String wallpaperFileName = "Phone_BG";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_wallpaper);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		// A permit-all thread policy stops StrictMode from flagging disk or network work done on
		// the main thread, such as the file reads in bindViews.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// The interstitial must exist before loadAd is called, because loadAd dereferences it
		// without a null check.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		interstitialAd.setAdListener(new AppConfigKeysAdListener(this));
		loadAd();
		// Any failure in this extra ad load is swallowed, so setup continues without it.
		try {
			AdsApplication.loadUnmutedAd(AppConfigKeys.this);
		} catch (Exception ex) {
			// do nothing
		}

		AdsApplication.collectGarbage();

		bindViews();
		contentResolver = getContentResolver();
		// The temp photo goes to external storage only when it is mounted for read and write;
		// otherwise it goes to the app's private files directory. TEMP_PHOTO_FILE is static, so it
		// is set before this runs, even though it is declared further down.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE);
		} else {
			tempPhotoFile = new File(getFilesDir(), TEMP_PHOTO_FILE);
		}

		wallpaperSetter = new PhotoActivity();
		// The setter is chosen by SDK level: FroyoImageLoader on API 8 and later, PhotoActivity
		// below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			wallpaperSetter = new FroyoImageLoader();
		} else {
			wallpaperSetter = new PhotoActivity();
		}
		fullscreenAdsButton = (Button) findViewById(R.id.btn_fullscreen_ads);

		buttonAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.lolaktop);
		fullscreenAdsButton.startAnimation(buttonAnimation);

		fullscreenAdsButton.setOnClickListener(new NetworkCheckClickListener(
				this));
	}

	/**
	 * Every lookup and listener sits in one try block, so the first missing view or other
	 * exception skips all later steps without any message.
	 */
	private void bindViews() {
		try {

			wallpaperImage1 = (ImageView) findViewById(R.id.img_wallpaper1);
			wallpaperImage2 = (ImageView) findViewById(R.id.img_wallpaper2);
			wallpaperImage3 = (ImageView) findViewById(R.id.img_wallpaper3);
			wallpaperImage4 = (ImageView) findViewById(R.id.img_wallpaper4);
			wallpaperImage5 = (ImageView) findViewById(R.id.img_wallpaper5);
			wallpaperImage6 = (ImageView) findViewById(R.id.img_wallpaper6);
			wallpaperImage7 = (ImageView) findViewById(R.id.img_wallpaper7);
			wallpaperImage8 = (ImageView) findViewById(R.id.img_wallpaper8);
			wallpaperImage9 = (ImageView) findViewById(R.id.img_wallpaper9);
			wallpaperImage10 = (ImageView) findViewById(R.id.img_wallpaper10);

			wallpaperToggle = (ImageView) findViewById(R.id.img_Wallpaper_onoff);
			galleryImage = (ImageView) findViewById(R.id.img_Wallpaper_Galley);

			galleryLayout = (LinearLayout) findViewById(R.id.lin_wallapaper_Galley);
			gallerySubLayout = (LinearLayout) findViewById(R.id.lin_sub_wallapaper_Galley);

			galleryLabel = (TextView) findViewById(R.id.txt_Wallpaper_active_Galley);
			TextView wallpaperText = (TextView) findViewById(R.id.txt_wallapaper);
			TextView toggleText = (TextView) findViewById(R.id.txt_Wallpaper_active_deactive);

			TextView cancelText = (TextView) findViewById(R.id.txt_Cancel);
			AdsApplication.setAppFont(getApplicationContext(), wallpaperText);
			AdsApplication.setAppFont(getApplicationContext(), toggleText);
			AdsApplication.setAppFont(getApplicationContext(), galleryLabel);
			AdsApplication.setAppFont(getApplicationContext(), cancelText);

			wallpaperImage1.setOnClickListener(this);
			wallpaperImage2.setOnClickListener(this);
			wallpaperImage3.setOnClickListener(this);
			wallpaperImage4.setOnClickListener(this);
			wallpaperImage5.setOnClickListener(this);
			wallpaperImage6.setOnClickListener(this);
			wallpaperImage7.setOnClickListener(this);
			wallpaperImage8.setOnClickListener(this);
			wallpaperImage9.setOnClickListener(this);
			wallpaperImage10.setOnClickListener(this);

			cancelText.setOnClickListener(this);

			wallpaperToggle.setOnClickListener(this);
			galleryLabel.setOnClickListener(this);
			galleryImage.setOnClickListener(this);
			gallerySubLayout.setOnClickListener(this);
			galleryLayout.setOnClickListener(this);

			// The toggle image is set from the stored preference, so it shows the saved state when
			// the screen opens.
			if (AppPrefs.getWallpaperEnabled(getApplicationContext())) { // Wall
																			// paper
																			// is
																			// enable
				wallpaperToggle.setImageResource(R.drawable.btn_on);

			} else {
				wallpaperToggle.setImageResource(R.drawable.btn_off);
			}
			savePath = Environment.getExternalStorageDirectory().toString()
					+ "/DCIM/"
					+ getApplicationContext().getResources().getString(
							R.string.app_name);
			// If no saved background exists, decodeFile returns null and the gallery thumbnail is
			// left empty.
			Bitmap bitmap = BitmapFactory.decodeFile(savePath
					+ "/Phone_BG.png");
			galleryImage.setImageBitmap(bitmap); // Gallery image
		} catch (Exception ex) {
			// do nothing
		}
	}

	private static final String TEMP_PHOTO_FILE = "temp_photo.jpg";

	@Override
	public void onClick(View v) {
		// Each of the ten wallpaper branches turns off the selected-photo flag and stores the
		// drawable resource id itself as the wallpaper position. That id is a build-time value, so
		// it can change between builds.
		if (v.getId() == R.id.img_wallpaper1) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg1);
			// The flag is cleared whether or not an ad was ready: a click that finds nothing
			// loaded only starts a load, and later wallpaper clicks will not try again.
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_wallpaper2) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg2);
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_wallpaper3) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg3);
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_wallpaper4) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg4);
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_wallpaper5) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg5);
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_wallpaper6) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg6);
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_wallpaper7) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg7);
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_wallpaper8) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg8);
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_wallpaper9) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg9);
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_wallpaper10) {
			AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
					false);
			AppPrefs.setWallpaperPosition(getApplicationContext(),
					R.drawable.bg10);
			if (wallpaperAdPending) {
				showAdOrLoad();
				wallpaperAdPending = false;
			}
			Toast.makeText(this, "Change Wallpaper Successfully !!", Toast.LENGTH_LONG).show();

		} else if (v.getId() == R.id.img_Wallpaper_onoff) {
			// Turning the switch on also turns off the selected-photo flag, matching the
			// bundled-wallpaper branches. Turning it off leaves that flag as it is.
			if (AppPrefs.getWallpaperEnabled(getApplicationContext())) {
				AppPrefs.setWallpaperEnabled(getApplicationContext(), false);
				wallpaperToggle.setImageResource(R.drawable.btn_off);
			} else {
				AppPrefs.setSelectPhotoEnabled(getApplicationContext(),
						false);
				AppPrefs.setWallpaperEnabled(getApplicationContext(), true);
				wallpaperToggle.setImageResource(R.drawable.btn_on);
			}
			if (toggleAdPending) {
				showAdOrLoad();
				toggleAdPending = false;
			}

		} else if (v.getId() == R.id.txt_Cancel) {
			overridePendingTransition(R.anim.trans_right_in,
					R.anim.trans_right_out);
			finish();
		} else if (v.getId() == R.id.txt_Wallpaper_active_Galley
				|| v.getId() == R.id.img_Wallpaper_Galley
				|| v.getId() == R.id.lin_wallapaper_Galley
				|| v.getId() == R.id.lin_sub_wallapaper_Galley) {
			// The gallery picker is launched and its errors are swallowed. Its result arrives
			// later in onActivityResult with requestCode GALLERY_PICK.
			try {
				openGallery();
			} catch (Exception e) {
			}
			if (galleryAdPending) {
				showAdOrLoad();
				galleryAdPending = false;
			}
		}

	}

	/**
	 * Expects AdsApplication.currentBitmap to have been set by onActivityResult. Any failure while
	 * building the dialog is swallowed, and no dialog appears.
	 */
	@SuppressLint("NewApi")
	public void showCropDialog() {
		try {
			final Dialog dialog = new Dialog(AppConfigKeys.this,
					R.style.FullHeightDialog);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.croping_dialog);

			RelativeLayout relImgCrop = (RelativeLayout) dialog
					.findViewById(R.id.relImgCrop);
			TouchImageView imgCrop = (TouchImageView) dialog
					.findViewById(R.id.imgCrop);

			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;

			ViewGroup.LayoutParams relIM = relImgCrop.getLayoutParams();

			// The crop frame takes two thirds of each screen dimension; for example, a 1080 by
			// 1920 display gives a frame 720 wide and 1280 high.
			relIM.height = (int) (height / 1.5);
			relIM.width = (int) (width / 1.5);

			imgCrop.setImageBitmap(AdsApplication.currentBitmap);

			imgCrop.setOnTouchImageViewListener(new EmptyCallbackListener(
					this));

			Button crop_img_save = (Button) dialog
					.findViewById(R.id.crop_img_save);

			// The save listener receives both the dialog and the crop frame, so it can act on the
			// framed view and close the dialog.
			crop_img_save.setOnClickListener(new SaveWallpaperClickListener(
					this, dialog, relImgCrop));

			((Button) dialog.findViewById(R.id.crop_img_rotate))
					.setOnClickListener(new RotateImageListener(this,
							imgCrop));
			dialog.show();
		} catch (Exception e) {
		}
	}

	private void openGallery() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, GALLERY_PICK);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; a cancelled pick falls through and does nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case GALLERY_PICK:
				try {
					// The picked content URI is copied into tempPhotoFile. Try-with-resources
					// closes both streams even when the copy throws, and the exception then
					// reaches the catch below, which logs it.
					try (InputStream in = getContentResolver().openInputStream(
							data.getData());
							FileOutputStream out = new FileOutputStream(tempPhotoFile)) {
						copyStream(in, out);
					}

					// Decoding from the temp file, not the original URI, lets loadScaledBitmap
					// open the same file twice through a file URI.
					AdsApplication.currentBitmap = loadScaledBitmap(tempPhotoFile
							.getPath());

					if (AdsApplication.currentBitmap != null) {
						showCropDialog();
					} else
						Toast.makeText(AppConfigKeys.this, "Somthing wrong",
								Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Log.e("Act_Camera_Gallary",
							"Error while creating temp file", e);
				}
				break;
			// This branch assumes tempPhotoFile already holds an image and skips the copy step.
			case OPERATION_SELECT_GALLERY:
				try {
					AdsApplication.currentBitmap = loadScaledBitmap(tempPhotoFile
							.getPath());

					if (AdsApplication.currentBitmap != null) {
						showCropDialog();
					} else
						Toast.makeText(AppConfigKeys.this, "Somthing wrong",
								Toast.LENGTH_LONG).show();
				} catch (Exception e) {

				}
				break;
			case OPERATION_CAPTURE_PHOTO:
				try {

					BitmapFactory.decodeFile(tempPhotoFile.getPath());

				} catch (Exception e) {
				}

				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Throws the first read or write error, so a caller never takes a partial copy for a full
	 * one. The streams are neither flushed nor closed here; the caller owns them.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		// read returns -1 only at end of stream, and each chunk writes exactly the read count, so
		// a short final chunk is never padded.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Opens the file twice: once to read only its bounds, then again to decode it with the chosen
	 * sample size. Returns null if the file cannot be opened or read.
	 */
	private Bitmap loadScaledBitmap(String filename) {
		Uri imageUri = toUri(filename);
		Bitmap loadedBitmap = null;
		Bitmap scaledBitmap = null;
		try {
			InputStream is = contentResolver.openInputStream(imageUri);
			BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
			// First round - only get the image dimensions
			sampleOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, sampleOptions);

			is.close();
			int scale = 1;
			if (sampleOptions.outHeight > maxBitmapSize
					|| sampleOptions.outWidth > maxBitmapSize) {
				// The sample size is 2 raised to the nearest whole number to log base 2 of the
				// longest side over 1024. For a 4000 by 3000 image this is log2 of 3.906, about
				// 1.97, which rounds to 2, so scale is 4 and the result is 1000 by 750. For a 1500
				// by 800 image the exponent is about 0.55, which rounds to 1, giving scale 2 and
				// 750 by 400. Because of the rounding, a side up to about 1448 keeps scale 1.
				scale = (int) Math.pow(
						2,
						(int) Math.round(Math.log(maxBitmapSize
								/ (double) Math.max(sampleOptions.outHeight,
										sampleOptions.outWidth))
								/ Math.log(0.5)));
			}
			sampleOptions = new BitmapFactory.Options();
			sampleOptions.inSampleSize = scale;

			is = contentResolver.openInputStream(imageUri);
			loadedBitmap = BitmapFactory.decodeStream(is, null,
					sampleOptions);

			is.close();
			// If the second decode fails, decodeStream returns null, and the caller shows a toast
			// instead of the crop dialog.
			scaledBitmap = loadedBitmap;
		} catch (FileNotFoundException e) {
			Log.e("Act_Camera_Gallary", "file " + filename + " not found");
		} catch (IOException e) {
			Log.e("Act_Camera_Gallary", "file " + filename + " not found");
		}
		return scaledBitmap;
	}

	private Uri toUri(String filename) {
		return Uri.fromFile(new File(filename));
	}

	/**
	 * Writes bm as a PNG named wallpaperFileName under DCIM/<app name>/, the same file bindViews
	 * loads as the gallery thumbnail. IO errors are only printed, so the caller gets no signal
	 * that the save failed.
	 */
	final void saveWallpaperBitmap(final String filename, int quality,
			Bitmap bm) {
		String savePath = Environment.getExternalStorageDirectory().toString()
				+ "/DCIM/"
				+ getApplicationContext().getResources().getString(
						R.string.app_name) + "/";

		try {
			File dir = new File(savePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			File file = new File(savePath, wallpaperFileName + ".png");
			// The old file is deleted and recreated first, so the append-mode stream below starts
			// on an empty file.
			file.delete();

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			Intent intentMediaCard = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File mFile = new File(savePath, wallpaperFileName + ".png");
			intentMediaCard.setData(Uri.fromFile(mFile));

			file.createNewFile();
			FileOutputStream fo = new FileOutputStream(file, true);

			// The whole image is compressed into memory first and then written in a single call.
			bm.compress(Bitmap.CompressFormat.PNG, 100, bytes);

			fo.write(bytes.toByteArray());
			fo.close();
			// The scan is asked for once the file is written, so it indexes the new image.
			sendBroadcast(intentMediaCard);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// Exit App ads implamentaion start from here

	final void showFullscreenAd() {
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		fullscreenDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		fullscreenDialog.setContentView(R.layout.ads_fullscreen);
		fullscreenDialog.setCancelable(true);
		inputMethodManager = (InputMethodManager) getBaseContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		waitText = (TextView) fullscreenDialog.findViewById(R.id.txt_wait);
		Button close = (Button) fullscreenDialog.findViewById(R.id.btn_close);
		TextView adsBy = (TextView) fullscreenDialog
				.findViewById(R.id.txt_adsby);
		adsBy.setText(AdsApplication.adsByLabel);
		gridView = (GridView) fullscreenDialog.findViewById(R.id.grid);
		close.setOnClickListener(new DismissDialogListener(this, fullscreenDialog));
		try {
			// The listing URL is built from this app's package name and stored in the shared
			// AppConfig field.
			AppConfig.currentMarketUrl = "market://details?id="
					+ this.getPackageName();
			zoomAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.zooming);
			if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
				new JsonParseTask(this).execute(new String[0]);
			}

			else {
				Toast.makeText(getApplicationContext(),
						"Please Cheack Your Internet Connection !!!",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// do nothing
		}
		fullscreenDialog.show();
	}

	/**
	 * Depends on gridView having been bound by showFullscreenAd. If it has not, the resulting
	 * exception is swallowed and no adapter is set.
	 */
	final void populateGrid() {
		try {
			adapter = new AppGridAdapter(this, AdSelection.icons);
			gridView.setAdapter(adapter);
		} catch (Exception exception) {
			// do nothing
		}
	}

	/**
	 * Blurs once at blurRadius, then five more passes at radius 25. The blur intrinsic accepts
	 * radii above 0 and up to 25, so blurRadius must fall in that range.
	 */
	@SuppressLint("NewApi")
	private Bitmap blurBitmapRepeated(Bitmap bitmap, float blurRadius) {

		Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		RenderScript rs = RenderScript.create(this);
		Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
		Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

		// Intrinsic Gaussian blur filter
		ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));
		theIntrinsic.setInput(tmpIn);
		// Set the blur radius
		// 25 is max for radius
		theIntrinsic.setRadius(blurRadius);
		// Start the ScriptIntrinisicBlur
		theIntrinsic.forEach(tmpOut);

		// Copy the output to the blurred bitmap
		tmpOut.copyTo(outputBitmap);
		rs.destroy();

		outputBitmap = blurBitmap(outputBitmap, 25f);
		outputBitmap = blurBitmap(outputBitmap, 25f);
		outputBitmap = blurBitmap(outputBitmap, 25f);
		outputBitmap = blurBitmap(outputBitmap, 25f);
		outputBitmap = blurBitmap(outputBitmap, 25f);

		return outputBitmap;
	}

	@SuppressLint("NewApi")
	private Bitmap blurBitmap(Bitmap bitmap, float blurRadius) {
		// The output is always ARGB_8888, which matches the U8_4 element the blur intrinsic is
		// created with.
		Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		// Each call creates its own RenderScript context and destroys it after the copy-out. The
		// returned bitmap remains valid because the pixels were already copied into it.
		RenderScript rs = RenderScript.create(this);
		Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
		Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

		// Intrinsic Gaussian blur filter
		ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));
		theIntrinsic.setInput(tmpIn);

		// Set the radius of the blur
		theIntrinsic.setRadius(blurRadius);

		// Start Script
		theIntrinsic.forEach(tmpOut);

		// Copy the final bitmap created by the out Allocation to the outBitmap
		tmpOut.copyTo(outputBitmap);
		rs.destroy();
		return outputBitmap;
	}

	/**
	 * Shows the interstitial only if it has finished loading; otherwise it starts a load so that a
	 * later call can show one.
	 */
	private void showAdOrLoad() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else
			loadAd();
	}

	/**
	 * Skips the request when an ad is already loaded, so repeated calls do not replace a ready ad.
	 * The request is tagged for child-directed treatment.
	 */
	final void loadAd() {
		if (!interstitialAd.isLoaded()) {
			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
					.build();
			// Begin loading your interstitial.
			interstitialAd.loadAd(adRequest);
		}
	}

	/** Loads the next interstitial once one is closed. */
	final void onInterstitialClosed() {
		loadAd();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The right-side transition is applied here to match the slide-in that onCreate set for
		// opening.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}

}
