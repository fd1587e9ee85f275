/*
 * Exposes Wi-Fi provisioning and location-service helpers to uni-app JavaScript. Each start method
 * copies option strings into an SDK parameter object and rejects any missing field with the SDK's
 * wrong-parameter error. Otherwise it starts provisioning with the Application from
 * EZConfigWifiAppProxy and an EZCameraConfigWiFiCallback that streams events to the same JS
 * callback. The stop methods end each mode. requestOpenLocationService opens the system settings
 * screen and parks its callback in pendingCallbacks until onActivityResult answers it. The
 * Application must have been captured before any method that uses it runs.
 */
package com.ez.camera.wifi.config.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.ez.camera.wifi.config.module.utils.LogUtils;
import com.ezviz.sdk.configwifi.Config;
import com.ezviz.sdk.configwifi.EZConfigWifiErrorEnum;
import com.ezviz.sdk.configwifi.EZWiFiConfigManager;
import com.ezviz.sdk.configwifi.ap.ApConfigParam;
import com.ezviz.sdk.configwifi.smartconfig.SmartConfigParam;
import com.ezviz.sdk.configwifi.soundwave.SoundWaveConfigParam;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.List;

public class EZConfigWifiModule extends UniModule {
    final static String TAG = "EZConfigWifiModule";
    /**
     * Ties the settings screen's result back to this module in onActivityResult, so it must not
     * clash with other request codes the host activity uses.
     */
    static final int ACTIVITY_RESULT_LOCATION_REQUEST_CODE = 103;
    static final String REQUEST_OPEN_LOCATION_SERVICE_METHOD = "requestOpenLocationService";
    /**
     * Holds at most one callback per key. A second location request replaces the first, and the
     * first callback then never gets an answer.
     */
    private final HashMap<String, UniJSCallback> pendingCallbacks = new HashMap<>();

    @UniJSMethod(uiThread = true)
    public void debugLog(JSONObject options,UniJSCallback callback) {
        LogUtils.i(TAG, "debugLog");
        boolean debuggable = options.getBooleanValue("debuggable");
        LogUtils.setDebug(debuggable);
        Config.LOGGING = debuggable;
    }

    /**
     * Replies with the raw API level, e.g. {sdkVersion: 29} on Android 10.
     */
    @UniJSMethod(uiThread = true)
    public void getAndroidSDKVersion(JSONObject options,UniJSCallback callback){
        LogUtils.i(TAG, "isNeedOpenLocService");
        JSONObject jsonObject = new JSONObject();
        int sdkVersion = Build.VERSION.SDK_INT;
        jsonObject.put("sdkVersion", sdkVersion);
        callback.invoke(jsonObject);
    }

    /**
     * 是否开启定位服务
     * @return true 开启定位服务 or false 未开启定位服务
     */
    private boolean isLocationServiceEnable() {
        LocationManager locationManager= (LocationManager) EZConfigWifiAppProxy.getApplication().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough, e.g. GPS off with network location on still counts as
        // enabled.
        return gpsEnable || networkEnable;
    }

    /**
     * Replies with only {enable: true|false}, with no code field, unlike the other location
     * replies.
     */
    @UniJSMethod(uiThread = true)
    public void isLocationServiceEnable(JSONObject options,UniJSCallback callback){
        boolean enable = isLocationServiceEnable();
        JSONObject jsonObject = new JSONObject();
        if (enable) {
            jsonObject.put("enable", true);
            callback.invoke(jsonObject);
        } else {
            jsonObject.put("enable", false);
            callback.invoke(jsonObject);
        }
    }

    @UniJSMethod(uiThread = true)
    public void requestOpenLocationService(JSONObject options,UniJSCallback callback) {
        // Starting a screen for a result needs an Activity context. Without one, JS gets code 1 at
        // once.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            // Stored before the resolve check, so on the code 1 path below it stays in the map
            // until the next call replaces it.
            pendingCallbacks.put(REQUEST_OPEN_LOCATION_SERVICE_METHOD,callback);
            Activity activity = (Activity)(mUniSDKInstance.getContext());
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Starting an intent that no activity resolves would throw ActivityNotFoundException,
            // so an empty match list is answered with code 1 instead.
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (list == null || list.isEmpty()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 1);
                jsonObject.put("codeDescMsg", "找不到 activity!");
                callback.invoke(jsonObject);
                return;
            }
            // The reply to JS comes later, through onActivityResult with this request code.
            activity.startActivityForResult(intent,ACTIVITY_RESULT_LOCATION_REQUEST_CODE);
        }
        else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code",1);
            jsonObject.put("codeDescMsg","找不到 activity!");
            callback.invoke(jsonObject);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location settings request is handled here. Any other result goes to super alone.
        if(requestCode == ACTIVITY_RESULT_LOCATION_REQUEST_CODE){
            UniJSCallback requestOpenLocationServiceCallback = pendingCallbacks.get(REQUEST_OPEN_LOCATION_SERVICE_METHOD);
            // With no stored callback there is nobody to answer, so the result is only logged.
            if(requestOpenLocationServiceCallback == null){
                LogUtils.i(TAG, "callback为空");
                return;
            }
            // The location settings screen sets no result, so it returns RESULT_CANCELED. On that
            // or RESULT_OK the provider state is read again, so "enable" reflects what the user
            // actually chose.
            if(resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED){
                LogUtils.i(TAG, "启动定位服务");
                boolean locationServiceEnable = isLocationServiceEnable();
                JSONObject jsonObject = new JSONObject();
                if(locationServiceEnable){
                    jsonObject.put("code",0);
                    jsonObject.put("codeDescMsg", "success");
                    jsonObject.put("enable",true);
                    requestOpenLocationServiceCallback.invoke(jsonObject);
                }else{
                    jsonObject.put("code",0);
                    jsonObject.put("codeDescMsg", "success");
                    jsonObject.put("enable",false);
                    requestOpenLocationServiceCallback.invoke(jsonObject);
                }
            } else {
                // Any other result code gets code 2 and no enable field.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code",2);
                jsonObject.put("codeDescMsg", "Failed to return result!");
                requestOpenLocationServiceCallback.invoke(jsonObject);
            }
        }
    }

    /**
     * All six strings are required, and autoConnect reads as false when absent. Only missing or
     * null values are rejected; an empty string passes. The error goes through invoke rather than
     * invokeAndKeepAlive, so no further events are expected on that call.
     */
    @UniJSMethod(uiThread = true)
    public void startAPConfig(JSONObject options,UniJSCallback callback) {
        LogUtils.i(TAG, "startAPConfig");
        ApConfigParam apConfigParam = new ApConfigParam();
        apConfigParam.routerWifiSsid = options.getString("routerWifiSsid");
        apConfigParam.routerWifiPwd = options.getString("routerWifiPwd");
        apConfigParam.deviceSerial = options.getString("deviceSerial");
        apConfigParam.deviceVerifyCode = options.getString("deviceVerifyCode");
        apConfigParam.deviceHotspotSsid= options.getString("deviceHotspotSsid");
        apConfigParam.deviceHotspotPwd = options.getString("deviceHotspotPwd");
        apConfigParam.autoConnect = options.getBooleanValue("autoConnect");
        if(apConfigParam.routerWifiSsid == null ||
                apConfigParam.routerWifiPwd == null ||
                apConfigParam.deviceSerial == null ||
                apConfigParam.deviceVerifyCode == null ||
                apConfigParam.deviceHotspotSsid == null ||
                apConfigParam.deviceHotspotPwd == null){
            callback.invoke(Result.error(EZConfigWifiErrorEnum.WRONG_CONFIG_PARAM.code, EZConfigWifiErrorEnum.WRONG_CONFIG_PARAM.description));
            return;
        }
        // From here on, the same JS callback receives progress events as code 0 and any SDK error
        // with its own code.
        EZWiFiConfigManager.startAPConfig(EZConfigWifiAppProxy.getApplication(), apConfigParam, new EZCameraConfigWiFiCallback(callback));
    }
    /**
     * Sends no reply to JS, so callers cannot tell when stopping has finished.
     */
    @UniJSMethod(uiThread = true)
    public void stopAPConfig(){
        LogUtils.i(TAG, "stopAPConfig");
        EZWiFiConfigManager.stopAPConfig();
    }
    /**
     * Needs only router SSID, password and device serial. Unlike AP mode, no verify code or
     * hotspot details are read.
     */
    @UniJSMethod(uiThread = true)
    public void startSmartConfig(JSONObject options,UniJSCallback callback){
        LogUtils.i(TAG, "startSmartConfig");
        SmartConfigParam param = new SmartConfigParam();
        param.routerWifiSsid = options.getString("routerWifiSsid");
        param.routerWifiPwd = options.getString("routerWifiPwd");
        param.deviceSerial = options.getString("deviceSerial");
        if (param.routerWifiSsid == null ||
                param.routerWifiPwd == null ||
                param.deviceSerial == null){
            callback.invoke(Result.error(EZConfigWifiErrorEnum.WRONG_CONFIG_PARAM.code, EZConfigWifiErrorEnum.WRONG_CONFIG_PARAM.description));
            return;
        }
        EZWiFiConfigManager.startSmartConfig(EZConfigWifiAppProxy.getApplication(),param,new EZCameraConfigWiFiCallback(callback));
    }
    @UniJSMethod(uiThread = true)
    public void stopSmartConfig(){
        LogUtils.i(TAG, "stopSmartConfig");
        EZWiFiConfigManager.stopSmartConfig();
    }
    /**
     * Same fields and checks as startSmartConfig; only the parameter type and the SDK entry point
     * differ.
     */
    @UniJSMethod(uiThread = true)
    public void startSoundWaveConfig(JSONObject options,UniJSCallback callback){
        LogUtils.i(TAG, "startSoundWaveConfig");
        SoundWaveConfigParam param = new SoundWaveConfigParam();
        param.routerWifiSsid = options.getString("routerWifiSsid");
        param.routerWifiPwd = options.getString("routerWifiPwd");
        param.deviceSerial = options.getString("deviceSerial");
        if (param.routerWifiSsid == null ||
                param.routerWifiPwd == null ||
                param.deviceSerial == null){
            callback.invoke(Result.error(EZConfigWifiErrorEnum.WRONG_CONFIG_PARAM.code, EZConfigWifiErrorEnum.WRONG_CONFIG_PARAM.description));
            return;
        }
        EZWiFiConfigManager.startSoundWaveConfig(EZConfigWifiAppProxy.getApplication(),param,new EZCameraConfigWiFiCallback(callback));
    }
    /**
     * Like the other stop methods, gives JS no answer.
     */
    @UniJSMethod(uiThread = true)
    public void stopSoundWaveConfig(){
        LogUtils.i(TAG, "stopSoundWaveConfig");
        EZWiFiConfigManager.stopSoundWaveConfig();
    }
}
