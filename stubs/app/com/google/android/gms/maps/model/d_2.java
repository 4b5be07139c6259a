// Stand-in for the map library's marker options (not the real map library).
package com.google.android.gms.maps.model;

public class d_2 {
	private LatLng position;
	private String title;

	/** Sets the position. */
	public d_2 a(LatLng position) {
		this.position = position;
		return this;
	}

	/** Sets the title. */
	public d_2 a(String title) {
		this.title = title;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}
