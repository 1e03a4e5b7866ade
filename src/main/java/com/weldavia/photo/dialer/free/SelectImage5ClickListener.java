/*
 * Slot 5 handler: img5 and index 5 go into the activity and the "saveimage" preference before
 * pickImage runs.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class SelectImage5ClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    SelectImage5ClickListener(PhotoFrameActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.pickedSlotId = R.id.img5;
        this.activity.saveImageIndex = 5;
        this.activity.prefsEditor.putInt("saveimage", this.activity.saveImageIndex);
        this.activity.prefsEditor.commit();
        try
        {
            this.activity.pickImage();
        }
        catch (Exception e)
        {

        }
        // slotAdPending is reset first, so only one tap per setting of the flag triggers
        // showInterstitial, even when pickImage failed above.
        if (this.activity.slotAdPending)
        {
            this.activity.slotAdPending = false;
            this.activity.showInterstitial();
        }
    }
}
