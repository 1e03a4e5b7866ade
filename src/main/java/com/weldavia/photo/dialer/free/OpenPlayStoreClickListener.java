package com.weldavia.photo.dialer.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ads.exit.AdLists;

class OpenPlayStoreClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    OpenPlayStoreClickListener(PhotoFrameActivity2 paramPhotoFrameActivity2) {
        this.activity = paramPhotoFrameActivity2;
    }

    public void onClick(View view) {
        // The target is the first entry of AdLists.links.
        Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(((String) AdLists.links.get(0)).toString()));
        try {
            this.activity.startActivity(localIntent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity, "You don't have Google Play installed OR Internet connection", 1).show();
        }
        // The dialog is dismissed whether or not an app handled the link.
        this.activity.fullscreenDialog.dismiss();
    }
}
