/*
 * Drives Settings through its widgets and checks what the save writes to the "MelneVia"
 * preferences, with geocoding answered by the stub server. It also checks Standort, which either
 * reverse-geocodes a simulated fix or keeps the address the user set.
 */
package de.MelneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.VendingServer;

/** Settings, and Standort settling the location. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@BeforeClass
	public static void server() throws Exception {
		VendingServer.start();
	}

	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MelneVia", 0);
	}

	/** Types an address, ticks the own location, picks HYBRID and saves. */
	private static Settings save(String address) {
		// Returns after saving. The save starts Settings again, and each test then checks the
		// stored values.
		Settings screen = Robolectric.setupActivity(Settings.class);
		((EditText) screen.findViewById(R.id.txt_addresse)).setText(address);
		((CheckBox) screen.findViewById(R.id.button_standort)).setChecked(true);
		((Spinner) screen.findViewById(R.id.spinner1)).setSelection(2);
		// Lets the spinner's selection listener run, so its toast exists before the check.
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowToast.showedToast("Kartentyp : HYBRID"));
		// The click geocodes the typed address and writes the preferences before the assertions
		// below read them.
		screen.findViewById(R.id.btnSave).performClick();
		assertTrue(settings().getBoolean("usr_standort", false));
		assertEquals("HYBRID", settings().getString("spinner1", null));
		assertEquals(Settings.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		return screen;
	}

	@Test
	public void savedAddressIsGeocodedAndShownAgain() {
		save("Marktplatz 1 Musterstadt");
		// These are the coordinates and formatted address the stub server answers for the typed
		// address. They are stored both as the user's address and as the current one.
		assertEquals("51.5296", settings().getString("latitude", null));
		assertEquals("9.9288", settings().getString("longitude", null));
		assertEquals("Marktplatz 1, 37000 Musterstadt", settings().getString("usr_addresse", null));
		assertEquals("Marktplatz 1, 37000 Musterstadt", settings().getString("addresse", null));

		Settings again = Robolectric.setupActivity(Settings.class);
		assertEquals("Marktplatz 1, 37000 Musterstadt",
				((EditText) again.findViewById(R.id.txt_addresse)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.button_standort)).isChecked());
		assertEquals("HYBRID", ((Spinner) again.findViewById(R.id.spinner1)).getSelectedItem());
	}

	@Test
	public void unknownAddressIsNotStored() {
		save("Nirgendwo 99");
		// A failed geocode gives this fixed toast and stores no coordinates.
		assertTrue(ShadowToast.showedToast("Fehler im CHECK 0null"));
		assertNull(settings().getString("latitude", null));
	}

	@Test
	public void standortReverseGeocodesTheFixAndReturnsToMain() {
		// Standort reverse-geocodes the fix, toasts the result, stores coordinates and address,
		// then starts MainActivity and finishes.
		StartTest.gpsFix(51.5612, 10.0090);
		Standort standort = Robolectric.setupActivity(Standort.class);
		assertEquals("Standort wird erkannt :\nDorfstraße 2, 37100 Beispielhausen", ShadowToast.getTextOfLatestToast());
		assertEquals("51.5612", settings().getString("latitude", null));
		assertEquals("Dorfstraße 2, 37100 Beispielhausen", settings().getString("usr_addresse", null));
		assertEquals(MainActivity.class.getName(),
				shadowOf(standort).getNextStartedActivity().getComponent().getClassName());
		assertTrue(standort.isFinishing());
	}

	@Test
	public void standortKeepsTheOwnAddress() {
		StartTest.gpsFix(51.5612, 10.0090);
		// With an own location set, Standort only copies usr_addresse to addresse.
		settings().edit().putBoolean("usr_standort", true).putString("usr_addresse", "Am Park 2, 37000 Musterstadt").commit();
		Standort standort = Robolectric.setupActivity(Standort.class);
		assertEquals("Standort ist festgelegt : \nAm Park 2, 37000 Musterstadt", ShadowToast.getTextOfLatestToast());
		assertEquals("Am Park 2, 37000 Musterstadt", settings().getString("addresse", null));
		// No coordinates are written in this case, since Robolectric starts each test with empty
		// preferences.
		assertFalse(settings().contains("latitude"));
		assertEquals(MainActivity.class.getName(),
				shadowOf(standort).getNextStartedActivity().getComponent().getClassName());
	}
}
