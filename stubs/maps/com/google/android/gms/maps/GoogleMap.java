/*
 * Stand-in for Google Maps (Play services), which is neither served here nor runs without Google
 * Play services and a map renderer. It only keeps what the app hands it and draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public static final int MAP_TYPE_NONE = 0;
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	private int mapType = MAP_TYPE_NORMAL;
	private boolean myLocationEnabled;
	private final UiSettings uiSettings = new UiSettings();
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private LatLng cameraTarget;
	private float cameraZoom;

	public void setMapType(int type) {
		mapType = type;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			cameraTarget = update.target;
		}
		if (update.zoom != null) {
			cameraZoom = update.zoom;
		}
	}

	/**
	 * Sets the camera at once, unlike Google Maps, which animates it over time.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/**
	 * Returns nothing, whereas Google Maps' addMarker returns the Marker it draws.
	 */
	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	/** Stand-in only: the markers added so far. */
	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	/** Stand-in only: where the camera points. */
	public LatLng getCameraTarget() {
		return cameraTarget;
	}
}
