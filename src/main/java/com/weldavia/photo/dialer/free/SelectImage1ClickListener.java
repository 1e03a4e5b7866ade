/*
 * Same flow for slot 1: img1 becomes pickedSlotId, 1 is saved as "saveimage", then pickImage runs
 * and a pending slot interstitial may show.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class SelectImage1ClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    SelectImage1ClickListener(PhotoFrameActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.pickedSlotId = R.id.img1;
        activity.saveImageIndex = 1;
        activity.prefsEditor.putInt("saveimage", activity.saveImageIndex);
        activity.prefsEditor.commit();
        try {
            // An exception from pickImage is swallowed, so the ad check below still runs.
            activity.pickImage();
        } catch (Exception e) {

        }
        // Clearing slotAdPending limits the interstitial to one showing until the flag is set again.
        if (activity.slotAdPending) {
            activity.slotAdPending = false;
            activity.showInterstitial();
        }
    }
}
