// Stand-in for the map library's camera update (not the real map library): a new camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class b_2 {
	public final LatLng target;

	b_2(LatLng target) {
		this.target = target;
	}

	public static b_2 a(LatLng target) {
		return new b_2(target);
	}
}
