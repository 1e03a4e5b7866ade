/*
 * Launches the owner's ad3Link from a click, and handles only the case where no activity can open
 * it.
 */
package com.weldavia.photo.dialer.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenAd3LinkListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    OpenAd3LinkListener(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    /**
     * ad3Link is read when the click happens, not at construction, so a value set later is used.
     */
    @Override
    public void onClick(View v) {
        // Opens ad3Link in whatever activity handles ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.ad3Link));
            // Only ActivityNotFoundException is caught here, and the long toast then takes the
            // place of the launch.
            try
            {
                owner.startActivity(intent);
            } catch (ActivityNotFoundException anfe)
            {
                Toast.makeText(owner,
                        "You don't have Google Play installed OR Internet connection",

                        Toast.LENGTH_LONG).show();
            }

    }

}
