/*
 * Downloads a URL's body as text over HttpURLConnection and parses it as a JSON object. The lines
 * are joined with no separators, and both the raw text and the parsed result are kept in static
 * fields. After a network error, whatever text was read is still parsed. After a parse error, the
 * previous static result is returned, which is null until some parse has succeeded.
 */
package com.ads.exit;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	static InputStream stream = null;

	static JSONObject lastJson = null;

	static String lastResponse = "";

	public static String mode = "w";

	final String logTag = "JsonParser.java";

	public JSONObject fetchJson(String baseUrl) {

		StringBuilder builder = new StringBuilder();
		HttpURLConnection urlConnection = null;
		try {

			urlConnection = (HttpURLConnection) new URL(baseUrl)
					.openConnection();
			InputStream in = new BufferedInputStream(
					urlConnection.getInputStream());
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null) {

				builder.append(line);
			}
		} catch (Exception io) {
			io.printStackTrace();
		} finally {
			// Null when the URL could not be opened; what was read is parsed all the same.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		// This is empty after a failed connection, and an empty string makes the JSONObject
		// constructor throw.
		lastResponse = builder.toString();

		try {
			lastJson = new JSONObject(lastResponse);
		} catch (JSONException error) {
			Log.e(logTag, "Error parsing data " + error.toString());
		}
		// The static field is returned, so a parse failure yields the last good object rather than
		// null.
		return lastJson;
	}
}
