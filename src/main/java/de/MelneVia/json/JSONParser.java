/*
 * Every HTTP GET of the app goes through getJSONFromUrl. It relaxes the thread policy, sends the
 * request, and parses the body as one JSON object, or returns an empty one.
 */
package de.MelneVia.json;

import android.util.Log;

import de.MelneVia.GoogleCheck;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Fetches a URL with an HTTP GET and parses the body as a JSON object.
 */
public class JSONParser {

	/**
	 * A failed request or a body that is no JSON object gives an empty object, so callers find
	 * none of their keys.
	 */
	public JSONObject getJSONFromUrl(String url) {
		// Every request of the app comes through here on the main thread: the list screens, the
		// geocoding in GoogleCheck and Settings.
		GoogleCheck.NETZWERK_ERLAUBEN();
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(new HttpGet(url));
			// The body is decoded as UTF-8 whatever the response declares, and it is parsed even
			// when the status is an error.
			return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", "Fehler beim Laden von " + url + ": " + e);
			// Covers network errors as well as bodies that are a JSON array or not JSON at all.
			// The URL is logged so the failing request can be identified.
			return new JSONObject();
		}
	}
}
