/*
 * Exit screen. onCreate sets up the layout, the message, both buttons and this app's market URL.
 * If the network is available it then starts LoadAppsTask, which fetches the ad entries in the
 * background. When the task finishes it calls setupGrid, which binds AdData.icons to the grid
 * through AppGridAdapter. The close button finishes the screen, and the other button opens the
 * app's PhotoDialerActivity.
 */
package com.ads.exit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavia.photo.dialer.free.AdsApplication;
import com.weldavia.photo.dialer.free.R;

public class ExitActivity extends Activity {

	public static String label = "o";

	Animation zoomAnimation;

	GridView grid;

	Button closeButton;

	Button noButton;

	TextView messageView;

	AppGridAdapter adapter;

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.ads_exit);
		try {
			// This must run before LoadAppsTask starts, because parseApps compares each entry's
			// link with this URL to drop this app's own listing.
			AppConfig.currentMarketUrl = AppConfig.marketUrlPrefix + getPackageName();
			zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.zooming);
			messageView = (TextView) findViewById(R.id.textview1);
			messageView.setText(AdsApplication.adsByLabel);
			closeButton = (Button) findViewById(R.id.btn_close);
			noButton = (Button) findViewById(R.id.btn_NO);
			closeButton.setOnClickListener(new CloseClickListener(this));
			noButton.setOnClickListener(new OpenAppClickListener(this));
		} catch (Exception e) {
			// If any view lookup or setup step fails, the screen stays up but no ads are loaded.
			return;
		}
		try {
			if (AdsApplication.isNetworkAvailable(getApplicationContext())) {
				// Sets a thread policy that permits all operations on the main thread.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
				new LoadAppsTask(this).execute(new String[0]);
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Called from LoadAppsTask.finishLoading after AdData.icons has been filled. The adapter keeps
	 * a reference to that list.
	 */
	final void setupGrid() {
		try {
			grid = (GridView) findViewById(R.id.grid);
			adapter = new AppGridAdapter(this, AdData.icons);
			grid.setAdapter(adapter);
		} catch (Exception e) {
		}
	}

}
