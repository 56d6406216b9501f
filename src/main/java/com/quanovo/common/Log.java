/*
 * Passes each debug message and its tag straight to android.util.Log.d.
 */
package com.quanovo.common;

/**
 * Logging entry point of the speech classes, writing through android.util.Log.
 */
public final class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
