// Stand-in for the EZVIZ configwifi SDK: what sound-wave configuration is given.
package com.ezviz.sdk.configwifi.soundwave;

import com.ezviz.sdk.configwifi.BaseConfigParam;

public class SoundWaveConfigParam extends BaseConfigParam {
}
