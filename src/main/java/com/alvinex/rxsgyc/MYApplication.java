/*
 * The real application that HTApplication loads by name and forwards onCreate to.
 */
package com.alvinex.rxsgyc;

import android.app.Application;
import android.util.Log;

public class MYApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("alvinex", "MYApplication created");
	}
}
