/*
 * Reads an integer system property and falls back to the given default when it is unset.
 */
package com.quanovo.util;

import android.os.SystemProperties;

/**
 * Reads Android system properties.
 */
public final class QGSpeechSystemProperties {
    public static int get(String key, int def) {
        return SystemProperties.getInt(key, def);
    }
}
