/*
 * Fetches a list of app icons and links in the background and then shows it. doInBackground
 * decrypts AppConfig.tertiaryKey with MainRecentsActivity.decryptString, passes the result to
 * JsonParser.fetchJson, and rebuilds the shared AdLists.icons and AdLists.links lists from the
 * "Applications" array. onPostExecute then tells the host AppConfigValues to show its fullscreen
 * image and hides waitText. The execute arguments and the returned value carry no data; results
 * travel only through the static AdLists fields.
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

public class ParseAppsTask extends AsyncTask
{
    final AppConfigValues host;
    final String tag;
    /**
     * Keeps the last array read; it stays null if the fetch returned nothing.
     */
    JSONArray applications;

    public ParseAppsTask(AppConfigValues appvalues)
    {
        host = appvalues;
        tag = "AsyncTaskParseJson.java";
        applications = null;
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return parseApplications((String[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        updateUi((String)obj);
    }

    // Loads the list of other apps, skipping this app's own link
    protected String parseApplications(String as[])
    {
        try
        {
            JsonParser jsonparser = new JsonParser();
            String s = MainRecentsActivity.decryptString(AppConfig.tertiaryKey);
            JSONObject jsonobject = jsonparser.fetchJson(s);
            // Both lists are replaced before the fetch result is checked, so a null response
            // leaves them empty rather than holding the previous run's entries.
            AdLists.links = new ArrayList();
            AdLists.icons = new ArrayList();
            if (jsonobject == null) return null;
            applications = jsonobject.getJSONArray("Applications");
            for (int i = 0; i < applications.length(); i++)
            {
                JSONObject jsonobject1 = applications.getJSONObject(i);
                // Entries matching currentMarketUrl (case ignored) are skipped. links and icons
                // are added together, the icon first, so their indexes stay aligned.
                if(!AppConfig.currentMarketUrl.equalsIgnoreCase(jsonobject1.getString("ap_link")))
                {
                    AdLists.icons.add(jsonobject1.getString("ap_icon"));
                    AdLists.links.add(jsonobject1.getString("ap_link"));
                }
            }
            // Always null; onPostExecute hands it to updateUi, which does not read it.
            return null;
        }
        catch (JSONException jsonexception)
        {
            // After a JSON error the lists keep the entries added before it. An entry's link is
            // read before either add, and its icon before the link is added, so a failing entry
            // adds nothing and the two lists keep the same length.
            jsonexception.printStackTrace();
        }
        return null;
    }

    protected void updateUi(String s)
    {
        try
        {
            // If showFullscreenImage throws, waitText stays visible because the exception skips
            // the next line.
            host.showFullscreenImage();
            host.waitText.setVisibility(View.GONE);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }
}
