/*
 * Background task that downloads a JSON app list and rebuilds AdLists.links and AdLists.icons from
 * its "Applications" array, then on the UI thread asks the dialer home screen to show its
 * fullscreen image and hides waitText. The URL is AppConfig.tertiaryKey passed through
 * MainRecentsActivity.decryptString.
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

public class ParseApplicationsTask extends AsyncTask<String,String,String>
{
	final DialerHomeActivity host;
	final String logTag = "AsyncTaskParseJson.java";
	JSONArray applications = null;

	public ParseApplicationsTask(DialerHomeActivity host) {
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

			// Replaced before parsing, so a null response leaves both lists empty rather than
			// stale.
			AdLists.links = new ArrayList<String>();
			AdLists.icons = new ArrayList<String>();
			
			if(json != null){
				applications = json.getJSONArray("Applications");
				// looping through All Applications
				for (int i = 0; i < applications.length(); i++) { 
					JSONObject c = applications.getJSONObject(i);
					// Skips the entry pointing at AppConfig.currentMarketUrl, compared ignoring
					// case.
					if (!AppConfig.currentMarketUrl.equalsIgnoreCase(c.getString("ap_link"))){

						String link = c.getString("ap_link");
						// A missing ap_icon throws before either add, keeping links and icons
						// index-aligned; a JSONException ends the loop with the entries added so
						// far.
						String icon = c.getString("ap_icon");
						AdLists.links.add(link);
						AdLists.icons.add(icon);
					}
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

			// If showFullscreenImage throws, the exception is swallowed and waitText stays
			// visible.
			host.showFullscreenImage();

			host.waitText.setVisibility(View.GONE);

		} catch (Exception e) {

		}
	}

}
