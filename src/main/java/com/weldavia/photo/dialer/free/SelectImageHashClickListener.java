/*
 * Selects the img_has slot of PhotoFrameActivity2 for the next image, committing index 11 under
 * "saveimage", then calls pickImage and may show one interstitial.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class SelectImageHashClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    SelectImageHashClickListener(PhotoFrameActivity2 act) {
        this.activity = act;
    }

    public void onClick(View v)
    {
        activity.pickedSlotId = R.id.img_has;
        // The index is 11 here, after the slots img0 to img9 and the star slot's 10, so each slot
        // keeps a distinct saved value.
        activity.saveImageIndex = 11;
        activity.prefsEditor.putInt("saveimage", activity.saveImageIndex);
        activity.prefsEditor.commit();
        try
        {
            activity.pickImage();
        }
        catch (Exception e) {

        }
        // Clearing slotAdPending limits the interstitial to one showing until the flag is set again.
        if (activity.slotAdPending)
        {
            activity.slotAdPending = false;
            activity.showInterstitial();
        }
    }
}
