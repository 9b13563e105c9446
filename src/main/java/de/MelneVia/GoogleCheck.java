package de.MelneVia;

import android.annotation.SuppressLint;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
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
		// Splash and Standort call this from onCreate on the main thread.
		NETZWERK_ERLAUBEN();
		String url = "http://maps.googleapis.com/maps/api/geocode/json?latlng="
				+ latitude + "," + longitude + "&sensor=false";

		HttpClient httpClient = new DefaultHttpClient();
		String responseData = "";

		try {
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);
			response.addHeader("Accept-Language", "en-US");
			HttpEntity entity = response.getEntity();
			BufferedReader bf = new BufferedReader(new InputStreamReader(
					entity.getContent(), "UTF-8"));

			String line;
			while ((line = bf.readLine()) != null) {
				responseData += line;
			}
			JSONObject jsonObj = new JSONObject(responseData);
			JSONArray resultArry = jsonObj.getJSONArray("results");
			// Only the first result's formatted_address is used. Any failure returns "".
			JSONObject results = resultArry.getJSONObject(0);
			Address = results.getString("formatted_address");
		} catch (Exception e) {
		}
		return Address;
	}
}
