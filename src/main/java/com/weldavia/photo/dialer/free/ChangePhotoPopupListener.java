package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * The call details' change-photo popup, as PhotoPickerClickListener2 on the contact screen: a tap
 * on the photo opens it; gallery and camera give a picture to crop; every choice slides the sheet
 * down and closes the popup.
 */
class ChangePhotoPopupListener implements View.OnClickListener {
	final CallDetailsActivity activity;
	private Dialog popup;

	ChangePhotoPopupListener(CallDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.callerPhoto) {
			// Without storage permission the tap does nothing.
			if (activity.checkStoragePermission()) {
				showPopup();
			}
			return;
		}
		if (v.getId() == R.id.btn_from_gallary) {
			activity.openGallery();
		} else if (v.getId() == R.id.btn_from_camera) {
			activity.openCamera();
		}
		activity.rootLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.down));
		final Dialog shown = popup;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				shown.dismiss();
			}
		}, 800);
	}

	private void showPopup() {
		popup = new Dialog(activity);
		popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popup.setContentView(R.layout.popup_selectphoto_style_ios);
		popup.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popup.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		activity.rootLayout = (LinearLayout) popup.findViewById(R.id.Lin_popup_ios_style);
		activity.animateIn();
		popup.show();
		popup.findViewById(R.id.rel_popup_ios_style).setOnClickListener(this);
		popup.findViewById(R.id.btn_from_gallary).setOnClickListener(this);
		popup.findViewById(R.id.btn_from_camera).setOnClickListener(this);
		popup.findViewById(R.id.btn_Cancel).setOnClickListener(this);
	}
}
