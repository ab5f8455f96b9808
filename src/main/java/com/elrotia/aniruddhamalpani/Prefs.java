/*
 * Holds the app's default SharedPreferences in one static field behind static get, put and remove
 * calls. init must run before any of them, or sPreferences is still null and each call throws.
 */
package com.elrotia.aniruddhamalpani;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default preferences; App calls init once at start.
 */
public class Prefs {
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key, String defaultValue) {
        return sPreferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once because
        // the in-memory map changes first.
        sPreferences.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
