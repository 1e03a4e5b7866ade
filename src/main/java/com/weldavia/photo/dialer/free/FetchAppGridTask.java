/*
 * Background task that fetches a JSON list of applications, fills the shared AdSelection.links and
 * AdSelection.icons lists in step, and then has the home activity build its ad grid and hide its
 * waiting text. doInBackground fetches and parses off the main thread; onPostExecute runs
 * afterwards on the UI thread, so setupAdGrid sees the filled lists.
 */
package com.weldavia.photo.dialer.free;

import android.os.AsyncTask;
import android.view.View;

import com.ads.exit.AdSelection;
import com.ads.exit.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchAppGridTask
        extends AsyncTask<String, String, String> {

    final DialerHomeActivity owner;
    final String tag = "AsyncTaskParseJson.java";
    JSONArray applications = null;

    @Override
    protected String doInBackground(String... args) {
        String response = parseAppGrid(args);
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        showAppGrid(response);
    }

    public FetchAppGridTask(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    protected void onPreExecute() {
    }

    protected String parseAppGrid(String... string) {
        try {
            JSONObject json = new com.ads.exit.JsonParser().fetchJson(MainRecentsActivity.decryptString(AppConfig.secondaryKey));
            // The lists are replaced before the null check, so a null response leaves them empty
            // and none of the earlier entries survive.
            AdSelection.links = new ArrayList();
            AdSelection.icons = new ArrayList();

            if (json != null) {
                applications = json.getJSONArray("Applications");

                for (int i = 0; i < applications.length(); i++) {
                    JSONObject c = applications.getJSONObject(i);

                    // An entry whose ap_link equals the current market URL, ignoring case, is
                    // stored as marketUrlPrefix and pendingUrl instead, so both lists still get
                    // one item per entry.
                    if (AppConfig.currentMarketUrl.equalsIgnoreCase(c.getString("ap_link"))==true) {
                        AdSelection.links.add(AppConfig.marketUrlPrefix);
                        AdSelection.icons.add(AppConfig.pendingUrl);
                    } else {
                        AdSelection.links.add(c.getString("ap_link"));
                        AdSelection.icons.add(c.getString("ap_icon"));
                    }
                }

            }
        } catch (JSONException e) {
            // A JSONException on any entry ends the loop, leaving only the entries added before
            // it.
            e.printStackTrace();
        }
        return null;
    }

    protected void showAppGrid(String response) {
        try {
            owner.setupAdGrid();
            owner.waitText.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
