/*
 * Handles the cancel button of the photo-source popup. It slides the info panel down with the down
 * animation and dismisses the dialog 800 ms later through CancelPickDismissTask, without picking a
 * photo.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CancelPickClickListener implements View.OnClickListener {
    final PhotoPickerClickListener2 popup;
    private final Dialog dialog;

    CancelPickClickListener(PhotoPickerClickListener2 photoPickerClickListener2, Dialog dialog) {
        this.popup = photoPickerClickListener2;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        try
        {
            Animation animation = AnimationUtils.loadAnimation(
                    popup.activity.getApplicationContext(), R.anim.down);
            popup.activity.infoLayout.startAnimation(animation);
            // If loading or starting the animation throws, the catch returns before this post and
            // the dialog is left open.
            new Handler().postDelayed(new CancelPickDismissTask(this, dialog), 800L);
            return;
        }
        catch (Exception e)
        {

        }
    }
}
