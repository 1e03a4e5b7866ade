package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Handles the cancel button. It animates the popup away exactly as a background tap does.
 */
class CancelPickClickListener implements View.OnClickListener {
    final PhotoPickerClickListener2 popup;
    private final Dialog dialog;

    CancelPickClickListener(PhotoPickerClickListener2 photoPickerClickListener2, Dialog del) {
        this.popup = photoPickerClickListener2;
        this.dialog = del;
    }

    public void onClick(View v)
    {
        try
        {
            Animation localAnimation = AnimationUtils.loadAnimation(
                    popup.activity.getApplicationContext(), R.anim.down);
            popup.activity.infoLayout.startAnimation(localAnimation);
            Handler localHandler1 = new Handler();
            Runnable local1 = new CancelPickDismissTask(this, dialog);
            // The 800 ms delay lets the slide-down animation run before the dialog is dismissed.
            localHandler1.postDelayed(local1, 800L);
            return;
        }
        catch (Exception localException)
        {

        }
    }
}
