package com.weldavia.photo.dialer.free;

import android.view.View;
import android.widget.Toast;

class SaveDefaultMessageClickListener
    implements android.view.View.OnClickListener
{

    final AppConfigValues host;

    SaveDefaultMessageClickListener(AppConfigValues appvalues)
    {
        host = appvalues;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // Empty text is rejected with a toast, nothing is stored and the dialog stays open.
            if(host.smsEdit.getText().toString().length() == 0)
            {
                Toast.makeText(host.getApplicationContext(), "Please enter text first !!", Toast.LENGTH_SHORT).show();
                return;
            } else
            {
                AppPrefs.setDefaultSmsText(host.getApplicationContext(), host.smsEdit.getText().toString());
                Toast.makeText(host.getApplicationContext(), "Set default message successfully !!", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception exception) { }
        // This call sits outside the try, so the dialog closes after a save and after an
        // exception.
        host.dismissDialog();
    }
}
