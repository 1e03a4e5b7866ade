package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Handles the gallery button in the photo source popup.
 */
class GalleryPickClickListener implements View.OnClickListener {
    final PhotoPickerClickListener2 popup;
    private final Dialog dialog;

    GalleryPickClickListener(PhotoPickerClickListener2 photoPickerClickListener2, Dialog del) {
        this.popup = photoPickerClickListener2;
        this.dialog = del;
    }

    public void onClick(View v)
    {
        try
        {
            // The gallery is launched first. The popup then slides down and is dismissed 800 ms
            // later.
            popup.activity.launchGallery();
            Animation localAnimation = AnimationUtils.loadAnimation(
                    popup.activity.getApplicationContext(), R.anim.down);
            popup.activity.infoLayout.startAnimation(localAnimation);
            Handler localHandler1 = new Handler();
            Runnable local1 = new GalleryPickDismissTask(this, dialog);
            localHandler1.postDelayed(local1, 800L);
            return;
        }
        catch (Exception localException)
        {

        }
    }
}
