/*
 * Sends debug and error messages to the Android log under one fixed tag, so all of the app's lines
 * can be filtered together.
 */
package de.miritra.meadowlark.util;

import android.util.Log;

/**
 * Writes the app's debug and error messages to the Android log.
 */
public class DebugLog {
    private static final String TAG = "Meadowlark";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
