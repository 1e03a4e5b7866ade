/*
 * Closes the exit screen by finishing the activity it was given.
 */
package com.ads.exit;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final ExitActivity activity;

	CloseClickListener(ExitActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
