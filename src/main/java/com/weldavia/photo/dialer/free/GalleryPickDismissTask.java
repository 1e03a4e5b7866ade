package com.weldavia.photo.dialer.free;

import android.app.Dialog;

/**
 * Posted from the UI thread, it runs there after the delay and dismisses the popup dialog.
 */
class GalleryPickDismissTask implements Runnable {
    final GalleryPickClickListener listener;
    private final Dialog dialog;

    GalleryPickDismissTask(GalleryPickClickListener gpcl, Dialog dialg) {
        this.listener = gpcl;
        this.dialog = dialg;
    }

    public void run()
    {
        dialog.dismiss();
    }
}
