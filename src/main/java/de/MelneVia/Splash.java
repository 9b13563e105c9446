/*
 * Works out where the current location comes from, shows it, and after about three seconds hands
 * over to MainActivity. If the own-location flag is set, the saved user address is copied to
 * "addresse"; otherwise GPSTracker coordinates are turned into an address, which is saved only
 * when none is stored yet. When no location can be got it finishes and opens Settings. Without an
 * internet connection it finishes and opens Animation_Bounce instead of starting the timer.
 */
package de.MelneVia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import de.MelneVia.animation.Animation_Bounce;

public class Splash extends Activity {
	GPSTracker gps;
	String get_Address;

	private boolean usr_standort;

	/**
	 * The timer loop runs while _active is true and the waited time stays below _splashTime.
	 */
	protected boolean _active = true;
	protected int _splashTime = 3000; // time to display the splash screen in ms

	Boolean isInternetPresent = false;
	String TAG = "MelneVia.de";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		TextView SeitenUebersicht = (TextView) findViewById(R.id.TextSplash);

		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("MelneVia", Context.MODE_PRIVATE);

		usr_standort = settings.getBoolean("usr_standort", false);
		// The "-1" defaults mark values that were never saved.
		String usr_addresse = settings.getString("usr_addresse", "-1");
		String Check_Adresse = settings.getString("addresse", "-1");

		if (usr_standort == true) {
			Toast.makeText(getApplicationContext(), "Sie haben in den Einstellungen ihren Eigenen Standort gewählt!",
							Toast.LENGTH_LONG).show();
			SharedPreferences.Editor editor = settings.edit();
			// With own location chosen, usr_addresse overwrites addresse on every launch, so
			// readers of addresse see the manual address; if none was ever saved, "-1" is written.
			editor.putString("addresse", usr_addresse);
			editor.commit();					
			SeitenUebersicht.setText("Standort : " + usr_addresse);
		} else {
			Toast.makeText(getApplicationContext(),
					"Standort wird automatisch ermittelt.", Toast.LENGTH_LONG)
					.show();
			gps = new GPSTracker(this);
			if (gps.canGetLocation()) {
				// The coordinates are turned into text by concatenation before being saved and
				// geocoded.
				String lattitude = gps.getLatitude() + "";
				String longitutde = gps.getLongitude() + "";
				if (lattitude.equals("")) {
					Toast.makeText(
							getApplicationContext(),
							"Prüfen sie bitte ihre Einstellungen es gab ein Problem bei der Standort ermittlung! \n Erstellen sie in den Einstellungen ihren Standort!",
							Toast.LENGTH_LONG).show();
					finish();
					Intent GPS_ERROR = new Intent(this, Settings.class);
					startActivity(GPS_ERROR);
				} else {
					String Address_Shared = ADRESSE_MIT_LAT_LONG(lattitude,
							longitutde);
					String Shared_Address = Address_Shared.replace(
							", Deutschland", "").replace(", Germany", "");
					// Save the detected location if none is stored yet
					if (Check_Adresse.equalsIgnoreCase("-1")
							|| Check_Adresse.equalsIgnoreCase("")
							|| Check_Adresse.equalsIgnoreCase(" ")) {
						SharedPreferences.Editor editor = settings.edit();
						editor.putString("latitude", lattitude);
						editor.putString("longitude", longitutde);
						editor.putString("addresse", Shared_Address);
						editor.commit();
						Toast.makeText(getApplicationContext(),
								"Aktuellen Standort gespeichert.",
								Toast.LENGTH_LONG).show();
					}
					SeitenUebersicht.setText("Standort : "
							+ Shared_Address);
				}
			} else {
				Toast.makeText(
						getApplicationContext(),
						"Prüfen sie bitte ihre Einstellungen es gab ein Problem bei der Standort ermittlung! \n Erstellen sie in den Einstellungen ihren Standort!",
						Toast.LENGTH_LONG).show();
				// Splash finishes here, so with a connection the splash timer below does not
				// start and no MainActivity opens over Settings.
				finish();
				Intent GPS_ERROR = new Intent(this, Settings.class);
				startActivity(GPS_ERROR);
			}
		}

		// thread for displaying the SplashScreen
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					// The loop sleeps in 100 ms steps and counts only while _active, so with
					// _splashTime at 3000 it ends after 30 steps.
					int waited = 0;
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					return;
				} finally {
					// The finally block also runs after the interrupt return, so Splash finishes
					// and starts MainActivity in both cases.
					finish();
					Intent i = new Intent(Splash.this, MainActivity.class);
					startActivity(i);
				}
			}
		};
		// The connection is checked only after the location work above, so its toasts and
		// preference writes happen even when offline.
		ConnectionDetector cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();
		// The timer thread only starts when a connection is present and Splash has not
		// finished itself to open Settings.
		if (isInternetPresent) {
			if (!isFinishing()) {
				splashTread.start();
			}
		} else {
			// Without a connection Animation_Bounce replaces Splash, and MainActivity is not
			// started from here.
			finish();
			Intent i = new Intent(this, Animation_Bounce.class);
			startActivity(i);
		}
	}

	public String ADRESSE_MIT_LAT_LONG(String latitude, String longitude) {
		// Delegates the lookup to GoogleCheck and keeps the result in get_Address as well as
		// returning it.
		get_Address = GoogleCheck.ADRESSE_MIT_LAT_LONG(latitude, longitude);
		return get_Address;
	}
}
