// Stand-in for the map library's ready-callback (not the real map library).
package com.google.android.gms.maps;

public interface f {
	void a(c_2 map);
}
