// Stand-in for the EZVIZ configwifi SDK: what a configuration reports to.
package com.ezviz.sdk.configwifi.common;

public abstract class EZConfigWifiCallback {
    public abstract void onInfo(int code, String description);

    public abstract void onError(int code, String description);
}
