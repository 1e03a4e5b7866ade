/*
 * AsyncTask that shows a modal progress dialog and fetches the ad list JSON in the background. It
 * fills AdData.links and AdData.icons with every entry except this app's own listing. When it
 * completes, it builds the grid on ExitActivity and dismisses the dialog. The result passed to
 * onPostExecute is always null, and finishLoading ignores it.
 */
package com.ads.exit;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.weldavia.photo.dialer.free.MainRecentsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadAppsTask extends AsyncTask {

	final ExitActivity activity;

	JSONArray applications;

	final String sourceName;

	public LoadAppsTask(ExitActivity activity) {

		this.activity = activity;
		this.sourceName = "AsyncTaskParseJson.java";
		this.applications = null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only because ExitActivity calls execute with a String array, which
		// varargs passes through as the array itself.
		return parseApps((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishLoading((String) result);
	}

	protected void onPreExecute() {
		try {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("Loading...");
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
		} catch (Exception e) {
		}
	}

	protected String parseApps(String... args) {

		try {
			JSONObject json = new JsonParser().fetchJson(MainRecentsActivity
					.decryptString(AppConfig.primaryKey));

			// The lists are replaced before the null check. A failed fetch therefore leaves empty
			// lists and an empty grid rather than stale or null lists.
			AdData.links = new ArrayList();
			AdData.icons = new ArrayList();

			if (json == null) return null;
			// This throws JSONException if the key is missing. Entries added before a failure in
			// the loop stay in the lists.
			this.applications = json.getJSONArray("Applications");
			for (int i = 0; i < applications.length(); i++) {
				JSONObject application = applications.getJSONObject(i);
				// skip the entry that links to this app itself
				if (AppConfig.currentMarketUrl
						.equalsIgnoreCase(application.getString("ap_link")))
					continue;
				// Added together, the icon first, so that index i is the same entry in links and
				// icons.
				AdData.icons.add(application.getString("ap_icon"));
				AdData.links.add(application.getString("ap_link"));

			}
		} catch (JSONException error) {
			error.printStackTrace();
		}
		return null;
	}

	protected void finishLoading(String file_url) {
		try {
			activity.setupGrid();
			// The dialog was created in onPreExecute. Both of these steps run on the main thread
			// after doInBackground returns.
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

}
