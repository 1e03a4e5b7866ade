package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Opens the photo source popup of the new-contact screen: gallery, camera and cancel.
 */
class PhotoPickerClickListener implements View.OnClickListener {
    final BitmapCapture owner;

    PhotoPickerClickListener(BitmapCapture bitmapCapture) {
        this.owner = bitmapCapture;
    }

    public void onClick(View paramView)
    {
        // Without storage permission the click does nothing.
        if (owner.checkStoragePermission())
        {
            try
            {
                Dialog localDialog = new Dialog(owner);
                localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                localDialog.setContentView(R.layout.popup_selectphoto_style_ios);
                Window localWindow = localDialog.getWindow();
                localWindow.setLayout(-1, -1);
                localWindow.clearFlags(2);
                localWindow.setBackgroundDrawable(new ColorDrawable(0));
                // The sheet is set before any listener runs, because they all animate it.
                owner.layout = (LinearLayout) localDialog.findViewById(R.id.Lin_popup_ios_style);
                owner.animateLayout();
                localDialog.show();
                AnimatedDismissListener dismiss = new AnimatedDismissListener(this, localDialog);
                localDialog.findViewById(R.id.rel_popup_ios_style).setOnClickListener(dismiss);
                ((Button) localDialog.findViewById(R.id.btn_Cancel)).setOnClickListener(dismiss);
                ((Button) localDialog.findViewById(R.id.btn_from_gallary)).setOnClickListener(new PopupGalleryClickListener(this, localDialog));
                ((Button) localDialog.findViewById(R.id.btn_from_camera)).setOnClickListener(new PopupCameraClickListener(this, localDialog));
            }
            catch (Exception localException)
            {
            }
        }
    }
}
