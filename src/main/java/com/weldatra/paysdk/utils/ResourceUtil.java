/*
 * Looks up the app's resource ids by name, so SDK views need no generated R.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;

public class ResourceUtil {

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
