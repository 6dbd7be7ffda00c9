/*
 * Stand-in for Marker of Google Play services' Maps API (not served for Maven): a marker the
 * stand-in GoogleMap lists as its title and position.
 */
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;

	public Marker(MarkerOptions options) {
		this.position = options.position;
		this.title = options.title;
	}

	@Override
	public String toString() {
		return title + " (" + position + ")";
	}
}
