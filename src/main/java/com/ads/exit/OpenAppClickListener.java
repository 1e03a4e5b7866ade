package com.ads.exit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.weldavia.photo.dialer.free.PhotoDialerActivity;

class OpenAppClickListener implements View.OnClickListener {
	
	final ExitActivity activity;
	
	OpenAppClickListener(ExitActivity activity) {
		
		this.activity= activity;
		
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), PhotoDialerActivity.class);
		// setFlags replaces any existing flags with these; clearing the task needs a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		// Finished so that going back does not return to this screen.
		activity.finish();
	
	}

}
