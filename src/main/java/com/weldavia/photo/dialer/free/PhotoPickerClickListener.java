/*
 * Builds a full-screen dialog from the photo source layout, with a transparent, undimmed
 * background, and shows it only when storage permission is granted. The owner's layout field is
 * the state the listeners share. It is pointed at the dialog's sheet and animated before the
 * listeners are attached, and the gallery listener later animates that same field before its
 * delayed dismiss. Background taps and the cancel button share one AnimatedDismissListener. The
 * gallery and camera listeners each hold this listener and the dialog, and reach the owner through
 * the owner field.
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

/**
 * Opens the photo source popup of the new-contact screen: gallery, camera and cancel.
 */
class PhotoPickerClickListener implements View.OnClickListener {
    /**
     * Package-visible so the popup listeners can reach the owning screen through this instance.
     */
    final BitmapCapture owner;

    PhotoPickerClickListener(BitmapCapture bitmapCapture) {
        this.owner = bitmapCapture;
    }

    public void onClick(View v)
    {
        // Without storage permission the click does nothing.
        if (owner.checkStoragePermission())
        {
            try
            {
                Dialog dialog = new Dialog(owner);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_selectphoto_style_ios);
                Window window = dialog.getWindow();
                window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The sheet is set before any listener runs, because they all animate it.
                owner.layout = (LinearLayout) dialog.findViewById(R.id.Lin_popup_ios_style);
                owner.animateLayout();
                // Listeners are attached only after show, so an exception in the lines below can
                // leave the dialog open with some buttons unwired.
                dialog.show();
                AnimatedDismissListener dismiss = new AnimatedDismissListener(this, dialog);
                dialog.findViewById(R.id.rel_popup_ios_style).setOnClickListener(dismiss);
                ((Button) dialog.findViewById(R.id.btn_Cancel)).setOnClickListener(dismiss);
                ((Button) dialog.findViewById(R.id.btn_from_gallary)).setOnClickListener(new PopupGalleryClickListener(this, dialog));
                ((Button) dialog.findViewById(R.id.btn_from_camera)).setOnClickListener(new PopupCameraClickListener(this, dialog));
            }
            catch (Exception e)
            {
            }
        }
    }
}
