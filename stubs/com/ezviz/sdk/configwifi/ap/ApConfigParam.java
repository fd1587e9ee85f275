// Stand-in for the EZVIZ configwifi SDK: what AP configuration is given.
package com.ezviz.sdk.configwifi.ap;

import com.ezviz.sdk.configwifi.BaseConfigParam;

public class ApConfigParam extends BaseConfigParam {
    public String deviceVerifyCode;
    public String deviceHotspotSsid;
    public String deviceHotspotPwd;
    public boolean autoConnect;
}
