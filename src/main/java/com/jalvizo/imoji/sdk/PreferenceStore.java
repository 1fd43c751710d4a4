/*
 * Static wrapper around the private "imoji-store" SharedPreferences file for string, long and
 * boolean values. init must run before any get or put, since those use the static field directly
 * and would throw a NullPointerException while it is null.
 */
package com.jalvizo.imoji.sdk;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceStore {

    private static SharedPreferences preferences;

    static void init(Context context) {
        // Only the first init call opens the store; later calls change nothing, whatever context
        // they pass.
        if (preferences == null) {
            synchronized (PreferenceStore.class) {
                preferences = context.getSharedPreferences("imoji-store", Context.MODE_PRIVATE);
            }
        }
    }

    static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, without reporting a
        // failure.
        preferences.edit().putString(key, value).apply();
    }

    static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    static long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
