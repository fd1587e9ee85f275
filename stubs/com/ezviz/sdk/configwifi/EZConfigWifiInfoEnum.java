// Stand-in for the EZVIZ configwifi SDK: the progress steps of a configuration, in their order.
package com.ezviz.sdk.configwifi;

public enum EZConfigWifiInfoEnum {
    CONNECTING_TO_WIFI(1),
    CONNECTED_TO_WIFI(2),
    CONNECTED_TO_PLATFORM(3);

    public final int code;

    EZConfigWifiInfoEnum(int code) {
        this.code = code;
    }
}
