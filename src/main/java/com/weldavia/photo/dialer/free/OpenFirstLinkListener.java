/*
 * Opens the first URL in AdLists.links with an ACTION_VIEW intent, shows a toast if no activity
 * can handle it, and then closes the owner's fullscreenDialog.
 */
package com.weldavia.photo.dialer.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ads.exit.AdLists;

class OpenFirstLinkListener implements View.OnClickListener {
    final DialerHomeActivity owner;

    OpenFirstLinkListener(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    public void onClick(View v) {
        // AdLists.links needs at least one entry here; get(0) on an empty list throws, and the
        // dialog stays open.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdLists.links.get(0).toString()));
        try {
            owner.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(owner,
                    "You don't have Google Play installed OR Internet connection",
                    Toast.LENGTH_LONG).show();
        }
        owner.fullscreenDialog.dismiss();
    }

}
