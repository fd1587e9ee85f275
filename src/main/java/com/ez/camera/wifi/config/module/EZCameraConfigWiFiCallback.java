/*
 * Relays the Wi-Fi configuration SDK's progress and error events to a uni-app JS callback. Each
 * event is logged and turned into a code/codeDescMsg JSON object by Result. It is sent with
 * invokeAndKeepAlive, so one JS callback can receive many events during a single provisioning run.
 */
package com.ez.camera.wifi.config.module;

import com.alibaba.fastjson.JSONObject;
import com.ez.camera.wifi.config.module.utils.LogUtils;
import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum;
import com.ezviz.sdk.configwifi.common.EZConfigWifiCallback;
import com.ezviz.sdk.configwifi.common.LogUtil;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class EZCameraConfigWiFiCallback extends EZConfigWifiCallback{
    static final String TAG = "EZConfigWifiModule_config_wifi";

    /**
     * May be null. Each handler then only logs and returns, so JS hears nothing.
     */
    private final UniJSCallback callback;
    public EZCameraConfigWiFiCallback(UniJSCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInfo(int code, String description) {
        LogUtil.d(TAG, "onInfo。code="+code+",description="+description);
        if (callback==null){
            LogUtils.d(TAG, "callback为空！");
            return;
        }
        // Only these three progress codes reach JS, each as code 0 with the SDK's description of
        // that step. Any other info code is only logged.
        if (code == EZConfigWifiInfoEnum.CONNECTING_TO_WIFI.code ||
                code == EZConfigWifiInfoEnum.CONNECTED_TO_WIFI.code ||
                code == EZConfigWifiInfoEnum.CONNECTED_TO_PLATFORM.code
        ){
            callback.invokeAndKeepAlive(Result.success(description));
        }
    }

    @Override
    public void onError(int code, String description) {
        LogUtil.d(TAG, "onError。code="+code+",description="+description);
        if (callback==null){
            LogUtils.d(TAG, "callback为空！");
            return;
        }
        // Errors pass the SDK's own code through unchanged, unlike progress events, which all go
        // out as code 0.
        JSONObject error = Result.error(code, description);
        callback.invokeAndKeepAlive(error);
    }
}
