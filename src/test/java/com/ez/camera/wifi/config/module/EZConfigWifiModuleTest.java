/*
 * Drives the plug-in module through UniHostExample, which builds it from package.json and calls
 * its JS methods by reflection, then checks the exact answer lines JavaScript receives in
 * host.answers. Location state and the settings screen's result are set through Robolectric
 * shadows. SDK progress steps are posted on the main looper a second apart and arrive only when
 * waitSeconds idles it. Each test gets a fresh host, so answers start empty.
 */
package com.ez.camera.wifi.config.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The plug-in's jobs, called as JavaScript calls them through a host that joins the plug-in as uni-app does. */
@RunWith(RobolectricTestRunner.class)
public class EZConfigWifiModuleTest {
    /**
     * Single-quoted JSON, which fastjson parses as ordinary JSON objects.
     */
    static final String THREE_FIELDS = "{'routerWifiSsid':'HomeWiFi','routerWifiPwd':'secret123','deviceSerial':'D12345678'}";
    static final String AP_FIELDS = "{'routerWifiSsid':'HomeWiFi','routerWifiPwd':'secret123','deviceSerial':'D12345678',"
            + "'deviceVerifyCode':'ABCDEF','deviceHotspotSsid':'Camera_D12345678','deviceHotspotPwd':'hotspot123'}";
    /**
     * Matches the SDK's WRONG_CONFIG_PARAM code and description, with code written before
     * codeDescMsg.
     */
    static final String WRONG_CONFIG_PARAM = "{\"code\":100,\"codeDescMsg\":\"wrong config param\"}";

    final UniHostExample host = new UniHostExample();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @Test
    public void debugLogTurnsThePluginAndSdkLogsOnAndOff() throws Exception {
        host.call("debugLog", JSON.parseObject("{'debuggable':true}"));
        host.call("startSmartConfig", JSON.parseObject(THREE_FIELDS));
        assertTrue(ShadowLog.getLogsForTag(EZConfigWifiModule.TAG).size() > 0);
        assertTrue(ShadowLog.getLogsForTag(EZCameraConfigWiFiCallback.TAG).size() > 0);

        host.call("debugLog", new JSONObject());
        // Cleared after logging is turned off, so only what the next start logs is checked; empty
        // options count as debuggable false.
        ShadowLog.clear();
        host.call("startSmartConfig", JSON.parseObject(THREE_FIELDS));
        assertEquals(List.of(), ShadowLog.getLogsForTag(EZConfigWifiModule.TAG));
        assertEquals(List.of(), ShadowLog.getLogsForTag(EZCameraConfigWiFiCallback.TAG));
    }

    @Test
    public void getAndroidSDKVersionGivesTheSdkLevel() throws Exception {
        host.call("getAndroidSDKVersion", new JSONObject());
        assertEquals(List.of("getAndroidSDKVersion invoke {\"sdkVersion\":35}"), host.answers);
    }

    @Test
    public void isLocationServiceEnableFollowsEitherProvider() throws Exception {
        host.location(true, false);
        host.call("isLocationServiceEnable", new JSONObject());
        host.location(false, true);
        host.call("isLocationServiceEnable", new JSONObject());
        host.location(false, false);
        host.call("isLocationServiceEnable", new JSONObject());
        // Location counts as enabled when GPS or network is on; three calls give three answers in
        // call order.
        assertEquals(List.of("isLocationServiceEnable invoke {\"enable\":true}",
                "isLocationServiceEnable invoke {\"enable\":true}",
                "isLocationServiceEnable invoke {\"enable\":false}"), host.answers);
    }

    @Test
    public void requestOpenLocationServiceAnswersWhenTheSettingsScreenReturns() throws Exception {
        host.location(false, false);
        host.call("requestOpenLocationService", new JSONObject());
        // With location off, the module opens the settings screen and holds its answer until that
        // screen returns.
        assertEquals(List.of(), host.answers);
        // The answer reads location as it is on return: RESULT_CANCELED with location now on still
        // gives code 0 and enable true.
        host.location(true, false);
        ShadowActivity.IntentForResult started = host.settingsResult(Activity.RESULT_CANCELED);
        assertEquals(103, started.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());

        host.call("requestOpenLocationService", new JSONObject());
        // RESULT_FIRST_USER must give code 2. The screen is opened again even with location
        // already on, since settingsResult needs a started screen.
        host.settingsResult(Activity.RESULT_FIRST_USER);
        assertEquals(List.of("requestOpenLocationService invoke {\"code\":0,\"enable\":true,\"codeDescMsg\":\"success\"}",
                "requestOpenLocationService invoke {\"code\":2,\"codeDescMsg\":\"Failed to return result!\"}"), host.answers);
    }

    @Test
    public void requestOpenLocationServiceAnswersCodeOneWithoutActivityOrSettingsScreen() throws Exception {
        // A page context that is not an activity must give code 1, as must a missing settings
        // screen below; neither starts a screen.
        host.module.mUniSDKInstance = new UniSDKInstance(host.activity.getApplication());
        host.call("requestOpenLocationService", new JSONObject());
        host.module.mUniSDKInstance = new UniSDKInstance(host.activity);
        shadowOf(host.activity.getPackageManager()).removeActivity(UniHostExample.SETTINGS);
        host.call("requestOpenLocationService", new JSONObject());
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
        String codeOne = "requestOpenLocationService invoke {\"code\":1,\"codeDescMsg\":\"找不到 activity!\"}";
        assertEquals(List.of(codeOne, codeOne), host.answers);
    }

    /** A full run, a run that lacks one required field, and a run stopped right after its start. */
    void configures(String mode, String fields, String required) throws Exception {
        // Steps come at 0, 1 and 2 seconds, so a 3-second wait lets all three arrive as
        // invokeAndKeepAlive.
        host.call("start" + mode, JSON.parseObject(fields));
        host.waitSeconds(3);
        JSONObject lacking = JSON.parseObject(fields);
        lacking.remove(required);
        // The module rejects the missing field itself with a single invoke; the SDK's start checks
        // only the router SSID and device serial.
        host.call("start" + mode, lacking);
        host.waitSeconds(3);
        host.call("start" + mode, JSON.parseObject(fields));
        // Stop runs before the looper idles, so only the first step, reported at once inside
        // start, is answered; stop takes no options, so the null is never passed.
        host.call("stop" + mode, null);
        host.waitSeconds(3);
        String step = "start" + mode + " invokeAndKeepAlive {\"code\":0,\"codeDescMsg\":\"%s: device D12345678, router HomeWiFi\"}";
        String connecting = String.format(step, "CONNECTING_TO_WIFI");
        assertEquals(List.of(connecting, String.format(step, "CONNECTED_TO_WIFI"), String.format(step, "CONNECTED_TO_PLATFORM"),
                "start" + mode + " invoke " + WRONG_CONFIG_PARAM, connecting), host.answers);
    }

    @Test
    public void apConfig() throws Exception {
        configures("APConfig", AP_FIELDS, "deviceVerifyCode");
    }

    @Test
    public void smartConfig() throws Exception {
        configures("SmartConfig", THREE_FIELDS, "routerWifiPwd");
    }

    @Test
    public void soundWaveConfig() throws Exception {
        configures("SoundWaveConfig", THREE_FIELDS, "routerWifiPwd");
    }

    @Test
    public void anEmptyRouterSsidReachesJavaScriptAsTheSdkError() throws Exception {
        // An empty SSID passes the module and is refused by the SDK, whose error is forwarded with
        // invokeAndKeepAlive, unlike the module's own check.
        host.call("startSoundWaveConfig", JSON.parseObject(THREE_FIELDS.replace("HomeWiFi", "")));
        assertEquals(List.of("startSoundWaveConfig invokeAndKeepAlive " + WRONG_CONFIG_PARAM), host.answers);
    }

    @Test
    public void otherInfoCodesAreOnlyLogged() {
        // Only the three progress-step codes become answers; 99 is not one of them.
        new EZCameraConfigWiFiCallback(host.callback("startAPConfig")).onInfo(99, "another step");
        assertEquals(List.of(), host.answers);
    }
}
