/*
 * Handles the camera button of the photo-source popup. It asks ContactInfoActivity to launch the
 * camera, slides the popup's info panel down, and dismisses the dialog 800 ms later through
 * CameraPickDismissTask.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CameraPickClickListener implements View.OnClickListener {
    final PhotoPickerClickListener2 popup;
    private final Dialog dialog;

    CameraPickClickListener(PhotoPickerClickListener2 photoPickerClickListener2, Dialog dialog) {
        this.popup = photoPickerClickListener2;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        try
        {
            popup.activity.launchCamera();
            Animation animation = AnimationUtils.loadAnimation(
                    popup.activity.getApplicationContext(), R.anim.down);
            popup.activity.infoLayout.startAnimation(animation);
            // The delay lets the down animation play first. If launchCamera or the animation
            // throws, the catch skips this post and the dialog stays open.
            new Handler().postDelayed(new CameraPickDismissTask(this, dialog), 800L);
            return;
        }
        catch (Exception e)
        {

        }
    }
}
