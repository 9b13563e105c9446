/*
 * Checks the two list screens and the map against the stub server for one fixed stored location.
 * The location, address and map type come from preferences written before each test. Category
 * intents carry id and name, and each screen's next intent is fed into the next built activity.
 */
package de.MelneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import de.MelneVia.json.Automaten;
import de.MelneVia.listview.AutomatenListView;
import de.MelneVia.map.Simple_Map;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.VendingServer;

/** A category's list, the map, and back from the map, with the stored location in Musterstadt. */
@RunWith(RobolectricTestRunner.class)
public class AutomatenTest {
	/**
	 * The exact toast that both list screens show when no location is stored.
	 */
	private static final String NO_LOCATION = "Prüfen sie bitte ihre Einstellungen es gab ein Problem bei der Standort ermittlung! \n Erstellen sie in den Einstellungen ihren Standort!";

	@BeforeClass
	public static void server() throws Exception {
		VendingServer.start();
	}

	@Before
	public void location() {
		// Written before every test because Robolectric gives each test fresh preferences. HYBRID
		// is what the map's type is checked against.
		RuntimeEnvironment.getApplication().getSharedPreferences("MelneVia", 0).edit()
				.putString("latitude", "51.5301").putString("longitude", "9.9301")
				.putString("addresse", "Marktplatz 5, 37000 Musterstadt")
				.putString("spinner1", "HYBRID").commit();
	}

	private static Intent category(Class<? extends Activity> screen, String id, String name) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("name", name);
	}

	/** Checks that the list holds the three Briefkasten near Musterstadt's Marktplatz, nearest first. */
	private static void assertBriefkasten(ListActivity list) {
		ListAdapter rows = list.getListAdapter();
		assertEquals(3, rows.getCount());
		assertEquals("Marktplatz 8, 37000 Musterstadt", ((Map<?, ?>) rows.getItem(0)).get("address"));
		// The nearest machine lies 0.0002° north and 0.0005° west of the stored point, about 22 m
		// and 35 m, so roughly 41 m. Rounded to two decimals with a decimal comma, that is 0,04
		// km.
		assertEquals("0,04 km", ((Map<?, ?>) rows.getItem(0)).get("distance"));
		assertEquals("Mühlenweg 3, 37000 Musterstadt", ((Map<?, ?>) rows.getItem(1)).get("address"));
		assertEquals("Hauptstraße 41, 37000 Musterstadt", ((Map<?, ?>) rows.getItem(2)).get("address"));
	}

	/** Taps the first row and checks that the map of that machine opens. */
	private static Intent tapFirstRow(ListActivity list) {
		// Clicking row 0 must start Simple_Map with that machine's coordinates, id and name as
		// string extras.
		shadowOf(list.getListView()).performItemClick(0);
		Intent map = shadowOf(list).getNextStartedActivity();
		assertEquals(Simple_Map.class.getName(), map.getComponent().getClassName());
		assertEquals("51.5303", map.getStringExtra("TAG_LAT"));
		assertEquals("9.9296", map.getStringExtra("TAG_LNG"));
		assertEquals("7", map.getStringExtra("id"));
		assertEquals("Briefkasten", map.getStringExtra("name"));
		return map;
	}

	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void categoryListThenMapThenBackToTheSameCategory() {
		AutomatenListView list = Robolectric.buildActivity(AutomatenListView.class,
				category(AutomatenListView.class, "7", "Briefkasten")).setup().get();
		assertEquals("Liste der Briefkasten in deiner nähe.", list.getTitle().toString());
		assertBriefkasten(list);
		Intent mapIntent = tapFirstRow(list);

		Simple_Map map = Robolectric.buildActivity(Simple_Map.class, mapIntent).setup().get();
		GoogleMap googleMap = ((SupportMapFragment) map.getSupportFragmentManager()
				.findFragmentById(R.id.map_simple)).getMap();
		// getMarkers and getCameraTarget belong to the stub map, which only records what
		// Simple_Map handed it.
		MarkerOptions marker = googleMap.getMarkers().get(0);
		assertEquals("Briefkasten(7)- gefunden!", marker.getTitle());
		assertEquals(51.5303, marker.getPosition().latitude, 0);
		assertEquals(9.9296, googleMap.getCameraTarget().longitude, 0);
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, googleMap.getMapType());
		assertEquals("Standort: Marktplatz 5, 37000 Musterstadt",
				((TextView) map.findViewById(R.id.TextView4)).getText().toString());

		// Back from the map starts Automaten, not the list screen it came from, and passes the
		// same coordinates. That screen must show the same three rows.
		map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(map).getNextStartedActivity();
		assertEquals(Automaten.class.getName(), back.getComponent().getClassName());
		assertEquals("51.5303", back.getStringExtra("TAG_LAT"));
		Automaten automaten = Robolectric.buildActivity(Automaten.class, back).setup().get();
		assertBriefkasten(automaten);
		tapFirstRow(automaten);
		// Back from Automaten leads to MainActivity.
		automaten.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), next(automaten));
	}

	@Test
	public void noneNearShowsToastAndMainActivity() {
		// Category 11 has nothing near the stored point, so a toast is shown and MainActivity is
		// started.
		Automaten automaten = Robolectric.buildActivity(Automaten.class,
				category(Automaten.class, "11", "Fahrradschlauchautomat")).setup().get();
		assertEquals("Leider könnten wir keinen Automten in ihrer nähe finden!", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), next(automaten));
	}

	@Test
	public void noStoredLocationShowsToast() {
		// With the preferences cleared, both list screens show NO_LOCATION, and Automaten then
		// sends the user to Settings.
		RuntimeEnvironment.getApplication().getSharedPreferences("MelneVia", 0).edit().clear().commit();
		Robolectric.buildActivity(AutomatenListView.class, category(AutomatenListView.class, "7", "Briefkasten")).setup();
		assertEquals(NO_LOCATION, ShadowToast.getTextOfLatestToast());
		Automaten automaten = Robolectric.buildActivity(Automaten.class,
				category(Automaten.class, "7", "Briefkasten")).setup().get();
		assertEquals(NO_LOCATION, ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.class.getName(), next(automaten));
	}
}
