package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

class ConfirmSavePhotoClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;
    private final Dialog dialog;
    private final RelativeLayout layout;

    ConfirmSavePhotoClickListener(PhotoFrameActivity2 activity, Dialog dialog, RelativeLayout layout) {
        this.activity = activity;
        this.dialog = dialog;
        this.layout = layout;
    }

    public void onClick(View v) {
        try {
            // The dialog closes first. The layout capture is stored in frameBitmap before
            // BuildMaskImageTask starts, so the task can read it.
            this.dialog.dismiss();
            this.activity.frameBitmap = PhotoFrameActivity2.captureView(layout);
            new BuildMaskImageTask(activity).execute(new String[0]);
            return;
        } catch (Exception e) {

        }
    }
}
