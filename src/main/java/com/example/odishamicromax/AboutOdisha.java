/*
 * Shows the static about layout and nothing more; the activity keeps no state of its own and
 * handles no input.
 */
package com.example.odishamicromax;

import android.app.Activity;
import android.os.Bundle;

import com.biz.odisha.tourism.R;

/**
 * A short text about Odisha.
 */
public class AboutOdisha extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
