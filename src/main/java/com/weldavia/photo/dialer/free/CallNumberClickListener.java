/*
 * Starts a phone call for the shared AdsApplication.currentNumber on click. A number that starts
 * with '*' and ends with '#' is dialed at once as a service code. An empty number shows a toast
 * instead. Any other number is first stored through AppPrefs, both in preferences and in its
 * static fields, before the call intent starts. Any exception, including one from a null number,
 * ends in a long error toast.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Places a call to the number held in AdsApplication.currentNumber.
 */
class CallNumberClickListener implements View.OnClickListener {
    final Activity activity;

    CallNumberClickListener(Activity contactInfoActivity) {
        this.activity = contactInfoActivity;
    }

    public void onClick(View v)
    {
        try
        {
            String number = AdsApplication.currentNumber;

            // The service-code check runs before the empty check, and an empty string fails
            // startsWith, so it always reaches the empty check.
            if (number.startsWith("*") && number.endsWith("#"))
            {
                // Service codes: the trailing '#' has to be encoded for the tel: URI
                // For example, "*123#" becomes "*123" followed by "%23".
                String serviceCode = number.substring(0, number.length() - 1) + Uri.encode("#");
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + serviceCode));
                activity.startActivity(intent);
                return;
            }
            if (number.equals(""))
            {
                Toast.makeText(activity, "Please enter number first !",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The number is stored before ACTION_CALL is sent, so AppPrefs already holds it when
            // the dialer takes over.
            AppPrefs.setCallerNumber(activity, number);
            AppPrefs.enabled = true;
            AppPrefs.pendingNumber = number;
            Intent intent = new Intent(Intent.ACTION_CALL, Uri
                    .parse("tel:" + number));
            activity.startActivity(intent);
        }
        catch (Exception e)
        {
            Toast.makeText(activity, "Somthing wrong", Toast.LENGTH_LONG).show();
        }
    }
}
