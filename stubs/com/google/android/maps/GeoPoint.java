/*
 * Stand-in for GeoPoint of the Google Maps Android API v1 (not served for Maven): a position in
 * microdegrees.
 */
package com.google.android.maps;

public class GeoPoint {

	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
