/*
 * Stand-in for GoogleMap of Google Play services' Maps API, which is not served for Maven and is a
 * renderer. It keeps the markers and the camera and lists them as text in the map's view.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final TextView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	LatLng target;
	float zoom = 2;

	GoogleMap(TextView view) {
		this.view = view;
		show();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		show();
		return marker;
	}

	/**
	 * Moves the camera at once; the callback hears onFinish after the duration, as with a real
	 * animation, unless the camera was already there.
	 */
	public void animateCamera(CameraUpdate update, int durationMs,
			final CancelableCallback callback) {
		if (!update.applyTo(this)) {
			return;
		}
		show();
		if (callback != null) {
			view.postDelayed(new Runnable() {
				public void run() {
					callback.onFinish();
				}
			}, durationMs);
		}
	}

	private void show() {
		StringBuilder text = new StringBuilder();
		text.append("Camera: ").append(target == null ? "-" : target).append(" zoom ")
				.append(zoom);
		for (Marker marker : markers) {
			text.append('\n').append(marker);
		}
		view.setText(text);
	}
}
