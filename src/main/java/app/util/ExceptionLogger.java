/*
 * Logs errors and messages of the app.* code under one tag.
 */
package app.util;

import android.util.Log;

public class ExceptionLogger {
    private static final String TAG = "app.util";

    public static void log(Throwable th) {
        Log.w(TAG, th);
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
