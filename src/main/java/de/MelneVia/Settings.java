/*
 * Fills its form from the "MelneVia" preferences and, on Save, geocodes the typed address, storing
 * coordinates and address only when all three parts came back. The own-location checkbox and the
 * spinner's map type are stored on every save either way. onCreate fills the views and then wires
 * the spinner listener and the button; onClick does the work and restarts the activity so the form
 * is rebuilt from the committed values. The keys usr_standort, usr_addresse and addresse are also
 * read by Splash.
 */
package de.MelneVia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import de.MelneVia.json.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits the preferences file "MelneVia": the user's own address with its coordinates, the
 * own-location flag and the map type.
 */
public class Settings extends Activity implements View.OnClickListener {
	/**
	 * These three are set only after a complete successful lookup in GOOGLE_CHECK_ADRESSE; onClick
	 * works from the returned string instead.
	 */
	String get_Address;
	Double get_longi;
	Double get_latti;
	private boolean usr_standort;
	private Button btnSubmit;
	private Spinner spinner1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("MelneVia", Context.MODE_PRIVATE);
		// The "" default leaves the address field empty on first use.
		String USR_ADRESSE = settings.getString("usr_addresse", "");
		EditText txt_addresse = (EditText) findViewById(R.id.txt_addresse);
		txt_addresse.setText(USR_ADRESSE);

		CheckBox btnCheckBox = (CheckBox) findViewById(R.id.button_standort);
		
		boolean get_usr_standort = settings.getBoolean("usr_standort", false);
		btnCheckBox.setChecked(get_usr_standort);

		// The stored map type, or "-1" if none was saved, becomes the first spinner entry, so the
		// spinner opens on the current choice; a saved "HYBRID" therefore appears once at the top
		// and again among the fixed entries, and saving without a change writes the same value
		// back.
		String G_Maps = settings.getString("spinner1", "-1");

		spinner1 = (Spinner) findViewById(R.id.spinner1);

		// Spinner Drop down elements
		List<String> list = new ArrayList<String>();
		list.add(G_Maps);
		list.add("NORMAL");
		list.add("HYBRID");
		list.add("SATELLITE");
		list.add("TERRAIN");
		list.add("NONE");
		
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner1.setAdapter(dataAdapter);
		addListenerOnSpinnerItemSelection();
		addListenerOnButton();
	}

	public void addListenerOnButton() {

		// spinner1 is looked up again and points to the same view set in onCreate.
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		btnSubmit = (Button) findViewById(R.id.btnSave);
		btnSubmit.setOnClickListener(this);
	}

	public void addListenerOnSpinnerItemSelection() {
		spinner1.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	}

	@Override
	public void onClick(View v) {
		// Only the save button is handled, found by comparing the clicked view with the one looked
		// up by id.
		if (v.equals(findViewById(R.id.btnSave))) {
			// Set User Addresse
			EditText USER_ADRESS_FELD = (EditText) findViewById(R.id.txt_addresse);
			String USER_ADRESSE = USER_ADRESS_FELD.getText().toString();
			// get and save ADrresse
			String CHECK_ADRESSE = GOOGLE_CHECK_ADRESSE(USER_ADRESSE);
			CHECK_ADRESSE = CHECK_ADRESSE.replace(", Deutschland", "");
			CHECK_ADRESSE = CHECK_ADRESSE.replace(", Germany", "");
			String CHECK[] = CHECK_ADRESSE.split("#");
			// The parts are checked in order, and coordinates and address are written only when
			// none of them is "null"; the address goes to both usr_addresse and addresse so Splash
			// finds it under either key.
			if (CHECK[0].equals("null")) {
				Toast.makeText(
						getBaseContext(),
						"Fehler im CHECK 0" + CHECK[0], Toast.LENGTH_SHORT)
						.show();
			} else if (CHECK[1].equals("null")) {
				Toast.makeText(getBaseContext(), "Fehler im CHECK 1",
						Toast.LENGTH_SHORT).show();
			} else if (CHECK[2].equals("null")) {
				Toast.makeText(getBaseContext(), "Fehler im CHECK 2",
						Toast.LENGTH_SHORT).show();
			} else {
				SharedPreferences settings = getApplicationContext()
						.getSharedPreferences("MelneVia",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("latitude", CHECK[0]);
				editor.putString("longitude", CHECK[1]);
				editor.putString("usr_addresse", CHECK[2]);
				editor.putString("addresse", CHECK[2]);
				editor.commit();
			}
			// This runs whether the address step succeeded or not, so the checkbox and spinner
			// choice are saved independently of it.
			SharedPreferences settings = getApplicationContext()
					.getSharedPreferences("MelneVia",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			CheckBox btnCheckBox = (CheckBox) findViewById(R.id.button_standort);
			editor.putBoolean("usr_standort", btnCheckBox.isChecked());
			String SP1 = spinner1.getSelectedItem().toString();
			editor.putString("spinner1", SP1);
			editor.commit();
			Toast.makeText(getBaseContext(),
					"Einstellungen übernommen!", Toast.LENGTH_SHORT).show();
			// A new instance replaces this one, so onCreate repopulates the form from the values
			// just committed.
			Intent refresh = new Intent(this, Settings.class);
			startActivity(refresh);
			finish();
		}
	}

	/**
	 * Geocodes a free-text address through the Google Geocoding JSON API, URL-encoding it for the
	 * query. Every exception is swallowed. Whatever was parsed before the failure is
	 * returned, and the rest stays null or "".
	 */
	private String GOOGLE_CHECK_ADRESSE(String USER_ADRESSE) {
		// Uri.encode percent-encodes spaces and special characters so the address fits into the
		// query string.
		String Adresse = Uri.encode(USER_ADRESSE);
		String Address = "";

		String url = "http://maps.googleapis.com/maps/api/geocode/json?address="
				+ Adresse + "&sensor=false";
		// Starting from null means a failure before the coordinates are parsed turns each of them
		// into the text "null" in the returned string, which onClick checks for.
		Double lng_json = null;
		Double lat_json = null;
		try {
			JSONObject jsonObj = new JSONParser().getJSONFromUrl(url);
			JSONArray resultArry = jsonObj.getJSONArray("results");
			// Only the first match in the results array is used.
			JSONObject firstResult = resultArry.getJSONObject(0);
			JSONObject geometry = firstResult.getJSONObject("geometry");
			JSONObject location_json = geometry.getJSONObject("location");
			lat_json = Double.valueOf(location_json.getString("lat"));
			lng_json = Double.valueOf(location_json.getString("lng"));
			Address = firstResult.getString("formatted_address");
			get_Address = Address;
			get_longi = lng_json;
			get_latti = lat_json;
		} catch (Exception e) {
		}
		String lattitude = lat_json + "";
		String longitutde = lng_json + "";
		return lattitude + "#" + longitutde + "#" + Address;
	}
}
