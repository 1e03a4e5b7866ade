/*
 * Dismisses PhotoFrameActivity2's fullscreenDialog on click. The field must hold a dialog by then,
 * because it is not null-checked.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    DismissDialogClickListener(PhotoFrameActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.fullscreenDialog.dismiss();
    }
}
