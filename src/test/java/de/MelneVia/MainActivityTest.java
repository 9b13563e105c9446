/*
 * Exercises MainActivity's drawer, back key, Options menu and Arc fragment on an activity set up
 * through resume. The started activities are read from its shadow. The rate test depends on the
 * launch count in the preferences starting at zero.
 */
package de.MelneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.MelneVia.arc.ArcShow;
import de.MelneVia.listview.AutomatenListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The main screen: its drawer, back, the Options menu and the Arc fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance per test, so every test gets its own MainActivity. With fresh
	 * preferences, this is also launch 1 of the rate counter.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity main = controller.get();

	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void drawerListsCategoriesOpensTheirListAndOpensByHomeIcon() {
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Home);
		ListView drawer = (ListView) main.findViewById(R.id.listview_drawer);
		assertEquals(8, drawer.getAdapter().getCount());
		View row = drawer.getAdapter().getView(7, null, drawer);
		assertEquals("Getraenkeautomaten", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("Drinks", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());

		// Drawer position 2 maps to category id 10, "Geldautomaten".
		shadowOf(drawer).performItemClick(2);
		Intent list = next();
		assertEquals(AutomatenListView.class.getName(), list.getComponent().getClassName());
		assertEquals("10", list.getStringExtra("id"));
		assertEquals("Geldautomaten", list.getStringExtra("name"));
		// Position 1 shows a progress dialog rather than starting a list directly.
		shadowOf(drawer).performItemClick(1);
		assertTrue(main.progressDialog.isShowing());
		// A full stop/restart/resume cycle must dismiss the progress dialog again.
		controller.pause().stop().restart().start().resume();
		assertFalse(main.progressDialog.isShowing());

		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		shadowOf(main).clickMenuItem(android.R.id.home);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		// The drawer slides open in animation frames, so the looper is advanced 16 ms and the
		// window redrawn each round, for at most 100 frames.
		for (int i = 0; i < 100 && !layout.isDrawerOpen(drawer); i++) {
			ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
			main.getWindow().getDecorView().draw(canvas);
		}
		assertTrue(layout.isDrawerOpen(drawer));
	}

	@Test
	public void backOnlyPointsToTheMenu() {
		// Back never leaves the screen; it only points to the Options menu.
		main.onBackPressed();
		assertEquals("Klicke Options->Exit", ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing());
	}

	@Test
	public void optionsOpenSettingsAndStandort() {
		// Menu ids: 1 Settings, 2 rate, 3 Impressum, 4 Beenden, 5 Standort.
		shadowOf(main).clickMenuItem(1);
		assertEquals(Settings.class.getName(), next().getComponent().getClassName());
		shadowOf(main).clickMenuItem(5);
		assertEquals(Standort.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void impressumShowsAppNameAndVersion() {
		shadowOf(main).clickMenuItem(3);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("MelneVia", shadowOf(about).getTitle().toString());
		assertTrue(((TextView) shadowOf(about).getView()).getText().toString().startsWith("Version: 1.0"));
	}

	@Test
	public void beendenGoesHomeAndFinishes() {
		shadowOf(main).clickMenuItem(4);
		Intent home = next();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(main.isFinishing());
	}

	@Test
	public void rateOpensTheStorePage() {
		shadowOf(main).clickMenuItem(2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent store = next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=de.MelneVia", store.getDataString());
	}

	@Test
	public void rateDialogAfterFiveLaunchesUntilRefused() {
		// Together with the field's launch these make launches 1 to 4, which stay below the limit,
		// so no dialog is shown.
		for (int launch = 2; launch <= 4; launch++) {
			Robolectric.setupActivity(MainActivity.class);
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Robolectric.setupActivity(MainActivity.class);
		// Launch 5 shows the dialog. The negative button then stores dontshowagain through the
		// editor.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Cleared so that the next null check sees only dialogs from the later launch.
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void arcButtonOpensArcShowWithItemsOnAnArc() {
		// The Arc fragment replaces Home. The transaction is executed now so that its button
		// exists for findViewById.
		main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, main.arc).commit();
		main.getSupportFragmentManager().executePendingTransactions();
		main.findViewById(R.id.ArcMenu).performClick();
		assertEquals(ArcShow.class.getName(), next().getComponent().getClassName());

		ArcShow arc = Robolectric.setupActivity(ArcShow.class);
		ViewGroup items = (ViewGroup) arc.findViewById(R.id.arc_items);
		// Item 0 stands at 0°, so its translation lies on the x axis and equals the radius.
		float radius = items.getChildAt(0).getTranslationX();
		assertTrue(radius > 0);
		for (int i = 0; i < 4; i++) {
			View item = items.getChildAt(i);
			double degrees = Math.toDegrees(Math.atan2(-item.getTranslationY(), item.getTranslationX()));
			// The angles are expected at 0, 30, 60 and 90 degrees, the spacing getDegrees gives
			// for four items over 90°, each at the same distance.
			assertEquals(30 * i, degrees, 0.01);
			assertEquals(radius, Math.hypot(item.getTranslationX(), item.getTranslationY()), 0.01);
		}
	}
}
