/*
 * Click listener that dismisses the host's fullscreenDialog; the field is read at click time, so
 * it must be set by then.
 */
package com.weldavia.photo.dialer.free;

import android.view.View;

class DismissClickListener
    implements android.view.View.OnClickListener
{

    final AppConfigValues host;

    DismissClickListener(AppConfigValues appvalues)
    {
        host = appvalues;
    }

    @Override
    public void onClick(View view)
    {
        host.fullscreenDialog.dismiss();
    }
}
