/*
 * Runs the launch sequence as a device would: the stub server and a GPS fix are set first. Each
 * activity is then built with the exact intent its predecessor started, and the loop follows these
 * intents until MainActivity appears, saving a screenshot of every screen on the way.
 */
package de.MelneVia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.VendingServer;

/**
 * Starts the app under Robolectric, its host here: a GPS fix as a phone would have, the launcher
 * intent, then each screen that is started until MainActivity shows, each saved as a PNG under
 * target/start/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Started first, so the app's requests during onCreate are answered by the stub server.
		VendingServer.start();
		// The coordinates that the other tests reverse-geocode to Marktplatz 5 in Musterstadt.
		StartTest.gpsFix(51.5301, 9.9301);
		Context app = RuntimeEnvironment.getApplication();

		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int screen = 1; next != null; screen++) {
			Class<? extends Activity> shown = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup runs create through resume, so the screen has laid out before it is drawn.
			Activity activity = Robolectric.buildActivity(shown, next).setup().get();
			save(activity, new File("target/start/" + screen + "-" + shown.getSimpleName() + ".png"));
			next = null;
			// Polls up to 100 × 50 ms, five seconds in all, because a screen may start its
			// successor later from another thread. MainActivity ends the chain, so for it nothing
			// is awaited.
			for (int wait = 0; wait < 100 && next == null && shown != MainActivity.class; wait++) {
				next = shadowOf(activity).getNextStartedActivity();
				Thread.sleep(50);
			}
		}
	}

	private static void save(Activity activity, File file) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// Uses the decor view's size after setup; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Bildschirm gespeichert: " + file);
	}
}
