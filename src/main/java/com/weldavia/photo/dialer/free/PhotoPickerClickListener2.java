/*
 * Opens a full-screen photo-source popup on ContactInfoActivity once storage permission is granted
 * and the caller is a known contact. It builds an untitled, transparent Dialog, hands the popup's
 * sliding panel to the activity as infoLayout, and starts the slide-up. It then wires four click
 * targets: the background and the gallery, camera and cancel buttons. Each of those listeners
 * reaches the activity through this object's activity field and plays the down animation on
 * infoLayout before a delayed dismiss, so infoLayout must point at this dialog's panel before any
 * of them fires.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

class PhotoPickerClickListener2 implements View.OnClickListener {
    final ContactInfoActivity activity;

    PhotoPickerClickListener2(ContactInfoActivity contactInfoActivity) {
        this.activity = contactInfoActivity;
    }

    public void onClick(View v)
    {
        // When checkStoragePermission returns false, this click does nothing, and the popup can
        // only open on a later click.
        if (activity.checkStoragePermission())
        {
            try
            {
                // A callerName equal to "Unknown", ignoring case, gets a toast and no popup. A
                // null callerName throws here, and the catch swallows it.
                if (activity.callerName.equalsIgnoreCase("Unknown"))
                {
                    Toast.makeText(activity, "Please add new contact first !!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Dialog dialog = new Dialog(activity);
                // The feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_selectphoto_style_ios);
                Window window = dialog.getWindow();
                // The window fills the screen, behind-dimming is cleared, and the background is
                // transparent.
                window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                RelativeLayout background = (RelativeLayout)dialog
                        .findViewById(R.id.rel_popup_ios_style);
                // infoLayout is replaced each time a popup opens, so the pick and dismiss
                // listeners below animate this dialog's panel and not one from an earlier popup.
                activity.infoLayout = ((LinearLayout)dialog
                        .findViewById(R.id.Lin_popup_ios_style));
                activity.slideUpInfo();
                Button galleryButton = (Button)dialog.findViewById(R.id.btn_from_gallary);
                Button cameraButton = (Button) dialog.findViewById(R.id.btn_from_camera);
                Button cancelButton = (Button)dialog.findViewById(R.id.btn_Cancel);
                // The dialog is shown before the listeners are attached. All four listeners share
                // this one dialog instance and dismiss it.
                dialog.show();
                background.setOnClickListener(
                        new PopupDismissClickListener(this, dialog));
                galleryButton.setOnClickListener(new GalleryPickClickListener(this, dialog));
                cameraButton.setOnClickListener(new CameraPickClickListener(this, dialog));
                cancelButton.setOnClickListener(new CancelPickClickListener(this, dialog));
                return;
            }
            catch (Exception e)
            {

            }
        }
    }
}
