/*
 * Captures the Application when the uni-app host creates the main process or a sub-process, and
 * exposes it statically so the module can reach system services and the SDK.
 */
package com.ez.camera.wifi.config.module;

import android.app.Application;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class EZConfigWifiAppProxy implements UniAppHookProxy {
    private Application application;
    private static EZConfigWifiAppProxy appProxy;

    /**
     * Throws NullPointerException if called before either hook has run, because appProxy is still
     * null then.
     */
    public static Application getApplication() {
        return appProxy.application;
    }

    @Override
    public void onCreate(Application application) {
        appProxy = this;
        this.application = application;
    }

    @Override
    public void onSubProcessCreate(Application application) {
        appProxy=this;
        this.application=application;
    }
}
