// Stand-in for the EZVIZ configwifi SDK: the errors it reports.
package com.ezviz.sdk.configwifi;

public enum EZConfigWifiErrorEnum {
    WRONG_CONFIG_PARAM(100, "wrong config param");

    public final int code;
    public final String description;

    EZConfigWifiErrorEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
