package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Closes the photo source popup when its background area is tapped.
 */
class PopupDismissClickListener implements View.OnClickListener {
    final PhotoPickerClickListener2 popup;
    private final Dialog dialog;

    PopupDismissClickListener(PhotoPickerClickListener2 photoPickerClickListener2, Dialog del) {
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
            Runnable local1 = new PopupDismissTask(this, dialog);
            // The 800 ms delay gives the slide-down animation time to run before the dialog
            // disappears.
            localHandler1.postDelayed(local1, 800L);
            return;
        }
        catch (Exception localException)
        {

        }
    }
}
