/*
 * Runs the app's main screen, a navigation drawer whose entries either swap a fragment into the
 * content frame or start AutomatenListView with a category id and display name as extras. onCreate
 * builds the drawer arrays, adapter and ActionBarDrawerToggle, then selects entry 0 on a fresh
 * start; onPostCreate and onConfigurationChanged keep the toggle in step with the drawer. An
 * "Options" submenu opens Settings, Standort, the rating dialog or the Impressum dialog, or leaves
 * to the home screen. A loading dialog shown for the first category is dismissed in onResume, and
 * back presses only show a hint.
 */
package de.MelneVia;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import de.MelneVia.arc.Arc;
import de.MelneVia.listview.AutomatenListView;

public class MainActivity extends SherlockFragmentActivity {
	/**
	 * Both fragments are created once per activity instance and reused by selectItem, so going
	 * back to Home replaces the same object into content_frame; arc is only placed there for
	 * position 13.
	 */
	Fragment home = new Home();
	Fragment arc = new Arc();
	Boolean isInternetPresent = false;

	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;
	/**
	 * mDrawerTitle keeps the activity label and is shown while the drawer is open; mTitle holds
	 * the current section title, which setTitle updates and onDrawerClosed restores.
	 */
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * title, subtitle and icon are parallel arrays indexed by drawer position; title also supplies
	 * the action bar text that selectItem sets.
	 */
	String[] title;
	String[] subtitle;
	int[] icon;
	int count;
	int total = 0;
	MenuListAdapter mMenuAdapter;
	ProgressDialog progressDialog;
	NotificationManager mNotifyManager;
	NotificationCompat.Builder mBuilder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer_main);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		// Rate App Dalog
		Rate_Application.app_launched(this);
		// Created once and cancelable, so the user can dismiss it with back; it is shown only in
		// selectItem position 1 and closed again in onResume.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("inhalt wird geladen....");
		progressDialog.setTitle("   MelneVia   ");
		progressDialog.setCancelable(true);
		mBuilder = new NotificationCompat.Builder(this);

		// drawer
		mTitle = mDrawerTitle = getTitle();
		title = new String[] { "Home", "Zigaretten", "Geldautomat",
				"Briefkasten", "Kondomautomaten", "Fahrradschlauchautomat",
				"Kaugummiautomaten", "Getraenkeautomaten" };

		subtitle = new String[] { "Home", "Cigaretts", "ATMs", "Mailbox",
				"Condoms", "Bicycle Tube Machine", "Bubblegums", "Drinks" };
		icon = new int[] { R.drawable.ic_home, R.drawable.ic_zigi,
				R.drawable.ic_cash, R.drawable.ic_brief, R.drawable.ic_kondom,
				R.drawable.sample, R.drawable.sample, R.drawable.sample,
				R.drawable.sample, R.drawable.sample, R.drawable.sample,
				R.drawable.sample, R.drawable.sample, R.drawable.sample };

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.listview_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		// Adding menu items to the ListView
		mMenuAdapter = new MenuListAdapter(this, title, subtitle, icon);
		mDrawerList.setAdapter(mMenuAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The anonymous subclass swaps the action bar title on each drawer change: the fixed
		// drawer title while open, the current section title once closed.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(mTitle);
				super.onDrawerClosed(view);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(mDrawerTitle);
				super.onDrawerOpened(drawerView);
			}
		};

		// Listener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// On a fresh start position 0 puts Home into the content frame; after recreation the
		// fragment manager restores the previous fragment itself, so the selection is not
		// repeated.
		if (savedInstanceState == null) {
			selectItem(0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// All entries sit under one submenu that is always shown with its text; the ids 1 to 5 are
		// the values onOptionsItemSelected switches on, and "Standort" has id 5 even though it is
		// listed second.
		SubMenu sub = menu.addSubMenu("Options");
		sub.add(0, 1, 0, "Einstellungen");
		sub.add(0, 5, 0, "Standort");
		sub.add(0, 2, 0, "Bewerten");
		sub.add(0, 3, 0, "Impressum");
		sub.add(0, 4, 0, "Beenden");
		sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the drawer instead of navigating up; the id then also reaches
		// the switch, where it falls to the default branch.
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);

			}
			else {
				mDrawerLayout.openDrawer(mDrawerList);
			}
		}

		switch (item.getItemId()) {
		case 1:
			Toast.makeText(
					getApplicationContext(),
					"Die Funktion der Einstellungen sind noch nicht Aktive, es kann zu fehler kommen!",
					Toast.LENGTH_LONG).show();
			Intent settings = new Intent(this, Settings.class);
			settings.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			settings.addCategory(Intent.CATEGORY_HOME);
			startActivity(settings);
			break;
		case 2:
			Rate_Application.showRateDialog(MainActivity.this,null);
			break;
		case 3:
			this.showAbout();
			break;
		case 4:
			// Exit starts the launcher through ACTION_MAIN with CATEGORY_HOME and then finishes
			// this activity; because onBackPressed is overridden, this item is how the user
			// leaves.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
			break;
		case 5:
			Intent standort = new Intent(this, Standort.class);
			standort.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			standort.addCategory(Intent.CATEGORY_HOME);
			startActivity(standort);
			break;
		default:
			break;
		}
		// The superclass result is returned for every item, handled or not.
		return super.onOptionsItemSelected(item);
	}

	private void showAbout() {
		// do an about popup or something
		try {
			// Any exception from building or showing the dialog is printed and swallowed, so the
			// activity stays open.
			AlertDialog aboutdialog = Impressum.create(this);
			aboutdialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The click listener for ListView in the navigation drawer
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The drawer row position is passed straight through, so row order must match the
			// cases in selectItem.
			selectItem(position);
		}
	}

	/**
	 * A transaction is always begun and committed, but only positions 0 and 13 add a replace; the
	 * category positions start AutomatenListView with string extras "id" and "name" and commit an
	 * empty transaction, leaving the current fragment in place. Example: tapping "Geldautomat" at
	 * position 2 sends id "10" and name "Geldautomaten", leaves content_frame unchanged, checks
	 * row 2, sets the title to "Geldautomat" and closes the drawer.
	 */
	private void selectItem(int position) {
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		switch (position) {
		case 0:
			setTitle(title[position]);
			ft.replace(R.id.content_frame, home);
			break;
		case 1:
			setTitle(title[position]);
			// Only this category shows the loading spinner before its list activity starts;
			// onResume dismisses it when the user comes back here.
			progressDialog.show();
			Intent intent = new Intent(this, AutomatenListView.class);
			intent.putExtra("id", "1");
			intent.putExtra("name", "Zigarettenautomaten");
			startActivity(intent);
			break;
		case 2:
			setTitle(title[position]);
			Intent geldautomaten = new Intent(this, AutomatenListView.class);
			geldautomaten.putExtra("id", "10");
			geldautomaten.putExtra("name", "Geldautomaten");
			startActivity(geldautomaten);
			break;
		case 3:
			setTitle(title[position]);
			Intent briefkasten = new Intent(this, AutomatenListView.class);
			briefkasten.putExtra("id", "7");
			briefkasten.putExtra("name", "Briefkasten");
			startActivity(briefkasten);
			break;
		case 4:
			setTitle(title[position]);
			Intent kondomautomaten = new Intent(this, AutomatenListView.class);
			kondomautomaten.putExtra("id", "2");
			kondomautomaten.putExtra("name", "Kondomautomaten");
			startActivity(kondomautomaten);
			break;
		case 5:
			setTitle(title[position]);
			Intent fahrradschlauchautomat = new Intent(this, AutomatenListView.class);
			fahrradschlauchautomat.putExtra("id", "11");
			fahrradschlauchautomat.putExtra("name", "Fahrradschlauchautomat");
			startActivity(fahrradschlauchautomat);
			break;
		case 6:
			setTitle(title[position]);
			Intent kaugummiautomaten = new Intent(this, AutomatenListView.class);
			kaugummiautomaten.putExtra("id", "3");
			kaugummiautomaten.putExtra("name", "Kaugummiautomaten");
			startActivity(kaugummiautomaten);
			break;
		case 7:
			setTitle(title[position]);
			Intent getraenkeautomaten = new Intent(this, AutomatenListView.class);
			getraenkeautomaten.putExtra("id", "4");
			// The name extra is written with the umlaut escape, while the drawer title uses "ae".
			getraenkeautomaten.putExtra("name", "Getr\u00e4nkeautomaten");
			startActivity(getraenkeautomaten);
			break;
		case 8:
			setTitle(title[position]);
			break;
		case 9:
			setTitle(title[position]);
			break;
		case 10:
			setTitle(title[position]);
			break;
		case 11:
			setTitle(title[position]);
			break;
		case 12:
			setTitle(title[position]);
			break;
		case 13:
			setTitle(title[position]);
			ft.replace(R.id.content_frame, arc);
			break;
		default:
			break;
		}
		// Highlight the selected item, update the title, and close the drawer
		ft.commit();
		mDrawerList.setItemChecked(position, true);
		setTitle(title[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from the category list, the loading dialog shown for it is closed.
		progressDialog.dismiss();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Storing into mTitle lets onDrawerClosed restore this section title instead of the
		// activity label; the action bar is set directly and super is not called.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the activity here; it only shows a hint pointing to the Options
		// menu.
		Toast.makeText(getApplicationContext(), "Klicke Options->Exit",
				Toast.LENGTH_LONG).show();
	}

}
