/*
 * Writes debug-level Logcat messages under a fixed tag while enabled is true.
 */
package com.pay.sdk;

import android.util.Log;

public class DebugLog {
    private static boolean enabled = true;

    public static void log(String info) {
        if (enabled) {
            Log.d("junfutong", info);
        }
    }
}
