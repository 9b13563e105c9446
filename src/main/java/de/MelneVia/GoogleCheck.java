/*
 * Reverse geocoding: ADRESSE_MIT_LAT_LONG builds a Geocoding URL and fetches it through
 * JSONParser, which relaxes the thread policy first. It takes the first result's formatted_address
 * and returns "" on any failure.
 */
package de.MelneVia;

import android.annotation.SuppressLint;
import android.os.StrictMode;

import de.MelneVia.json.JSONParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reverse geocoding through the Google Geocoding JSON API, shared by Splash and Standort, and the
 * thread policy that lets the app's HTTP requests run on the main thread.
 */
public class GoogleCheck {

	/**
	 * The app's HTTP requests run on the main thread (from onCreate and from Settings' save).
	 * permitAll lets them pass StrictMode, and the SDK check guards the call on old API levels.
	 */
	@SuppressLint("NewApi")
	public static void NETZWERK_ERLAUBEN() {
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	public static String ADRESSE_MIT_LAT_LONG(String latitude, String longitude) {
		String Address = "";
		// The coordinates go in unchanged, so "51.5301" and "9.9301" give latlng=51.5301,9.9301.
		String url = "http://maps.googleapis.com/maps/api/geocode/json?latlng="
				+ latitude + "," + longitude + "&sensor=false";

		try {
			// JSONParser returns an empty object when a request fails, so getJSONArray throws and
			// the catch yields "".
			JSONObject jsonObj = new JSONParser().getJSONFromUrl(url);
			JSONArray resultArry = jsonObj.getJSONArray("results");
			// Only the first result's formatted_address is used. Any failure returns "".
			JSONObject results = resultArry.getJSONObject(0);
			Address = results.getString("formatted_address");
		} catch (Exception e) {
		}
		return Address;
	}
}
