/*
 * Downloads a JSON list of applications in the background and fills the shared AdLists.links and
 * AdLists.icons lists with every entry except this app's own market link. Afterwards it shows the
 * host's fullscreen image and hides its wait text.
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

public  class ParseAppListTask extends AsyncTask<String, String, String>
{
final PhotoFrameActivity2 host;
	
	final String sourceFile;
	
	JSONArray applications = null;
	
	
	public ParseAppListTask(PhotoFrameActivity2 host) {
		super();
		this.host = host;
		
		sourceFile = "AsyncTaskParseJson.java";
		
	}


	@Override
	protected void onPreExecute()
	{
	
		
	}

	@Override
	protected String doInBackground(String... args)
	{

		try
		{
		 // The feed address is stored encrypted in AppConfig and is decrypted just before
		 // fetching.
		 JSONObject json = new JsonParser().fetchJson(MainRecentsActivity.decryptString(AppConfig.tertiaryKey));
		 
		 // Both lists are replaced before the null check, so a failed fetch leaves them empty
		 // rather than holding entries from an earlier run.
		 AdLists.links = new ArrayList<String>();
			AdLists.icons = new ArrayList<String>();
			
	     if (json == null) return null;
	     applications = json.getJSONArray("Applications");
	    	
	    	    for (int i = 0; i < applications.length(); i++) {
	    	    	JSONObject c = applications.getJSONObject(i);
	    	    	
	    	    	// The comparison ignores case, so a link that differs only in letter case
	    	    	// still counts as this app.
	    	    	if(AppConfig.currentMarketUrl.equalsIgnoreCase(c.getString("ap_link")))
	    	    	 {
	    	    	 // this app's own entry is not listed
	    	    	 }
	    	    	 else
	    	    	 {
	    	          // links and icons always grow together, so index i in both lists describes
	    	          // the same app; an entry without an icon adds to neither.
	    	          AdLists.icons.add(c.getString("ap_icon"));
	    	          AdLists.links.add(c.getString("ap_link"));
	    	    	 }
	    	    }

		}
		catch (JSONException e)
		{

			// A JSONException ends the loop early, and the entries already added stay in the
			// lists.
			e.printStackTrace();

		}
		return null;
	}

	
	

	@Override
	protected void onPostExecute(String url)
	{
   
		   try {
			   

			   // This runs whether or not parsing succeeded, and any exception here is swallowed.
			   host.showFullscreenImage();
			   host.waitText.setVisibility(View.GONE);
		  }
		  catch(Exception e) {
			  
		  }

	}

}
