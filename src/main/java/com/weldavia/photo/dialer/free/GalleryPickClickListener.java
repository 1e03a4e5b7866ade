/*
 * Handles the gallery button of the photo-source popup. ContactInfoActivity.launchGallery runs
 * first, then the info panel slides down, and GalleryPickDismissTask closes the dialog 800 ms
 * later.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class GalleryPickClickListener implements View.OnClickListener {
    final PhotoPickerClickListener2 popup;
    private final Dialog dialog;

    GalleryPickClickListener(PhotoPickerClickListener2 photoPickerClickListener2, Dialog dialog) {
        this.popup = photoPickerClickListener2;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        try
        {
            popup.activity.launchGallery();
            Animation animation = AnimationUtils.loadAnimation(
                    popup.activity.getApplicationContext(), R.anim.down);
            popup.activity.infoLayout.startAnimation(animation);
            // The 800 ms delay gives the down animation time to play. If any earlier step throws,
            // the catch skips this post and the dialog remains open.
            new Handler().postDelayed(new GalleryPickDismissTask(this, dialog), 800L);
            return;
        }
        catch (Exception e)
        {

        }
    }
}
