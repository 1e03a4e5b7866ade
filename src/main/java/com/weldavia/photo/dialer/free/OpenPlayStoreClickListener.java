/*
 * Opens the first entry of AdLists.links with an ACTION_VIEW intent and shows a long toast if no
 * app can handle it. It then dismisses PhotoFrameActivity2's fullscreenDialog whether or not the
 * intent started.
 */
package com.weldavia.photo.dialer.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ads.exit.AdLists;

class OpenPlayStoreClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    OpenPlayStoreClickListener(PhotoFrameActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // AdLists.links needs at least one entry. Calling get(0) on an empty list throws here,
        // before the try, so neither the toast nor the dismiss runs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdLists.links.get(0).toString()));
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this.activity, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
        }
        this.activity.fullscreenDialog.dismiss();
    }
}
