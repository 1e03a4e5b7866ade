/*
 * Background task that downloads a JSON app list and rebuilds AdLists.links and AdLists.icons from
 * its "Applications" array, skipping any ap_link equal to AppConfig.currentMarketUrl ignoring
 * case. The URL is AppConfig.tertiaryKey passed through MainRecentsActivity.decryptString.
 * Afterwards, on the UI thread, the photo frame screen loads its fullscreen image and hides
 * waitText.
 */
package com.weldavia.photo.dialer.free;

import android.os.AsyncTask;
import android.view.View;

import com.ads.exit.AdLists;
import com.ads.exit.AppConfig;
import com.ads.exit.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseApplicationsStrictTask extends AsyncTask<String,String,String>
{
	final PhotoFrameActivity host;
	final String logTag = "AsyncTaskParseJson.java";
	JSONArray applications = null;

	public ParseApplicationsStrictTask(PhotoFrameActivity host) {
		super();
		this.host = host;
	}

	@Override
	protected void onPreExecute() {
	}
	 
	@Override
	protected String doInBackground(String... params)
	{
		return loadApplications(params);
	}

	protected String loadApplications(String... params){

		String url = null;
		url = AppConfig.tertiaryKey;

		try {

			JsonParser jParser = new JsonParser();
			JSONObject json = jParser.fetchJson(MainRecentsActivity.decryptString(url));

			// Replaced before parsing, so old entries are dropped even when no feed arrives.
			AdLists.links = new ArrayList<String>();
			AdLists.icons = new ArrayList<String>();
			
			// Without a feed the lists stay empty.
			if (json == null) return null;
			applications = json.getJSONArray("Applications");
			// looping through All Applications
			for (int i = 0; i < applications.length(); i++) { 
				JSONObject c = applications.getJSONObject(i);
				if (!AppConfig.currentMarketUrl.equalsIgnoreCase(c.getString("ap_link"))){
					String link = c.getString("ap_link");
					// A missing ap_icon throws before either add, so links and icons stay
					// index-aligned.
					String icon = c.getString("ap_icon"); 
					AdLists.links.add(link);
					AdLists.icons.add(icon);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String params)
	{
		onLoadFinished(params);
	}

	protected void onLoadFinished(String file_url)
	{
		try {

			// If loadFullscreenImage throws, the exception is swallowed and waitText stays
			// visible.
			host.loadFullscreenImage();

			host.waitText.setVisibility(View.GONE);

		} catch (Exception e) {

		}
	}

}
