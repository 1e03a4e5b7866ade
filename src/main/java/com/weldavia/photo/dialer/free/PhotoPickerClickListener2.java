package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Opens the photo source popup with gallery, camera and cancel choices for the current contact.
 */
class PhotoPickerClickListener2 implements View.OnClickListener {
    final ContactInfoActivity activity;

    PhotoPickerClickListener2(ContactInfoActivity contactInfoActivity) {
        this.activity = contactInfoActivity;
    }

    public void onClick(View paramView)
    {
        // Without storage permission the click does nothing.
        if (activity.checkStoragePermission())
        {
            try
            {
                // A contact named "Unknown", in any case, gets a toast and no popup.
                if (activity.callerName.equalsIgnoreCase("Unknown"))
                {
                    Toast.makeText(activity, "Please add new contact first !!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Dialog localDialog = new Dialog(activity);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
                // setContentView.
                localDialog.requestWindowFeature(1);
                localDialog.setContentView(R.layout.popup_selectphoto_style_ios);
                Window localWindow = localDialog.getWindow();
                // The window fills the screen (-1 is MATCH_PARENT), behind-dimming (flag 2) is
                // cleared, and the background is transparent.
                localWindow.setLayout(-1, -1);
                localWindow.clearFlags(2);
                localWindow.setBackgroundDrawable(new ColorDrawable(0));
                RelativeLayout localRelativeLayout = (RelativeLayout)localDialog
                        .findViewById(R.id.rel_popup_ios_style);
                // infoLayout must be assigned before slideUpInfo and before any child listener
                // runs, because those listeners animate it.
                activity.infoLayout = ((LinearLayout)localDialog
                        .findViewById(R.id.Lin_popup_ios_style));
                activity.slideUpInfo();
                Button localButton1 = (Button)localDialog.findViewById(R.id.btn_from_gallary);
                Button localButton2 = (Button) localDialog.findViewById(R.id.btn_from_camera);
                Button localButton3 = (Button)localDialog.findViewById(R.id.btn_Cancel);
                localDialog.show();
                // A tap on the background area closes the popup the same way Cancel does.
                localRelativeLayout.setOnClickListener(
                        new PopupDismissClickListener(this, localDialog));
                localButton1.setOnClickListener(new GalleryPickClickListener(this, localDialog));
                localButton2.setOnClickListener(new CameraPickClickListener(this, localDialog));
                localButton3.setOnClickListener(new CancelPickClickListener(this, localDialog));
                return;
            }
            catch (Exception localException)
            {

            }
        }
    }
}
