/*
 * Typed access to one named SharedPreferences file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every write goes through apply, which updates memory at once and writes to disk later; reads on
 * this instance see the new value immediately.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app, and instances made with the same name share one
        // file.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as "" here, while getStringOrDefault lets the caller choose the
     * fallback, null included.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringOrDefault(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * An unset key reads as 0L.
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }
}
