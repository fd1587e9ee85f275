package com.ez.camera.wifi.config.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the uni-app host's part for the plug-in on a phone played by Robolectric, then plays
 * the steps of the JSON file named by -Dcalls and prints every answer that JavaScript gets.
 */
@RunWith(RobolectricTestRunner.class)
public class UniHostExample {
    /** The phone's location settings screen. */
    static final ComponentName SETTINGS = new ComponentName("com.android.settings", "LocationSettings");
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** Every answer as "method invoke|invokeAndKeepAlive json", in the order given. */
    final List<String> answers = new ArrayList<>();
    UniModule module;

    /** Reads the registration, calls the hook and creates the module for the activity's page. */
    void start() throws Exception {
        JSONObject android = JSON.parseObject(Files.readString(Path.of("package.json")))
                .getJSONObject("_dp_nativeplugin").getJSONObject("android");
        UniAppHookProxy hook = (UniAppHookProxy) Class.forName(android.getString("hooksClass"))
                .getDeclaredConstructor().newInstance();
        hook.onCreate(activity.getApplication());
        module = (UniModule) Class.forName(android.getJSONArray("plugins").getJSONObject(0).getString("class"))
                .getDeclaredConstructor().newInstance();
        module.mUniSDKInstance = new UniSDKInstance(activity);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(SETTINGS);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(SETTINGS,
                new IntentFilter(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** Calls the module's JS method of that name, as JavaScript does. */
    void call(String name, JSONObject options) throws Exception {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class)) {
                if (method.getParameterCount() == 0) {
                    method.invoke(module);
                } else {
                    method.invoke(module, options, callback(name));
                }
            }
        }
    }

    /** The JavaScript callback of one call of the method of that name. */
    UniJSCallback callback(String name) {
        return new UniJSCallback() {
            public void invoke(Object data) {
                answer(name + " invoke " + data);
            }

            public void invokeAndKeepAlive(Object data) {
                answer(name + " invokeAndKeepAlive " + data);
            }
        };
    }

    private void answer(String line) {
        System.out.println(line);
        answers.add(line);
    }

    void location(boolean gps, boolean network) {
        LocationManager locationManager = activity.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
    }

    /** The settings screen that the module started returns resultCode; the host hands it on. */
    ShadowActivity.IntentForResult settingsResult(int resultCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        module.onActivityResult(started.requestCode, resultCode, null);
        return started;
    }

    void waitSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void play() throws Exception {
        start();
        for (Object item : JSON.parseArray(Files.readString(Path.of(System.getProperty("calls"))))) {
            JSONObject step = (JSONObject) item;
            if (step.containsKey("call")) {
                call(step.getString("call"), step.getJSONObject("options"));
            } else if (step.containsKey("location")) {
                JSONObject location = step.getJSONObject("location");
                location(location.getBooleanValue("gps"), location.getBooleanValue("network"));
            } else if (step.containsKey("settingsResult")) {
                settingsResult(step.getIntValue("settingsResult"));
            } else if (step.containsKey("wait")) {
                waitSeconds(step.getLongValue("wait"));
            }
        }
    }
}
