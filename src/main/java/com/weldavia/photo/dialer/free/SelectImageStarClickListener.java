/*
 * Selects the img_star slot of PhotoFrameActivity2 for the next image, committing index 10 under
 * "saveimage" before pickImage runs and a pending interstitial may show.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class SelectImageStarClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    SelectImageStarClickListener(PhotoFrameActivity2 act) {
        this.activity = act;
    }

    public void onClick(View v)
    {
        activity.pickedSlotId = R.id.img_star;
        // Index 10 sits between slot img9's 9 and the img_has slot's 11, which keeps the saved
        // value unique for each slot.
        activity.saveImageIndex = 10;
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
