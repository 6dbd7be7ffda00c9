/*
 * Stand-in for CameraUpdate of Google Play services' Maps API (not served for Maven): a new target
 * or zoom for the stand-in GoogleMap's camera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	private final LatLng target;
	private final Float zoom;

	CameraUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/** Returns whether the camera moved. */
	boolean applyTo(GoogleMap map) {
		boolean moved = false;
		if (target != null && !target.equals(map.target)) {
			map.target = target;
			moved = true;
		}
		if (zoom != null && zoom != map.zoom) {
			map.zoom = zoom;
			moved = true;
		}
		return moved;
	}
}
