/*
 * Keeps the last handler given to setCompletedHandler in one static, package-visible field, so
 * every caller shares it and each call replaces the one before, including with null.
 */
package com.example.odishamicromax;

import android.os.Handler;

/**
 * Stand-in for the in-app billing helper, which is not rebuilt here. It keeps the handler that
 * would hear of completed purchases; no purchase is ever made, so it is never called.
 */
public class BillingHelper {

	static Handler mCompletedHandler;

	public static void setCompletedHandler(Handler handler) {
		mCompletedHandler = handler;
	}
}
