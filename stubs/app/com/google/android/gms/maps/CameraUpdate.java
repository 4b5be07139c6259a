// Stand-in for the map library's camera update (not the real map library): a new camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {
	/**
	 * Public here; the real CameraUpdate exposes no target.
	 */
	public final LatLng target;

	CameraUpdate(LatLng target) {
		this.target = target;
	}
}
