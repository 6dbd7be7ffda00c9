/*
 * Reads only cached fixes and never requests updates, so a value can be old or absent. The
 * provider check runs once, in the constructor, and is not refreshed if the settings change later.
 */
package com.example.odishamicromax;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's position from the LocationManager: the last GPS fix, else the last network
 * fix. canGetLocation tells whether either provider is on.
 */
public class GPSTracker {

	public boolean canGetLocation = false;
	LocationManager locationManager;

	public GPSTracker(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		canGetLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	private Location getLocation() {
		// GPS is tried first; the network fix is used only when GPS has none.
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}

	/** 0 while there is no fix. */
	public double getLatitude() {
		// Each getter looks the fix up again, so a latitude and a longitude read one after the
		// other can come from different fixes.
		Location location = getLocation();
		return location != null ? location.getLatitude() : 0;
	}

	/** 0 while there is no fix. */
	public double getLongitude() {
		Location location = getLocation();
		return location != null ? location.getLongitude() : 0;
	}
}
