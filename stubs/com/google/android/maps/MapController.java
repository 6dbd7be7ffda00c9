/*
 * Stand-in for MapController of the Google Maps Android API v1 (not served for Maven). The app only
 * declares a field of this type.
 */
package com.google.android.maps;

public class MapController {
}
