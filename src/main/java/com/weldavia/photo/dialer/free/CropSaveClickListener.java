/*
 * Snapshots the crop frame as a bitmap, shows it in the owner's photo view and closes the crop
 * dialog.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The crop dialog's save: what the frame shows becomes the new contact's photo.
 */
class CropSaveClickListener implements View.OnClickListener {
    final BitmapCapture owner;
    private final RelativeLayout frame;
    private final Dialog dialog;

    CropSaveClickListener(BitmapCapture owner, RelativeLayout frame, Dialog dialog) {
        this.owner = owner;
        this.frame = frame;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // InsertClickListener later compresses this bitmap into the contact's photo row.
        owner.croppedPhoto = BitmapCapture.captureView(frame);
        owner.photoView.setImageBitmap(owner.croppedPhoto);
        dialog.dismiss();
    }
}
