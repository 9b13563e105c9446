/*
 * Lists vending machines near the stored location. When an internet connection is present and a
 * latitude is stored, it reads the "id" and "name" extras and builds a query URL from the id and
 * the stored coordinates. It fetches JSON through JSONParser and turns each entry of the
 * "automats" array into one row of a SimpleAdapter. Tapping a row opens Simple_Map with that row's
 * coordinates plus the id and name. A missing location leads to Settings, while a JSON error or
 * the back key leads to MainActivity.
 */
package de.MelneVia.json;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import de.MelneVia.ConnectionDetector;
import de.MelneVia.MainActivity;
import de.MelneVia.R;
import de.MelneVia.Settings;
import de.MelneVia.map.Simple_Map;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Automaten extends ListActivity {

    // JSON Node names
    private static final String TAG_TYP = "id";
    private static final String TAG_LAT = "lat";
    private static final String TAG_LNG = "lng";
    private static final String TAG_ADDRESS = "address";
    private static final String TAG_DISTANCE = "distance";
	
    
    private static final String TAG_AUTOMATS = "automats";
    
	/**
	 * Set once in onCreate from ConnectionDetector; no screen content is built when it is false.
	 */
	Boolean isInternetPresent = false;
	JSONArray automaten = null;
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ConnectionDetector cd = new ConnectionDetector( this);
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {


			SharedPreferences settings = getApplicationContext().getSharedPreferences("MelneVia", MODE_PRIVATE);

	        String latitude = settings.getString("latitude", "-1");
	        String longitude = settings.getString("longitude", "-1");
	         
					
					// Only latitude is checked against the "-1" default; longitude is assumed to
					// be stored alongside it.
					if (latitude.equalsIgnoreCase("-1")) {
						Toast.makeText(getApplicationContext(), "Prüfen sie bitte ihre Einstellungen es gab ein Problem bei der Standort ermittlung! \n Erstellen sie in den Einstellungen ihren Standort!",Toast.LENGTH_LONG).show();
						// finish() only marks the activity for closing after onCreate returns, so
						// the Settings activity below still starts.
						finish();
						Intent GPS_ERROR = new Intent(Automaten.this, Settings.class);
						startActivity(GPS_ERROR);
					}else {
        
				Intent iin = getIntent();
				Bundle b = iin.getExtras();
		        String url;
				if (b != null) {
					// The extras are cast to String, so non-string values for "id" or "name" throw
					// here.
					String Automaten_ID = (String) b.get("id");
					String Seiten_Titel = (String) b.get("name");
					// For example, id "3", latitude "52.5" and longitude "13.4" give
					// "...automats=3&lng=13.4&lat=52.5". Longitude comes before latitude.
					url = "http://vending-map.example/getAutomats.json.php?lang=de&automats="
							+ Automaten_ID + "&lng=" + longitude + "&lat="
							+ latitude;

					ArrayList<HashMap<String, String>> automatenList = new ArrayList<HashMap<String, String>>();

					JSONParser jParser = new JSONParser();
					// The request runs synchronously inside onCreate, so the list is complete
					// before the adapter is attached.
					JSONObject json = jParser.getJSONFromUrl(url);


					try {
						// A missing key in any entry jumps to the catch, and entries already added
						// to the list remain.
						automaten = json.getJSONArray(TAG_AUTOMATS);
						for (int i = 0; i < automaten.length(); i++) {

							JSONObject c = automaten.getJSONObject(i);
							String typ = c.getString(TAG_TYP);
							String lat = c.getString(TAG_LAT);
							String lng = c.getString(TAG_LNG);
							String address = c.getString(TAG_ADDRESS);
							String distance = c.getString(TAG_DISTANCE);

							HashMap<String, String> map = new HashMap<String, String>();

							map.put(TAG_TYP, typ);
							map.put(TAG_LAT, lat);
							map.put(TAG_LNG, lng);
							map.put(TAG_ADDRESS, address);
							map.put(TAG_DISTANCE, distance);

							automatenList.add(map);

						}
					} catch (JSONException e) {
						// After this handler the method continues and still attaches an adapter
						// with any rows parsed so far, while the queued finish and MainActivity
						// start take effect.
						Toast.makeText(getApplicationContext(), "Leider könnten wir keinen Automten in ihrer nähe finden!",Toast.LENGTH_LONG).show();
						finish();
						Intent i = new Intent(Automaten.this, MainActivity.class);
						startActivity(i);
						e.printStackTrace();
					}

					// Keys and view ids pair up by position: lat, lng, address and distance fill
					// the four TextViews of each row.
					ListAdapter adapter = new SimpleAdapter(this, automatenList,
							R.layout.list_item, new String[] { TAG_LAT, TAG_LNG,
									TAG_ADDRESS, TAG_DISTANCE }, new int[] {
									R.id.lat, R.id.lng, R.id.adress, R.id.distance });

					setListAdapter(adapter);

					ListView lv = getListView();

					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Coordinates are read back from the tapped row's TextViews rather
							// than from automatenList.
							String _lat = ((TextView) view.findViewById(R.id.lat))
									.getText().toString();
							String _lng = ((TextView) view.findViewById(R.id.lng))
									.getText().toString();

							// The final argument makes the dialog cancelable by the user.
							ProgressDialog.show(Automaten.this, "Karten ansicht",
									"wird geladen..", false, true);
							Intent in = new Intent(getApplicationContext(),
									Simple_Map.class);
							in.putExtra("TAG_LAT", _lat);
							in.putExtra("TAG_LNG", _lng);
							// The id and page title from this activity's extras are passed on, so
							// the map screen receives the same query context.
							in.putExtra("id", Automaten_ID);
							in.putExtra("name", Seiten_Titel);
							startActivity(in);
						}
					});


				}else{

					// Reached when the starting intent carries no extras.
					Toast.makeText(getApplicationContext(), "Keine Verbindung zum Internet.",Toast.LENGTH_LONG).show();
				}
					}
				}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

	    // Back returns explicitly to MainActivity, and the event still goes to the default
	    // handling afterwards.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	finish();
			Intent i = new Intent(Automaten.this, MainActivity.class);
			startActivity(i);
	    }
	    return super.onKeyDown(keyCode, event);
	}

}
