/*
 * Reads and writes single long and boolean values in a named private preferences file of the app's
 * resource context.
 */
package com.ixvanor.seeeasytv.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvanor.seeeasytv.other.SeeTvApplication;

public class SharedPreferencesUtils {
    private static SharedPreferences get(String name) {
        return SeeTvApplication.getResContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * apply commits to memory at once but writes to disk in the background, so a value may be lost
     * if the process ends right away.
     */
    public static void removeSharedPreferencesKey(String name, String key) {
        get(name).edit().remove(key).apply();
    }

    public static long getSharedPreferencesDataLong(String name, String key) {
        // A missing key reads as 0, so a stored 0 and no value look the same.
        return get(name).getLong(key, 0);
    }

    public static void setSharedPreferencesDataLong(String name, String key, long value) {
        get(name).edit().putLong(key, value).apply();
    }

    public static boolean getSharedPreferencesDataBool(String name, String key) {
        return get(name).getBoolean(key, false);
    }

    public static boolean getSharedPreferencesDataBoolDefultReturnTrue(String name, String key) {
        // Like the method above, but a missing key reads as true.
        return get(name).getBoolean(key, true);
    }
}
