/*
 * Rotates AdsApplication.selectedBitmap a quarter turn on each click, stores the new bitmap back
 * in that shared field, and shows it in the given TouchImageView.
 */
package com.weldavia.photo.dialer.free;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.view.dialers.TouchImageView;

class RotateImage2ClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;
    private final TouchImageView imageView;

    RotateImage2ClickListener(PhotoFrameActivity2 activity, TouchImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        try {
            // Because each click rotates the previous result, four clicks bring the image back to
            // its starting orientation. Filtering is on, and any failure, such as a null bitmap,
            // is swallowed with no change shown.
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0F);
            // Rotates the shared selected bitmap 90 degrees clockwise. Width and height swap, so
            // 400x300 becomes 300x400.
            AdsApplication.selectedBitmap = Bitmap.createBitmap(AdsApplication.selectedBitmap, 0, 0, AdsApplication.selectedBitmap.getWidth(), AdsApplication.selectedBitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(AdsApplication.selectedBitmap);
        } catch (Exception e) {

        }
    }
}
