/*
 * Contact screen activity with three image buttons: one goes back to the home screen, and two
 * replace this activity's own layout with a web view that loads a page, but only when online()
 * reports an active or connecting network. Each click handler first cancels the shared Timer, and
 * onDestroy cancels it again. The back key always routes to HomeScreen and finishes this activity.
 */
package com.example.odishamicromax;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.biz.odisha.tourism.R;

import java.util.Timer;

public class Contact extends Activity {
	/**
	 * Found in onCreate; the three images act as the home, website and social-page buttons.
	 */
	ImageView mImageViewBack, mWeb, mFacebook;
	/**
	 * Cancelled by every click handler and by onDestroy; a java.util.Timer cannot be scheduled
	 * again once cancelled.
	 */
	Timer t = new Timer();
	TextView tv;
	WebView webView;
	EditText et1, et2, et3;
	String s1, s2, s3;
	TextView tv1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);

		mImageViewBack = (ImageView) findViewById(R.id.home);
		mWeb = (ImageView) findViewById(R.id.logo);
		mFacebook = (ImageView) findViewById(R.id.facebook);

		mImageViewBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				t.cancel();
				Intent intent = new Intent();
				intent.setClass(v.getContext(), HomeScreen.class);
				// HomeScreen is started without finish(), so this activity stays on the back
				// stack.
				startActivity(intent);
			}
		});

		mWeb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				t.cancel();
				if (!online()) {
					Toast.makeText(v.getContext(), "please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
				} else {
					// The whole content view is swapped inside this activity, so the buttons found
					// in onCreate leave the screen and webView must be looked up in the new
					// layout.
					setContentView(R.layout.webview);
					webView = (WebView) findViewById(R.id.webView1);
					// JavaScript is enabled so that the loaded page's scripts run.
					webView.getSettings().setJavaScriptEnabled(true);
					webView.loadUrl("http://www.company-site.example/");
				}
			}
		});
		mFacebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				t.cancel();
				if (!online()) {
					Toast.makeText(v.getContext(), "please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
				} else {
					setContentView(R.layout.webview);
					webView = (WebView) findViewById(R.id.webView1);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.loadUrl("http://www.facebook.com/company.page?fref=ts.com/");
				}
			}
		});

	}

	private boolean online() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// A null NetworkInfo means there is no default network; a network that is still connecting
		// also counts as online here.
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		t.cancel();
	}

	public void onBackPressed() {
		super.onBackPressed();

		// super.onBackPressed() finishes the activity by default; HomeScreen is then started
		// explicitly so that back always lands on home rather than on the previous screen.
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), HomeScreen.class);
		startActivity(intent);
		finish();
	}
}
