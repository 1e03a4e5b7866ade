/*
 * On click, shows PhotoFrameActivity2's fullscreen ads only when AdsApplication reports an
 * available network. Exceptions from either path are swallowed.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class InternetCheckClickListener3 implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    InternetCheckClickListener3(PhotoFrameActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        try
        {
            if (AdsApplication.isNetworkAvailable(activity.getApplicationContext())) {
                // This return keeps the no-connection toast below from also showing when the ads
                // are shown.
                activity.showFullscreenAds();
                return;
            }
            // Otherwise a short toast is shown.
            Toast.makeText(activity.getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            return;
        }
        catch (Exception e)
        {

        }
    }
}
