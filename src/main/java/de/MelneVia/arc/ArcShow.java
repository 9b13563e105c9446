/*
 * Places the arc_items children on a quarter circle around their rest position. getDegrees gives
 * each child an angle, and onCreate turns the angles into x/y translations at a fixed radius.
 */
package de.MelneVia.arc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import de.MelneVia.R;

/**
 * Shows the arc menu: its items placed on a quarter circle at the angles that getDegrees gives.
 */
public class ArcShow extends Activity implements IDegreeProvider {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arc_show);
		ViewGroup items = (ViewGroup) findViewById(R.id.arc_items);
		// 120 dp converted to pixels, so the arc has the same size at every screen density.
		float radius = 120 * getResources().getDisplayMetrics().density;
		float[] degrees = getDegrees(items.getChildCount(), 90);
		for (int i = 0; i < degrees.length; i++) {
			View item = items.getChildAt(i);
			// Cosine gives x and sine gives y. The sign of y is flipped because screen y grows
			// downward, so items at 90° sit above the first one.
			item.setTranslationX((float) (radius * Math.cos(Math.toRadians(degrees[i]))));
			item.setTranslationY((float) (-radius * Math.sin(Math.toRadians(degrees[i]))));
		}
	}

	/**
	 * Spreads taps items evenly from 0 to elevation degrees; a single item stands at 0.
	 */
	@Override
	public float[] getDegrees(int taps, float elevation) {
		float[] degrees = new float[taps];
		for (int i = 1; i < taps; i++) {
			// With 4 taps and elevation 90, the angles are 0, 30, 60 and 90. Index 0 keeps the
			// array's default 0. With 1 tap the loop never runs, so there is no division by zero.
			degrees[i] = elevation * i / (taps - 1);
		}
		return degrees;
	}
}
