/*
 * Click handler that renders the given layout into host.photoBitmap, dismisses the dialog and
 * starts a MaskImageTask; the bitmap must be stored first because the task reads photoBitmap from
 * host.
 */
package com.weldavia.photo.dialer.free;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

class ApplyMaskClickListener implements View.OnClickListener {
	final PhotoFrameActivity host;
	private final RelativeLayout layout;
	private final Dialog dialog;

	ApplyMaskClickListener(PhotoFrameActivity host, RelativeLayout layout, Dialog dialog) {
		this.host = host;
		this.layout = layout;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		host.photoBitmap = PhotoFrameActivity.viewToBitmap(layout);
		dialog.dismiss();

		new MaskImageTask(host).execute(new String[0]);
	}

}
