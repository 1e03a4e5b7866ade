/*
 * Click handler for the photo-source popup's background. Like the cancel button, it plays the down
 * animation on the activity's infoLayout and then dismisses the dialog 800 ms later through
 * PopupDismissTask.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopupDismissClickListener implements View.OnClickListener {
    final PhotoPickerClickListener2 popup;
    private final Dialog dialog;

    PopupDismissClickListener(PhotoPickerClickListener2 photoPickerClickListener2, Dialog dialog) {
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
            // Any exception before this line is swallowed, and the dialog then stays open.
            new Handler().postDelayed(new PopupDismissTask(this, dialog), 800L);
            return;
        }
        catch (Exception e)
        {

        }
    }
}
