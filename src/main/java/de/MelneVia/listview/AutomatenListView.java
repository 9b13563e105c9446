package de.MelneVia.listview;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import de.MelneVia.ConnectionDetector;
import de.MelneVia.R;
import de.MelneVia.json.JSONParser;
import de.MelneVia.map.Simple_Map;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists vending machines near the stored location, loaded as JSON from the server; tapping a row
 * opens Simple_Map centred on that machine.
 */
public class AutomatenListView extends ListActivity {
	JSONArray automaten = null;
	Boolean isInternetPresent = false;
	
	private static final String TAG_AUTOMATS = "automats";

	private static final String TAG_LAT = "lat";
	private static final String TAG_LNG = "lng";
	private static final String TAG_TYP = "id";
	private static final String TAG_ADDRESS = "address";
	private static final String TAG_DISTANCE = "distance";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		ConnectionDetector cd = new ConnectionDetector(AutomatenListView.this);      
		// check for Internet status
		isInternetPresent = cd.isConnectingToInternet();
		// Coordinates are kept as strings in the "MelneVia" preferences, with "-1" meaning
		// no location has been set yet.
		SharedPreferences settings = getApplicationContext().getSharedPreferences("MelneVia", MODE_PRIVATE);
		String latitude = settings.getString("latitude", "-1");
		String longitude = settings.getString("longitude", "-1");
		
			// Only latitude is tested for the sentinel; when it is unset, the toast is the only
			// output and no adapter is attached.
			if(latitude.equalsIgnoreCase("-1")){
				Toast.makeText(getApplicationContext(),
						  "Prüfen sie bitte ihre Einstellungen es gab ein Problem bei der Standort ermittlung! \n Erstellen sie in den Einstellungen ihren Standort!", Toast.LENGTH_LONG)
						  .show(); 
			}  else {
				 Intent iin= getIntent();
				 Bundle b = iin.getExtras();
				 // Without intent extras nothing is requested, so the list stays empty.
				 if(b!=null)
				 {
					 
					 // The "id" extra becomes the automats query parameter, and the "name" extra
					 // goes into the title.
					 String Automaten_ID =(String) b.get("id");
					 String Seiten_Titel =(String) b.get("name");
					 if(Automaten_ID.equalsIgnoreCase(""))
					 {
						 Toast.makeText(getApplicationContext(),"0", Toast.LENGTH_LONG)
						  .show(); 
					 } else {
						 Toast.makeText(getApplicationContext(),"1", Toast.LENGTH_LONG)
						  .show(); 
					 }

				// Hashmap for ListView
				ArrayList<HashMap<String, String>> automatenList = new ArrayList<HashMap<String, String>>();

				// json object fertig stellen!
				
				JSONParser jParser = new JSONParser();

				// Getting JSON from URL
				String url = "http://vending-finder.example/getAutomats.json.php?lang=de&automats="+Automaten_ID+"&lng="+longitude+"&lat="+latitude;

				JSONObject json = jParser.getJSONFromUrl(url);
				setTitle("Liste der "+ Seiten_Titel + " in deiner nähe.");


				// A JSONException ends the loop at the failing entry, but rows added before it
				// remain in automatenList and are still shown.
				try {
					// Getting JSON Array from URL
					automaten = json.getJSONArray(TAG_AUTOMATS);
					for (int i = 0; i < automaten.length(); i++) {
						JSONObject c = automaten.getJSONObject(i);

						// Each entry must carry all four keys; getString throws on a missing one.
						String lat = c.getString(TAG_LAT);
						String lng = c.getString(TAG_LNG);
						String adress = c.getString(TAG_ADDRESS);
						String dis = c.getString(TAG_DISTANCE);

						// tmp hashmap for a single machine
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put(TAG_LAT, lat);
						map.put(TAG_LNG, lng);
						map.put(TAG_ADDRESS, adress);
						map.put(TAG_DISTANCE, dis);
						
						// adding the machine to the list
						automatenList.add(map);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}


				/**
				 * Updating parsed JSON data into ListView
				 * */
				ListAdapter adapter = new SimpleAdapter(this,
						automatenList, R.layout.list_item, new String[] {TAG_ADDRESS,TAG_DISTANCE, TAG_LAT, TAG_LNG}, new int[] {
								R.id.adress,R.id.distance , R.id.lat, R.id.lng});

				// Latitude and longitude are bound into the row views R.id.lat and R.id.lng so the
				// click handler can read them back from the tapped row.
				setListAdapter(adapter);

				// selecting single ListView item
				ListView lv = getListView();

				// Launching new screen on Selecting Single ListItem
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// getting values from selected ListItem
						String lat = ((TextView) view.findViewById(R.id.lat)).getText()
								.toString();
						String lng = ((TextView) view.findViewById(R.id.lng)).getText()
								.toString();

						// Starting new intent
						Intent in = new Intent(getApplicationContext(),
								Simple_Map.class);
						// The literal keys "TAG_LAT" and "TAG_LNG" (not the "lat"/"lng" constant
						// values) must match what Simple_Map reads.
						in.putExtra("TAG_LAT", lat);
						in.putExtra("TAG_LNG", lng);
						in.putExtra("id", Automaten_ID);
						in.putExtra("name", Seiten_Titel);
						
						startActivity(in);
					}
				});

			}
		}
			}
		
}
