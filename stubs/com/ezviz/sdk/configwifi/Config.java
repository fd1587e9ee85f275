// Stand-in for the EZVIZ configwifi SDK: its settings.
package com.ezviz.sdk.configwifi;

public class Config {
    /** The SDK logs through LogUtil while this is true. */
    public static boolean LOGGING = false;
}
