/*
 * Both gestures edit one shared imageMatrix: onTouchEvent passes each event to the scale detector,
 * whose onScale scales about the fingers' focus, and then moves the image by the finger's change
 * since lastX and lastY. Both paths end in moved(), which applies the matrix, redraws and tells
 * the listener. fitImage() replaces the matrix, so a new bitmap or size change discards any drag
 * or zoom.
 */
package com.view.dialers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image is dragged with one finger and zoomed with two, through the image
 * matrix. A new bitmap is fitted inside the view and centred.
 */
public class TouchImageView extends ImageView {

	private final Matrix imageMatrix = new Matrix();

	private ScaleGestureDetector scaleDetector;

	private float lastX;

	private float lastY;

	/** False after a finger goes down or up, so the next move starts a new drag there. */
	private boolean dragging;

	private TouchImageCallback listener;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
						detector.getFocusX(), detector.getFocusY());
				moved();
				return true;
			}
		});
	}

	public void setOnTouchImageViewListener(TouchImageCallback listener) {
		this.listener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	private void fitImage() {
		Drawable drawable = getDrawable();
		// Waits until both the view and the image have a size; onSizeChanged calls it again once
		// the view is laid out.
		if (drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float width = drawable.getIntrinsicWidth();
		float height = drawable.getIntrinsicHeight();
		// Fit-inside scale: a 200x100 image in a 400x400 view gives min(2, 4) = 2, so it is drawn
		// 400x200.
		float scale = Math.min(getWidth() / width, getHeight() / height);
		imageMatrix.setScale(scale, scale);
		// Centres the scaled image; in that example the offsets are (0, 100).
		imageMatrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
		setImageMatrix(imageMatrix);
	}

	private void moved() {
		setImageMatrix(imageMatrix);
		invalidate();
		if (listener != null) {
			listener.onCallback();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// Drags only with one finger, and only after a down or a one-finger move, so the first
			// move after a second finger lifts just records a new start instead of jumping.
			if (dragging && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				moved();
			}
			lastX = event.getX();
			lastY = event.getY();
			dragging = event.getPointerCount() == 1;
			break;
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = true;
			break;
		default:
			dragging = false;
			break;
		}
		// Returning true keeps the rest of each gesture coming here.
		return true;
	}
}
