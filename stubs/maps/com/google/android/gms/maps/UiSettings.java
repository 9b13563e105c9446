/*
 * Stand-in for Google Maps (Play services), which is neither served here nor runs without Google
 * Play services and a map renderer. It only keeps what the app hands it and draws nothing.
 */
package com.google.android.gms.maps;

public final class UiSettings {
	/**
	 * These are kept but never read back, unlike Google Maps, where these settings change the
	 * map's controls.
	 */
	private boolean zoomControls, myLocationButton, compass, rotateGestures, zoomGestures;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGestures = enabled;
	}
}
