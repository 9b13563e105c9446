/*
 * Shows a screen titled "Kein Internetzugriff" whose image plays the bounce animation once when
 * the screen is created and again on each press of the button. The activity registers itself as
 * the animation listener, but its three callbacks are empty.
 */
package de.MelneVia.animation;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;

import de.MelneVia.R;

public class Animation_Bounce extends SherlockActivity implements Animation.AnimationListener {

	ImageView imageAnimation;
	Button startAnimation;
	Animation anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animation_layout);
		this.setTitle("Kein Internetzugriff"); 
		imageAnimation = (ImageView) findViewById(R.id.animation_image_1);
		startAnimation = (Button) findViewById(R.id.animation_start);
		
		// load the animation
		anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.animation_bounce);
		// The callbacks below receive events for both the initial run and every restart, since the
		// same Animation object is reused.
		anim.setAnimationListener(this);
		
		imageAnimation.setVisibility(View.VISIBLE);
		imageAnimation.startAnimation(anim);
		
		startAnimation.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	// Starting the same Animation again restarts it from the beginning, so repeated
	        	// clicks replay the bounce.
	        	imageAnimation.setVisibility(View.VISIBLE);
	        	imageAnimation.startAnimation(anim);
	        }
		});
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// animation ends
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// no use for now
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// animation starts
		
	}
}
