/*
 * Click handler that turns the shared AdsApplication.previewBitmap a quarter turn and shows the
 * result in the given TouchImageView.
 */
package com.weldavia.photo.dialer.free;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.view.dialers.TouchImageView;

class RotateImageListener2 implements View.OnClickListener {
	final PhotoFrameActivity host;
	private final TouchImageView imageView;

	RotateImageListener2(PhotoFrameActivity host, TouchImageView imageView) {
		this.host = host;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View view) {
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);

			// Builds a new bitmap with width and height swapped (400x300 becomes 300x400) and
			// replaces the shared one, so four clicks return to the start; a null bitmap throws
			// and is swallowed.
			AdsApplication.previewBitmap = Bitmap.createBitmap(
					AdsApplication.previewBitmap, 0, 0,
					AdsApplication.previewBitmap.getWidth(),
					AdsApplication.previewBitmap.getHeight(),
					matrix, true);

			imageView.setImageBitmap(AdsApplication.previewBitmap);
		} catch (Exception e) {
		}

	}
}
