// Stand-in for the EZVIZ configwifi SDK, playing the camera's side: a start with a router SSID and a
// device serial reports each progress step, the first at once and each next one a second later on
// the main looper; a stop drops that mode's steps still to come.
package com.ezviz.sdk.configwifi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ezviz.sdk.configwifi.ap.ApConfigParam;
import com.ezviz.sdk.configwifi.common.EZConfigWifiCallback;
import com.ezviz.sdk.configwifi.smartconfig.SmartConfigParam;
import com.ezviz.sdk.configwifi.soundwave.SoundWaveConfigParam;

public class EZWiFiConfigManager {
    private static final String AP = "ap", SMART = "smart", SOUND_WAVE = "soundWave";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void startAPConfig(Context context, ApConfigParam param, EZConfigWifiCallback callback) {
        start(AP, param, callback);
    }

    public static void stopAPConfig() {
        HANDLER.removeCallbacksAndMessages(AP);
    }

    public static void startSmartConfig(Context context, SmartConfigParam param, EZConfigWifiCallback callback) {
        start(SMART, param, callback);
    }

    public static void stopSmartConfig() {
        HANDLER.removeCallbacksAndMessages(SMART);
    }

    public static void startSoundWaveConfig(Context context, SoundWaveConfigParam param, EZConfigWifiCallback callback) {
        start(SOUND_WAVE, param, callback);
    }

    public static void stopSoundWaveConfig() {
        HANDLER.removeCallbacksAndMessages(SOUND_WAVE);
    }

    private static void start(String mode, BaseConfigParam param, EZConfigWifiCallback callback) {
        if (TextUtils.isEmpty(param.routerWifiSsid) || TextUtils.isEmpty(param.deviceSerial)) {
            callback.onError(EZConfigWifiErrorEnum.WRONG_CONFIG_PARAM.code, EZConfigWifiErrorEnum.WRONG_CONFIG_PARAM.description);
            return;
        }
        EZConfigWifiInfoEnum[] steps = EZConfigWifiInfoEnum.values();
        for (int i = 0; i < steps.length; i++) {
            EZConfigWifiInfoEnum step = steps[i];
            Runnable report = () -> callback.onInfo(step.code,
                    step + ": device " + param.deviceSerial + ", router " + param.routerWifiSsid);
            if (i == 0) {
                report.run();
            } else {
                HANDLER.postDelayed(report, mode, i * 1000L);
            }
        }
    }
}
