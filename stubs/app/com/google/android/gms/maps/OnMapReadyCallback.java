// Stand-in for the map library's ready-callback (not the real map library).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
	void onMapReady(GoogleMap map);
}
