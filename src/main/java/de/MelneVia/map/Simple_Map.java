/*
 * Shows one point, passed in as intent extras, as a marker on a map, labelled with its
 * reverse-geocoded address. The map type and the location label come from the "MelneVia" shared
 * preferences. onCreate runs initilizeMap, which fetches the map and fills the label only while
 * googleMap is null, then configures the map and places the marker. onResume calls initilizeMap
 * again, so a map that failed to load is retried. The back key opens the Automaten screen with the
 * same coordinates, id and name.
 */
package de.MelneVia.map;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.MelneVia.R;
import de.MelneVia.json.Automaten;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

	public class Simple_Map extends SherlockFragmentActivity {
	private GoogleMap googleMap;

	String Automaten_ID;
	String Automaten_Type;
	private boolean usr_standort = false;
	String _longitude;
	String _latitude;

	/**
	 * Asks the Geocoder for at most one result and joins all of its address lines, each ending in
	 * a newline. Returns an empty string when nothing is found, or after showing a toast on
	 * IOException.
	 */
	public String Address(double lat,double lon)
	{
		String add="";
		Geocoder geoCoder = new Geocoder(getBaseContext(), Locale.getDefault());
		try {

			List<Address> addresses = geoCoder.getFromLocation(lat, lon,
					1);

			if (addresses.size() > 0) {
				// The bound is inclusive because getMaxAddressLineIndex is the last valid index,
				// so a maximum index of 1 yields two lines.
				for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++){
					add += addresses.get(0).getAddressLine(i) + "\n";
				}
			}
			return add;
		} catch (IOException e) {
			
			Toast.makeText(getApplicationContext(), "Error \n"+e,
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}


		return add;
	}
	
	private void initilizeMap() {


			// Once a map is held, later calls do nothing. If getMap returns null, the next call
			// reads the preferences and looks up the fragment again.
			if (googleMap == null) {

				// Reading from SharedPreferences
				SharedPreferences settings = getApplicationContext().getSharedPreferences(
						"MelneVia", MODE_PRIVATE);
				
				usr_standort = settings.getBoolean(
						"usr_standort", false);
				String usr_addresse = settings.getString(
						"usr_addresse", "-1");
				String Check_Adresse = settings.getString(
						"addresse", "-1");
				
				// Shows the user-entered address when usr_standort is set, otherwise the stored
				// "addresse". An unset value appears as "-1".
				if (usr_standort == true  )
				{
					TextView Standort = (TextView)findViewById(R.id.TextView4);
					Standort.setText("Standort: "+usr_addresse);
				} else {
					TextView Standort = (TextView)findViewById(R.id.TextView4);
					Standort.setText("Standort: "+Check_Adresse);
				}
				
				SupportMapFragment myMAPF = (SupportMapFragment) getSupportFragmentManager()
						.findFragmentById(R.id.map_simple);
				
				// Getting the map from the fragment
				googleMap = myMAPF.getMap();
				// check if map is created successfully or not
				if (googleMap == null) {
					Toast.makeText(getApplicationContext(),
							"Sorry! Es gibt ein Problem beim erstellen der Map.", Toast.LENGTH_SHORT).show();
				}
				
			}

		}
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setTitle("MelneVia - Map");
			setContentView(R.layout.map_simple_layout_beta);
			
	// A null map, missing extras or non-numeric coordinates throw inside this block and end in an
	// error toast instead of a crash. Steps after the failing one are skipped.
	try {
			// initialize Map
		   initilizeMap();
			
			// Reading from SharedPreferences
			SharedPreferences settings = getApplicationContext().getSharedPreferences(
					"MelneVia", MODE_PRIVATE);
			String Set_GMap_Type = settings.getString(
					"spinner1", "-1");
			
				// Only these five values, compared without case, change the type. The "-1" default
				// or any other value keeps the map's current type.
				if (Set_GMap_Type.equalsIgnoreCase("NORMAL"))
				{ googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL); }
				
				if (Set_GMap_Type.equalsIgnoreCase("HYBRID"))
				{ googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID); }
				
				if (Set_GMap_Type.equalsIgnoreCase("SATELLITE"))
				{ googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE); }
				
				if (Set_GMap_Type.equalsIgnoreCase("TERRAIN"))
				{ googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN); }
				
				if (Set_GMap_Type.equalsIgnoreCase("NONE"))
				{ googleMap.setMapType(GoogleMap.MAP_TYPE_NONE); }
				
				
				
				googleMap.setMyLocationEnabled(true);
				googleMap.getUiSettings().setZoomControlsEnabled(true);
				googleMap.getUiSettings().setMyLocationButtonEnabled(false);
				googleMap.getUiSettings().setCompassEnabled(false);				
				googleMap.getUiSettings().setRotateGesturesEnabled(true);
				googleMap.getUiSettings().setZoomGesturesEnabled(true);
				
				Intent iin= getIntent();
				 Bundle b = iin.getExtras();
				 if(b!=null)
				 {
					String latText = (String) b.get("TAG_LAT");
					String lngText = (String) b.get("TAG_LNG");
					 
				 
					 // Throws on null or non-numeric text. The raw strings are kept below so the
					 // back key can pass them on unchanged.
					 double latitude =  Double.parseDouble(latText);
					 double longitude =  Double.parseDouble(lngText);
					 
					 
					 
					 _latitude = latText;
					 _longitude = lngText;
					 Automaten_ID =(String) b.get("id");
					 Automaten_Type =(String) b.get("name");

					    LatLng point = new LatLng(latitude, longitude);
					    
					    // The camera is centred first and then animated to a fixed zoom of 16,
					    // whatever the earlier zoom was.
					    googleMap.moveCamera(CameraUpdateFactory.newLatLng(point));
					    
					    googleMap.animateCamera(CameraUpdateFactory.zoomTo(16));
					    
					    // Adresse wird ermittelt und als Snippet des Markers gesetzt
					    
					    // create marker
					    MarkerOptions marker = new MarkerOptions().position(new LatLng(latitude, longitude))
					    		.title(Automaten_Type+"("+Automaten_ID+")- gefunden!").snippet(Address(latitude, longitude))
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_action_location));
					    
					    // adding marker
					    googleMap.addMarker(marker);

					    }
	} catch(Exception e)
	{
		Toast.makeText(getApplicationContext(),
				"Error \n"+e, Toast.LENGTH_LONG).show();
			e.printStackTrace();
	}
			
		}
		
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {  

			// The extras are sent from these fields, which stay null if onCreate got no bundle.
			// Because super.onKeyDown still runs afterwards, the default back handling follows the
			// new activity start.
			if  (keyCode == KeyEvent.KEYCODE_BACK)
			 {  

				// Starting new intent
				Intent in = new Intent(getApplicationContext(),
						Automaten.class);
				in.putExtra("TAG_LAT", _latitude);
				in.putExtra("TAG_LNG", _longitude);
				in.putExtra("id", Automaten_ID);
				in.putExtra("name", Automaten_Type);
				
				startActivity(in);
			    }  else {
			    	// Every key other than back shows this toast before default handling.
			    	Toast.makeText(getApplicationContext(),
							  "Sorry!", Toast.LENGTH_SHORT)
							  .show();	
				}

			    return super.onKeyDown(keyCode, event);  	

		}
		
		@Override
	    protected void onResume() {
	        super.onResume();
	        initilizeMap();
	    }
	}
