package com.weldavia.photo.dialer.free;

import android.view.View;

class MaskSevenClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    MaskSevenClickListener(PhotoFrameActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The task starts before the ad check. Clearing maskAdPending shows the interstitial once,
        // until the flag is set again.
        new ThemeFrame8Task(activity).execute(new String[0]);
        if (activity.maskAdPending) {
            activity.maskAdPending = false;
            activity.showInterstitial();
        }
    }
}
