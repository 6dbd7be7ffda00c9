/*
 * A service with no binding interface: onBind returns null for every intent, and no other callback
 * is overridden, so being started gives it no work of its own.
 */
package com.example.odishamicromax;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the in-app billing service, which is not rebuilt here. HomeScreen starts it; it
 * connects to no store and charges nothing.
 */
public class BillingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
