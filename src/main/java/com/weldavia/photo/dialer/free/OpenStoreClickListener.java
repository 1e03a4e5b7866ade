/*
 * Opens the first entry of AdLists.links with an ACTION_VIEW intent, shows a toast when no
 * installed app can handle it, and dismisses the host's fullscreenDialog either way. links.get(0)
 * runs before the try, so an empty list throws IndexOutOfBoundsException and the dialog stays
 * open.
 */
package com.weldavia.photo.dialer.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ads.exit.AdLists;

class OpenStoreClickListener
    implements android.view.View.OnClickListener
{

    final AppConfigValues host;

    OpenStoreClickListener(AppConfigValues appvalues)
    {
        host = appvalues;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdLists.links.get(0).toString()));
        try
        {
            host.startActivity(intent);
        }
        catch(ActivityNotFoundException activitynotfoundexception)
        {
            Toast.makeText(host, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
        }
        host.fullscreenDialog.dismiss();
    }
}
