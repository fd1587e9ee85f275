package com.ez.camera.wifi.config.module.utils;

import android.util.Log;

/**
 * The plug-in's log. It is silent until JS turns it on with debugLog, as the SDK's Config.LOGGING is.
 */
public class LogUtils {
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
