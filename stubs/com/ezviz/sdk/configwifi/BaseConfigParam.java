// Stand-in for the EZVIZ configwifi SDK: what every configuration mode is given.
package com.ezviz.sdk.configwifi;

public class BaseConfigParam {
    public String routerWifiSsid;
    public String routerWifiPwd;
    public String deviceSerial;
}
