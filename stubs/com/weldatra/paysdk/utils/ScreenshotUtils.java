/*
 * Stand-in for the sign-in/billing SDK, which cannot be had here: only what the game shell calls.
 * It logs each activity result handed to it under the tag "MCApi".
 */
package com.weldatra.paysdk.utils;

import android.content.Intent;
import android.util.Log;

public class ScreenshotUtils {
    private static final ScreenshotUtils instance = new ScreenshotUtils();

    public static ScreenshotUtils getInstance() {
        return instance;
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("MCApi", "ActivityResult " + requestCode + " " + resultCode);
    }
}
