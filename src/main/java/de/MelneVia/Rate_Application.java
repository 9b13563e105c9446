/*
 * app_launched counts the launches in the "MelneVia" preferences and calls showRateDialog from the
 * fifth one on. The dialog's "Nein, danke" button sets dontshowagain, which ends both the counting
 * and the prompts.
 */
package de.MelneVia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the launches of the main screen in the preferences file "MelneVia" and asks for a rating
 * once enough of them have passed, until the user refuses.
 */
public class Rate_Application {

	private final static int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("MelneVia", Context.MODE_PRIVATE);
		// After a refusal, the counter is no longer raised.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		// The count only grows. On the fifth launch 4+1=5 reaches the limit, and every later
		// launch prompts again until the user refuses.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		// The count is committed before the dialog, so it is kept even if the dialog is never
		// answered.
		editor.commit();
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(mContext, editor);
		}
	}

	/**
	 * The editor stores a refusal; with null, as from the Options menu, nothing is stored.
	 */
	public static void showRateDialog(final Context mContext,
			final SharedPreferences.Editor editor) {
		// "Später" has no listener; it only closes the dialog, so the next launch asks again.
		new AlertDialog.Builder(mContext)
				.setTitle(mContext.getString(R.string.app_name) + " bewerten")
				.setMessage("Gefällt Ihnen die App? Dann bewerten Sie sie bitte. Vielen Dank!")
				.setPositiveButton("Bewerten", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + mContext.getPackageName())));
					}
				})
				.setNeutralButton("Später", null)
				.setNegativeButton("Nein, danke", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (editor != null) {
							editor.putBoolean("dontshowagain", true);
							editor.commit();
						}
					}
				}).show();
	}
}
