/*
 * Settles which location the app uses, then always starts MainActivity and finishes itself. If the
 * "usr_standort" flag is set, the saved user address is copied into "addresse". Otherwise a
 * GPSTracker reading is turned into an address through GoogleCheck, and latitude, longitude and
 * address are stored only when no address was saved before. Every branch shows a toast before
 * handing control back.
 */
package de.MelneVia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

public class Standort extends Activity {
	
	GPSTracker gps;
	private boolean usr_standort;
	
       	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        SharedPreferences settings = getApplicationContext().getSharedPreferences("MelneVia", MODE_PRIVATE);

        // Defaults to false, so a missing preference means the location is looked up by GPS.
        usr_standort = settings.getBoolean("usr_standort",false);
        String usr_addresse =settings.getString("usr_addresse", "-1");
        
        // "-1" is the marker for no stored address; it decides below whether a GPS result may
        // overwrite preferences.
        String Check_Adresse =settings.getString("addresse", "-1");
        
               
        
        
		// Fixed-location path: if "usr_addresse" was never saved, its "-1" default is what gets
		// written into both keys.
		if(usr_standort == true ){
			Toast.makeText(getApplicationContext(), "Standort ist festgelegt : \n"+usr_addresse, Toast.LENGTH_LONG).show();

			SharedPreferences.Editor editor = settings.edit();
			editor.putString("addresse",  usr_addresse);
			editor.putString("usr_addresse",  usr_addresse);
			editor.commit();
			Intent refresh = new Intent(Standort.this, MainActivity.class);
			startActivity(refresh);
			this.finish();
		}else{
		
		gps = new GPSTracker(this);
			 
		
		if(gps.canGetLocation()){


		String lattitude = gps.getLatitude()+"";
        String longitutde = gps.getLongitude()+"";

        
        	if(lattitude.equals("")){
        		Toast.makeText(getApplicationContext(), "Prüfen sie bitte ihre Einstellungen es gab ein Problem bei der Standort ermittlung! \n Erstellen sie in den Einstellungen ihren Standort!", Toast.LENGTH_LONG).show();
        		Intent refresh = new Intent(Standort.this, MainActivity.class);
				startActivity(refresh);
				this.finish();
        	}else{
        	        	
        	String Address_Shared = GoogleCheck.ADRESSE_MIT_LAT_LONG(lattitude, longitutde);
    	    
    	    // Strips the country suffix, e.g. "Hauptstr. 1, Berlin, Deutschland" becomes
    	    // "Hauptstr. 1, Berlin".
    	    String Shared_Address = Address_Shared.replace(", Deutschland","").replace(", Germany","");
    			
    	    // Only an empty, single-space or "-1" address is replaced; an address already stored
    	    // is kept as is.
    	    if (Check_Adresse.equalsIgnoreCase("-1") || Check_Adresse.equalsIgnoreCase("") || Check_Adresse.equalsIgnoreCase(" ")){
    		SharedPreferences.Editor editor = settings.edit();
		    editor.putString("latitude", lattitude);
		    editor.putString("longitude", longitutde);
	        editor.putString("addresse",  Shared_Address);
	        editor.putString("usr_addresse",  Shared_Address);
		    editor.commit();
    	    }
        	        	
		// Shows the freshly detected address even when the stored one was left unchanged.
		Toast.makeText(getApplicationContext(), "Standort wird erkannt :\n"+Shared_Address, Toast.LENGTH_LONG).show();
		Intent refresh = new Intent(Standort.this, MainActivity.class);
		startActivity(refresh);
		this.finish();
        	
        	}
		}else{
        		Toast.makeText(getApplicationContext(), "Prüfen sie bitte ihre Einstellungen es gab ein Problem bei der Standort ermittlung! \n Erstellen sie in den Einstellungen ihren Standort!", Toast.LENGTH_LONG).show();
        		Intent refresh = new Intent(Standort.this, MainActivity.class);
				startActivity(refresh);
				this.finish();
        	}
		
} //if (usr_standort == true)		
 
	}
}
