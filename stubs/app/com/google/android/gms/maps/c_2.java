// Stand-in for the map library's map (not the real map library): draws nothing, keeps the
// camera target, the markers and the map type it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d_2;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
	private LatLng cameraTarget;
	private final List<d_2> markers = new ArrayList<d_2>();
	private int mapType = 1;

	/** Moves the camera. */
	public void a(b_2 update) {
		cameraTarget = update.target;
	}

	/** Adds a marker. */
	public void a(d_2 marker) {
		markers.add(marker);
	}

	/** Sets the map type. */
	public void a(int type) {
		mapType = type;
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public List<d_2> getMarkers() {
		return markers;
	}

	public int getMapType() {
		return mapType;
	}
}
