/*
 * Closes the SMS confirmation dialog when its "no" button is pressed, without sending anything.
 */
package com.dalvodex.screen.full;

import android.app.AlertDialog;
import android.view.View;

class DismissListener implements View.OnClickListener
{
		private final AlertDialog dialog;
		final SmsButtonListener owner;
		DismissListener(SmsButtonListener listener, AlertDialog dialog)
		{
			this.owner = listener;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			this.dialog.dismiss();
		}
}
