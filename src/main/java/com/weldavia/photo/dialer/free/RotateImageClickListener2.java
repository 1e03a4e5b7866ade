/*
 * Rotates the shared AdsApplication.currentBitmap 90 degrees on each click for ContactInfoActivity
 * and shows the result in the given TouchImageView.
 */
package com.weldavia.photo.dialer.free;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.view.dialers.TouchImageView;

class RotateImageClickListener2 implements View.OnClickListener {
    final ContactInfoActivity activity;
    private final TouchImageView imageView;

    RotateImageClickListener2(ContactInfoActivity contactInfoActivity, TouchImageView imageView) {
        this.activity = contactInfoActivity;
        this.imageView = imageView;
    }

    public void onClick(View v)
    {
        try
        {
            Matrix matrix = new Matrix();
            // postRotate(90) turns the image clockwise, and createBitmap with this matrix swaps
            // the sides, so a 640x480 bitmap becomes 480x640.
            matrix.postRotate(90.0F);
            // The rotated bitmap replaces the shared field, so each click rotates the previous
            // result. A null field throws here and is swallowed, leaving the view unchanged.
            AdsApplication.currentBitmap = Bitmap
                    .createBitmap(
                            AdsApplication.currentBitmap,
                            0,
                            0,
                            AdsApplication.currentBitmap
                                    .getWidth(),
                            AdsApplication.currentBitmap
                                    .getHeight(), matrix, true);
            imageView.setImageBitmap(AdsApplication.currentBitmap);
            return;
        }
        catch (Exception e)
        {

        }
    }
}
