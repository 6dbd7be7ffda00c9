/*
 * Stand-in for SupportMapFragment of Google Play services' Maps API (not served for Maven): its view
 * is the text of the stand-in GoogleMap.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		map = new GoogleMap(view);
		return view;
	}

	/** Null until the fragment has its view, as with the real one. */
	public final GoogleMap getMap() {
		return map;
	}
}
