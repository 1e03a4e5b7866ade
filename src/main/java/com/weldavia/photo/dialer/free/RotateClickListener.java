/*
 * Each click rotates the shared AdsApplication.defaultBitmap by 90 degrees and shows it in the
 * given TouchImageView. The static field is replaced, so later clicks build on it.
 */
package com.weldavia.photo.dialer.free;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.view.dialers.TouchImageView;

/**
 * Turns the picked photo a quarter turn and shows it in the crop frame.
 */
class RotateClickListener implements View.OnClickListener {
    final BitmapCapture owner;
    private final TouchImageView imageView;

    RotateClickListener(BitmapCapture owner, TouchImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // With the matrix, width and height swap, so a 400x300 bitmap becomes 300x400; true turns
        // on filtering for the resampling.
        AdsApplication.defaultBitmap = Bitmap.createBitmap(AdsApplication.defaultBitmap, 0, 0,
                AdsApplication.defaultBitmap.getWidth(), AdsApplication.defaultBitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(AdsApplication.defaultBitmap);
    }
}
