package com.weldavia.photo.dialer.free;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final PhotoFrameActivity2 activity;

    CloseActivityClickListener(PhotoFrameActivity2 activity) {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        // Closes this screen using the trans_right_in and trans_right_out animation pair.
        this.activity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        this.activity.finish();
    }
}
