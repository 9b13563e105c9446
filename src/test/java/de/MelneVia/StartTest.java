/*
 * Covers the start flow: Splash reads the own address or a simulated GPS fix and, after its timer,
 * starts Settings, MainActivity or the no-internet screen. gpsFix is also used by AppStart and
 * SettingsTest. opened collects the intents Splash starts from its timer thread.
 */
package de.MelneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import de.MelneVia.animation.Animation_Bounce;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.VendingServer;

/** The start (Splash) and the no-internet screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() throws Exception {
		VendingServer.start();
	}

	/**
	 * Package-private so the other tests can place the device.
	 */
	static void gpsFix(double latitude, double longitude) {
		Context app = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// Makes the fix GPS's last known location, which GPSTracker reads first.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	/** Splash without waiting for its timer; the timer's thread starts the next screen. */
	private static Splash splash() {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class);
		// Set before setup, because onCreate starts the timer with this value.
		controller.get()._splashTime = 0;
		return controller.setup().get();
	}

	/** The screens that Splash opens, collected until the last one (after its timer) is open. */
	private static List<String> opened(Activity splash) throws InterruptedException {
		List<String> opened = new ArrayList<String>();
		// Polls up to 100 × 20 ms, two seconds in all, until a final screen appears. Settings
		// alone does not end the loop, so the no-fix test waits the full time and thereby shows
		// nothing else followed.
		for (int i = 0; i < 100 && !opened.contains(MainActivity.class.getName())
				&& !opened.contains(Animation_Bounce.class.getName()); i++) {
			Thread.sleep(20);
			// Drains every intent started so far, so the order of screens is kept.
			for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null;) {
				opened.add(next.getComponent().getClassName());
			}
		}
		return opened;
	}

	private static String standort(Activity activity) {
		return ((TextView) activity.findViewById(R.id.TextSplash)).getText().toString();
	}

	@Test
	public void ownAddressIsShownThenMainActivity() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("MelneVia", 0).edit()
				.putBoolean("usr_standort", true)
				.putString("usr_addresse", "Am Park 2, 37000 Musterstadt").commit();
		Splash splash = splash();
		// The own address is shown without any GPS fix being set.
		assertEquals("Standort : Am Park 2, 37000 Musterstadt", standort(splash));
		assertEquals(Arrays.asList(MainActivity.class.getName()), opened(splash));
	}

	@Test
	public void gpsFixIsReverseGeocodedAndStored() throws Exception {
		gpsFix(51.5301, 9.9301);
		Splash splash = splash();
		assertEquals("Standort : Marktplatz 5, 37000 Musterstadt", standort(splash));
		SharedPreferences settings = splash.getSharedPreferences("MelneVia", 0);
		assertEquals("51.5301", settings.getString("latitude", null));
		assertEquals("Marktplatz 5, 37000 Musterstadt", settings.getString("addresse", null));
		assertEquals(Arrays.asList(MainActivity.class.getName()), opened(splash));
	}

	@Test
	public void noFixOpensOnlySettings() throws Exception {
		// Without a fix and without an own address, only Settings is opened.
		assertEquals(Arrays.asList(Settings.class.getName()), opened(splash()));
	}

	@Test
	public void noConnectionOpensNoInternetScreenWhoseButtonBounces() throws Exception {
		gpsFix(51.5301, 9.9301);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector report false, so only Animation_Bounce is
		// opened.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(Arrays.asList(Animation_Bounce.class.getName()), opened(splash()));

		ActivityController<Animation_Bounce> screen = Robolectric
				.buildActivity(Animation_Bounce.class).create();
		ImageView image = (ImageView) screen.get().findViewById(R.id.animation_image_1);
		assertNotNull(image.getAnimation());
		screen.start().postCreate(null).resume().visible();
		assertEquals("Kein Internetzugriff", screen.get().getTitle().toString());
		// The animation is cleared first, so the check below proves the button started a new one.
		image.clearAnimation();
		screen.get().findViewById(R.id.animation_start).performClick();
		assertNotNull(image.getAnimation());
	}
}
