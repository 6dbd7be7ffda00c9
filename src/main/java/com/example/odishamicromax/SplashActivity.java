/*
 * Shows the splash layout, then after two seconds starts HomeScreen on the main thread.
 */
package com.example.odishamicromax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.biz.odisha.tourism.R;

/**
 * The launcher: shows the splash for a moment, then opens HomeScreen.
 */
public class SplashActivity extends Activity {

	private static final int SPLASH_TIME = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slash);

		// finish keeps the splash out of the back stack, so Back from HomeScreen does not show it
		// again.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent();
				intent.setClass(SplashActivity.this, HomeScreen.class);
				startActivity(intent);
				finish();
			}
		}, SPLASH_TIME);
	}
}
