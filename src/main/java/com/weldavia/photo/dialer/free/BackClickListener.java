package com.weldavia.photo.dialer.free;

import android.view.View;

class BackClickListener
    implements android.view.View.OnClickListener
{

    final AppConfigValues host;

    BackClickListener(AppConfigValues appvalues)
    {
        host = appvalues;
    }

    @Override
    public void onClick(View view)
    {
        // Set right after finish so the slide-right animation replaces the default exit animation.
        host.finish();
        host.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
