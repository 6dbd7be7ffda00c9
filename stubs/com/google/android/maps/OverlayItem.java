/*
 * Stand-in for OverlayItem of the Google Maps Android API v1 (not served for Maven).
 */
package com.google.android.maps;

public class OverlayItem {

	protected final GeoPoint mPoint;
	protected final String mTitle;
	protected final String mSnippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		mPoint = point;
		mTitle = title;
		mSnippet = snippet;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}
}
