// Stand-in for the EZVIZ configwifi SDK: its log, on while Config.LOGGING is true.
package com.ezviz.sdk.configwifi.common;

import android.util.Log;

import com.ezviz.sdk.configwifi.Config;

public class LogUtil {
    public static void d(String tag, String msg) {
        if (Config.LOGGING) {
            Log.d(tag, msg);
        }
    }
}
