/*
 * On each click, rotates the shared AdsApplication.currentBitmap by 90 degrees, stores the rotated
 * copy back in that field and shows it in the given TouchImageView.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.view.dialers.TouchImageView;

class RotateImageListener implements View.OnClickListener {
    private final TouchImageView imageView;

    RotateImageListener(Activity addContactActivity, TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // A 90-degree matrix swaps the dimensions, so a 400×300 bitmap becomes 300×400;
            // passing true filters the resampled pixels.
            AdsApplication.currentBitmap = Bitmap.createBitmap(AdsApplication.currentBitmap, 0, 0,
                    AdsApplication.currentBitmap.getWidth(), AdsApplication.currentBitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(AdsApplication.currentBitmap);

        } catch (Exception e) {
        }
    }
}
