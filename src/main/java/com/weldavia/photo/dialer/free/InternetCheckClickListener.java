package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class InternetCheckClickListener implements View.OnClickListener
{
    final AppConfigValues host;

    InternetCheckClickListener(AppConfigValues appvalues)
    {
        host = appvalues;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // The apps dialog opens only when a network is available. Otherwise a short toast
            // is shown.
            if(AdsApplication.isNetworkAvailable(host.getApplicationContext()))
            {
                host.showFullscreenAds();
            } else
            {
                Toast.makeText(host.getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception exception) { }
    }
}
