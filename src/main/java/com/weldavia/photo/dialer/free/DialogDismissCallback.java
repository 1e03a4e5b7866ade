/*
 * Picasso load callback that dismisses the given dialog once the image has loaded, if it is still
 * showing; a failed load leaves the dialog open.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;

import com.squareup.picasso.Callback;

class DialogDismissCallback
    implements Callback
{

    final AppConfigValues host;
    private final Dialog dialog;

    DialogDismissCallback(AppConfigValues appvalues, Dialog dialog1)
    {
        host = appvalues;
        dialog = dialog1;
    }

    @Override
    public void onSuccess()
    {
        if(dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onError()
    {
    }
}
