/*
 * Cuts host.photoBitmap to a mask shape in the background and shows the result, with a matching
 * frame, on the photo frame screen. onPreExecute shows a progress dialog on the UI thread.
 * doInBackground calls applyMask, which passes the photo with the green or red drawable (chosen by
 * saveImageMode) to host.overlayBitmaps, masks the result with one of eight shapes, sets
 * croppedBitmap and frameResId on host and saves an encoded copy in "MyPref". onPostExecute calls
 * showResult, which closes the dialog and puts the bitmap and frame into the answer or end call
 * ImageView, so all results pass through host fields.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * doInBackground always ends with null; results travel through host fields, not the AsyncTask
 * result.
 */
public class MaskImageTask extends AsyncTask<String, String, String> {

	final PhotoFrameActivity host;
	/**
	 * Progress dialog shown in onPreExecute and closed in showResult.
	 */
	Dialog dialog;

	public MaskImageTask(PhotoFrameActivity host) {
		super();
		this.host = host;
	}

	@Override
	protected String doInBackground(String... params) {

		return applyMask(params);

	}

	@Override
	protected void onPostExecute(String params) {

		showResult(params);

	}

	@Override
	protected void onPreExecute() {

		try {

			// A translucent theme without a title shows only the progressdialog layout over the
			// activity; any failure here is swallowed and the task still runs.
			dialog = new Dialog(host, android.R.style.Theme_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.progressdialog);

			// Not cancelable, so back does not close it; only showResult dismisses it.
			dialog.setCancelable(false);

			dialog.show();
		} catch (Exception e) {
		}

		super.onPreExecute();
	}

	/**
	 * Runs on the worker thread. It sets croppedBitmap, frameResId, maskIndex and saveImageMode on
	 * host for showResult to read.
	 */
	protected String applyMask(String... params) {

		// With a null photoBitmap this block is skipped and only the try block below runs.
		if (!(host.photoBitmap == null)) {

			// Shares the photo as AdsApplication.previewBitmap, the same bitmap
			// RotateImageListener2 rotates and replaces.
			AdsApplication.previewBitmap = host.photoBitmap;
			String encodedImage;
			// Mode 1111 (answer call photo) pairs the photo with the green drawable; any other
			// mode, such as 2222 for end call, uses red. This reads the host field as it stands,
			// before the reread from preferences below.
			if (host.saveImageMode == 1111) {
				encodedImage = PhotoFrameActivity.bitmapToBase64(host.overlayBitmaps(
						AdsApplication.previewBitmap,
						BitmapFactory.decodeResource(host.getResources(), R.drawable.green)));
			} else {
				encodedImage = PhotoFrameActivity.bitmapToBase64(host.overlayBitmaps(
						AdsApplication.previewBitmap,
						BitmapFactory.decodeResource(host.getResources(), R.drawable.red)));
			}

			Bitmap squearBitmap;
			if (host.saveImageMode == 1111) {
				squearBitmap = host.overlayBitmaps(AdsApplication.previewBitmap,
						BitmapFactory.decodeResource(host.getResources(), R.drawable.green));
			} else {
				squearBitmap = host.overlayBitmaps(AdsApplication.previewBitmap,
						BitmapFactory.decodeResource(host.getResources(), R.drawable.red));
			}
			// If overlayBitmaps returns null, the trans drawable is used instead so the scaling
			// below has a bitmap to work on.
			if (squearBitmap == null) {
				squearBitmap = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.trans);
			}
			// Rereads maskview and saveimage from "MyPref"; from here on saveImageMode is the
			// stored value, which decides the key the encoded image is saved under.
			host.prefs = host.getApplicationContext().getSharedPreferences(
					"MyPref", Context.MODE_PRIVATE);
			host.maskIndex = host.prefs.getInt("maskview", 0); // 0 is the default
													// value
			host.saveImageMode = host.prefs.getInt("saveimage", 0);

			Bitmap mask;

			// Indexes 0 to 7 select mask_1 to mask_8 with frame1 to frame8; any other value, such
			// as 8 or -1, falls back to mask_1 and frame1. For example, maskview 3 gives mask_4
			// and frame4.
			host.frameResId = 0;
			if (host.maskIndex == 0) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_1);
				host.frameResId = R.drawable.frame1;
			} else if (host.maskIndex == 1) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_2);
				host.frameResId = R.drawable.frame2;
			} else if (host.maskIndex == 2) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_3);
				host.frameResId = R.drawable.frame3;
			} else if (host.maskIndex == 3) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_4);
				host.frameResId = R.drawable.frame4;
			} else if (host.maskIndex == 4) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_5);
				host.frameResId = R.drawable.frame5;
			} else if (host.maskIndex == 5) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_6);
				host.frameResId = R.drawable.frame6;
			} else if (host.maskIndex == 6) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_7);
				host.frameResId = R.drawable.frame7;
			} else if (host.maskIndex == 7) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_8);
				host.frameResId = R.drawable.frame8;
			} else {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_1);
				host.frameResId = R.drawable.frame1;
			}

			// Stretches the overlay to the mask's exact size without filtering so both line up
			// pixel for pixel; an 800x600 photo on a 300x300 mask becomes 300x300, distorted if
			// the aspect ratios differ.
			squearBitmap = Bitmap.createScaledBitmap(squearBitmap, mask.getWidth(),
					mask.getHeight(), false);

			// ARGB_8888 keeps an alpha channel, so the masked-out area can be transparent.
			host.croppedBitmap = Bitmap.createBitmap(mask.getWidth(),
					mask.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(host.croppedBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// DST_IN keeps what is already on the canvas only where the mask is opaque, scaling
			// each pixel by the mask's alpha: alpha 255 keeps the photo and alpha 0 clears it. The
			// photo must therefore be drawn before the mask.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(squearBitmap, 0, 0, null);
			canvas.drawBitmap(mask, 0, 0, paint);

			paint.setXfermode(null);
			host.prefs = host.getApplicationContext().getSharedPreferences("MyPref",
					Context.MODE_PRIVATE);
			host.prefsEditor = host.prefs.edit();
			// The key is the mode as text, e.g. "1111" or "2222"; commit writes synchronously on
			// this worker thread.
			host.prefsEditor.putString(host.saveImageMode + "", encodedImage);
			host.prefsEditor.commit();

		}

		// Runs the same steps again without the null check on photoBitmap; a NullPointerException
		// anywhere in it is caught, leaving host fields as far as they were set, and applyMask
		// still returns null.
		try {

			AdsApplication.previewBitmap = host.photoBitmap;
			String encodedImage;
			if (host.saveImageMode == 1111) {
				encodedImage = PhotoFrameActivity.bitmapToBase64(host.overlayBitmaps(
						AdsApplication.previewBitmap,
						BitmapFactory.decodeResource(host.getResources(), R.drawable.green)));
			} else {
				encodedImage = PhotoFrameActivity.bitmapToBase64(host.overlayBitmaps(
						AdsApplication.previewBitmap,
						BitmapFactory.decodeResource(host.getResources(), R.drawable.red)));
			}

			Bitmap squearBitmap;
			if (host.saveImageMode == 1111) {
				squearBitmap = host.overlayBitmaps(AdsApplication.previewBitmap,
						BitmapFactory.decodeResource(host.getResources(), R.drawable.green));
			} else {
				squearBitmap = host.overlayBitmaps(AdsApplication.previewBitmap,
						BitmapFactory.decodeResource(host.getResources(), R.drawable.red));
			}

			if (squearBitmap == null) {
				squearBitmap = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.trans);
			}
			host.prefs = host.getApplicationContext().getSharedPreferences(
					"MyPref", Context.MODE_PRIVATE);
			host.maskIndex = host.prefs.getInt("maskview", 0); // 0 is the default
													// value
			host.saveImageMode = host.prefs.getInt("saveimage", 0);

			Bitmap mask;
			host.frameResId = 0;
			if (host.maskIndex == 0) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_1);
				host.frameResId = R.drawable.frame1;
			} else if (host.maskIndex == 1) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_2);
				host.frameResId = R.drawable.frame2;
			} else if (host.maskIndex == 2) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_3);
				host.frameResId = R.drawable.frame3;
			} else if (host.maskIndex == 3) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_4);
				host.frameResId = R.drawable.frame4;
			} else if (host.maskIndex == 4) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_5);
				host.frameResId = R.drawable.frame5;
			} else if (host.maskIndex == 5) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_6);
				host.frameResId = R.drawable.frame6;
			} else if (host.maskIndex == 6) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_7);
				host.frameResId = R.drawable.frame7;
			} else if (host.maskIndex == 7) {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_8);
				host.frameResId = R.drawable.frame8;
			} else {
				mask = BitmapFactory.decodeResource(host.getResources(),
						R.drawable.mask_1);
				host.frameResId = R.drawable.frame1;
			}

			squearBitmap = Bitmap.createScaledBitmap(squearBitmap, mask.getWidth(),
					mask.getHeight(), false);

			host.croppedBitmap = Bitmap.createBitmap(mask.getWidth(),
					mask.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(host.croppedBitmap);
			
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(squearBitmap, 0, 0, null);
			canvas.drawBitmap(mask, 0, 0, paint);

			paint.setXfermode(null);

			host.prefs = host.getApplicationContext().getSharedPreferences("MyPref",
					Context.MODE_PRIVATE);
			host.prefsEditor = host.prefs.edit();
			host.prefsEditor.putString(host.saveImageMode + "", encodedImage);
			host.prefsEditor.commit();

		} catch (NullPointerException npe) {
		}

		return null;

	}

	/**
	 * Called from onPostExecute on the UI thread; it rereads saveimage through host.prefs, which
	 * applyMask assigned, to choose the target view.
	 */
	protected void showResult(String params) {
		super.onPostExecute(params);
		if (dialog.isShowing())
			dialog.dismiss();

		// Any failure here, such as a view missing from the current layout, is swallowed after the
		// dialog is already closed.
		try {

			host.saveImageMode = host.prefs.getInt("saveimage", 0);

			// 1111 fills img_call_rx; 2222 and any other value fill img_callend, the latter with a
			// generic message.
			if (host.saveImageMode == 1111) {
				host.previewImage = (ImageView) host.findViewById(R.id.img_call_rx);
				host.previewImage.setImageBitmap(host.croppedBitmap);
				host.previewImage.setScaleType(ImageView.ScaleType.FIT_XY);

				// FIT_XY stretches the masked bitmap over the view while the frame drawable sits
				// as its background.
				host.previewImage.setBackgroundResource(host.frameResId);

				Toast.makeText(host, "Set Answer Call Photo Successfully !!", Toast.LENGTH_SHORT)
						.show();

			} else if (host.saveImageMode == 2222) {

				host.previewImage = (ImageView) host.findViewById(R.id.img_callend);
				host.previewImage.setImageBitmap(host.croppedBitmap);
				host.previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
				host.previewImage.setBackgroundResource(host.frameResId);

				Toast.makeText(host, "Set End Call Photo Successfully !!", Toast.LENGTH_SHORT)
						.show();

			} 
			else {

				host.previewImage = (ImageView) host.findViewById(R.id.img_callend);
				host.previewImage.setImageBitmap(host.croppedBitmap);
				host.previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
				host.previewImage.setBackgroundResource(host.frameResId);

				Toast.makeText(host, "Set Call Photo Successfully !!", Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e) {

		}

	}

}
