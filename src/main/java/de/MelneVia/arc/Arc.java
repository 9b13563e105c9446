/*
 * Fragment whose layout holds one button that opens the ArcShow activity. The fragment is itself
 * the click listener and dispatches on the clicked view's id.
 */
package de.MelneVia.arc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;

import de.MelneVia.R;

public class Arc extends SherlockFragment implements View.OnClickListener {
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
				View rootView = inflater.inflate(R.layout.arc, container, false);
				
				Button ArcMenu = (Button) rootView.findViewById(R.id.ArcMenu);
				ArcMenu.setOnClickListener(this);
		
		return rootView;


	}


	 @Override
		public void onClick(View v) {
			Intent intent;
			
			switch(v.getId()) {
			case R.id.ArcMenu:
				// The hosting activity serves as the Intent context, so this needs the fragment to
				// be attached.
				intent = new Intent(getSherlockActivity(), ArcShow.class);
				startActivity(intent);
				break;
				
			// Clicks from any other view id are ignored.
			default:
				break;
			}
	 }
}
