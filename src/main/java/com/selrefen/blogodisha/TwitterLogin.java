/*
 * Its content is one TextView created in code with a fixed sentence; no layout is inflated,
 * nothing is started and no result is set.
 */
package com.selrefen.blogodisha;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for Twitter sign-in, which is not rebuilt here: the screen opens, says that the
 * service is not available, and signs in or posts nothing.
 */
public class TwitterLogin extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Twitter sign-in is not available in this version.");
		setContentView(text);
	}
}
