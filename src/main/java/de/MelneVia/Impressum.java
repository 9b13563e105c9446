/*
 * Builds a cancelable about dialog. Its title is the app name, and its body is the installed
 * version followed by fixed contact and legal text. create reads the version name of the app's own
 * package, puts it with that text into a TextView with clickable links, and wraps the view in an
 * AlertDialog with one closing button. The caller must handle NameNotFoundException and must show
 * the dialog it gets back.
 */
package de.MelneVia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.widget.TextView;

class Impressum {
	public static AlertDialog create(Context context)
			throws PackageManager.NameNotFoundException {

		// If the package lookup fails, NameNotFoundException leaves create before any view is
		// built.
		PackageInfo pInfo = context.getPackageManager().getPackageInfo(
				context.getPackageName(), PackageManager.GET_META_DATA);

		final String version = pInfo.versionName;
		final String title = String.format("%s",
				context.getString(R.string.app_name));
		final String versionString = String.format("Version: %s \n\n", version);
		final String messageString = "";

		final TextView message = new TextView(context);
		final SpannableString s = new SpannableString(messageString);

		message.setPadding(5, 5, 5, 5);
		message.setText(versionString
				+ "Diese App ist programmiert und erstellt worden von :\n\n"
				+ "Beispiel Internetdienstleistungen \n"
				+ "Max Mustermann \n"
				+ "Musterweg 1 \n"
				+ "00000 Musterstadt \n\n"
				+ "E-Mail: \tinfo@beispiel.example \n\n"
				+ "Datenschutzerklärung:\n"
				+ "http://apps.beispiel.example/Datenschutzerklaerung.html \n\n"
				+ "Haftungsausschluss: \n"
				+ "http://apps.beispiel.example/Haftungsausschluss.html \n\n"
				+ "Mehr Apps:\n" + "http://apps.beispiel.example \n" + s);
		// Linkify must run after setText, because it only scans text that is already set; ALL also
		// marks e-mail addresses and phone numbers.
		Linkify.addLinks(message, Linkify.ALL);

		// A null listener on the positive button still dismisses the dialog when tapped.
		return new AlertDialog.Builder(context).setTitle(title).setCancelable(true)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Schließen", null).setView(message).create();
	}
}
