/*
 * Spinner listener whose only effect is a short toast naming the chosen item; clearing the
 * selection does nothing, and the value is stored elsewhere.
 */
package de.MelneVia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Toast;

/**
 * Shows the map type chosen in the Settings spinner; Settings stores it on save.
 */
public class CustomOnItemSelectedListener implements OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The text is the item's toString, so picking position 2 in Settings shows "Kartentyp :
		// HYBRID", which SettingsTest waits for.
		Toast.makeText(parent.getContext(),
				"Kartentyp : " + parent.getItemAtPosition(pos).toString(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
