/*
 * Background task that fetches a JSON list of applications, copies each entry's ap_link and
 * ap_icon into the shared AdIconLists lists at matching indexes, and then calls the home
 * activity's loadAdsData on the UI thread. Parsing runs off the main thread in doInBackground, and
 * onPostExecute follows it, so loadAdsData sees the filled lists.
 */
package com.weldavia.photo.dialer.free;

import android.os.AsyncTask;

import com.ads.exit.AdIconLists;
import com.ads.exit.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchAppLinksTask
        extends AsyncTask<String, String, String> {
    final DialerHomeActivity owner;
    final String tag = "AsyncTaskParseJson.java";
    JSONArray applications = null;

    @Override
    protected String doInBackground(String... args) {
        String response = parseAppLinks(args);
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        onAppLinksLoaded(response);
    }

    public FetchAppLinksTask(DialerHomeActivity dialerHomeActivity) {
        owner = dialerHomeActivity;
    }

    @Override
    protected void onPreExecute() {
    }

    protected String parseAppLinks(String... string) {
        try {
            JSONObject json = new com.ads.exit.JsonParser().fetchJson(MainRecentsActivity.decryptString(AppConfig.quaternaryKey));
            // Both lists are replaced before the response is checked, so a null response leaves
            // them empty.
            AdIconLists.links = new ArrayList();
            AdIconLists.icons = new ArrayList();

            if (json != null) {
                applications = json.getJSONArray("Applications");

                for (int i = 0; i < applications.length(); i++) {
                    JSONObject c = applications.getJSONObject(i);
                    // A JSONException on any entry stops the loop, keeping only the entries read
                    // before it.
                    AdIconLists.links.add(c.getString("ap_link"));
                    AdIconLists.icons.add(c.getString("ap_icon"));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onAppLinksLoaded(String response) {
        try {
            owner.loadAdsData();
        } catch (Exception e) {
        }
    }
}
