/*
 * Chooses a photo for frame slot 0 of PhotoFrameActivity2. It records the slot's view id and
 * index, saves the index under "saveimage", calls pickImage, and may then show one interstitial.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class SelectImage0ClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    SelectImage0ClickListener(PhotoFrameActivity2 act) {
        this.activity = act;
    }

    public void onClick(View v)
    {
        activity.pickedSlotId = R.id.img0;
        activity.saveImageIndex = 0;
        activity.prefsEditor.putInt("saveimage", activity.saveImageIndex);
        // commit writes synchronously, so the index is stored before pickImage is called.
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
