package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class InternetCheckClickListener3 implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    InternetCheckClickListener3(PhotoFrameActivity2 paramPhotoFrameActivity2) {
        this.activity = paramPhotoFrameActivity2;
    }

    public void onClick(View paramView)
    {
        try
        {
            // Fullscreen ads open only when a network is available.
            if (AdsApplication.isNetworkAvailable(activity.getApplicationContext())) {
                activity.showFullscreenAds();
                return;
            }
            // Otherwise a short toast is shown, since a duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity.getApplicationContext(), "Please Cheack Your Internet Connection !!!", 0).show();
            return;
        }
        catch (Exception localException)
        {

        }
    }
}
