/*
 * Fragment that inflates the home layout and shows its icon at half opacity. onCreateView inflates
 * the layout, finds the icon and passes it to setAlphaForView, which fixes the icon's transparency
 * with an animation that keeps its end state.
 */
package de.MelneVia;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

public class Home extends SherlockFragment {

	TextView hardware_features;
	String hardware;
	TextView software_features;
	String software;
	String[] available_features;
	TextView about;
	LinearLayout feature;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; passing true would add it twice.
		View rootView = inflater.inflate(R.layout.home,	container, false);
	    ImageView home_icon = (ImageView) rootView.findViewById(R.id.home_icon);
		setAlphaForView(home_icon, 0.5f);
		return rootView;
	}
	
	
	// ALPHA FUNKTION FÜR DIE GRAFIK (feste Transparenz per Animation) //
	private void setAlphaForView(View v, float alpha) {
	    // Start and end alpha are equal, so with 0.5f the view stays at half opacity for the whole
	    // animation.
	    AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
	    animation.setDuration(0);
	    // Without fillAfter the view would return to full opacity as soon as the zero-length
	    // animation ends.
	    animation.setFillAfter(true);
	    v.startAnimation(animation);
	}

}
