// Stand-in for the map library's map (not the real map library): draws nothing, keeps the
// camera target, the markers and the map type it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_TERRAIN = 3;

	private LatLng cameraTarget;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private int mapType = MAP_TYPE_NORMAL;

	public void moveCamera(CameraUpdate update) {
		cameraTarget = update.target;
	}

	/**
	 * Returns nothing; the real addMarker returns the Marker.
	 */
	public void addMarker(MarkerOptions marker) {
		markers.add(marker);
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}

	public int getMapType() {
		return mapType;
	}
}
