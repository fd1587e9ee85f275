// Stand-in for the EZVIZ configwifi SDK: what smart configuration is given.
package com.ezviz.sdk.configwifi.smartconfig;

import com.ezviz.sdk.configwifi.BaseConfigParam;

public class SmartConfigParam extends BaseConfigParam {
}
