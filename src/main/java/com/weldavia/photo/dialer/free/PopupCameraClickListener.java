/*
 * Camera button handler for a popup owned by a PhotoPickerClickListener. Through owner.owner it
 * launches the camera, plays the down animation on that object's layout, and posts a
 * DialogDismisser to close the dialog 800 ms later.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopupCameraClickListener implements View.OnClickListener {
    final PhotoPickerClickListener owner;
    private final Dialog dialog;

    PopupCameraClickListener(PhotoPickerClickListener photoPickerClickListener, Dialog dialog) {
        this.owner = photoPickerClickListener;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        try
        {
            // If launchCamera or the animation throws, the catch returns before the post, so the
            // dialog is left open.
            this.owner.owner.launchCamera();
            Animation animation = AnimationUtils.loadAnimation(this.owner.owner
                    .getApplicationContext(), R.anim.down);
            this.owner.owner.layout.startAnimation(animation);
            // The 800 ms delay lets the slide-down animation on the sheet run before the dialog
            // is dismissed.
            new Handler().postDelayed(new DialogDismisser(this, dialog), 800L);
            return;
        }
        catch (Exception e)
        {

        }
    }
}
