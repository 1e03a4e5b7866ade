package com.weldavia.photo.dialer.free;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    DismissDialogClickListener(PhotoFrameActivity2 paramPhotoFrameActivity2) {
        this.activity = paramPhotoFrameActivity2;
    }

    /**
     * Closes the fullscreen dialog and leaves the activity open.
     */
    public void onClick(View paramView)
    {
        this.activity.fullscreenDialog.dismiss();
    }
}
