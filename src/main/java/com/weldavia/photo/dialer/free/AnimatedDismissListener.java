/*
 * Click handler that plays the down animation on the picker owner's layout, then posts a
 * DismissDialogRunnable, built from this listener and the dialog, to run 800 ms later.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AnimatedDismissListener implements View.OnClickListener {
    final PhotoPickerClickListener pickerListener;
    private final Dialog dialog;


    AnimatedDismissListener(PhotoPickerClickListener photoPickerClickListener, Dialog dialog) {
        pickerListener = photoPickerClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // Animates the owner's popup sheet, not the dialog itself.
            Animation anim = AnimationUtils.loadAnimation(pickerListener.owner.getApplicationContext(), R.anim.down);
            pickerListener.owner.layout.startAnimation(anim);
            // The 800 ms delay gives the slide-out time to play first; new Handler() binds to the
            // looper of the thread running onClick, which is the UI thread.
            new Handler().postDelayed(new DismissDialogRunnable(this, dialog), 800);

        } catch (Exception e) {
        }
    }

}
