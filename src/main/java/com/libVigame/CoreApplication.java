/*
 * Lets code outside this Application hook into its lifecycle. Callbacks go into one static list,
 * and each override calls the superclass first, then every callback in registration order.
 */
package com.libVigame;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProxyActivityCallbacks;

/**
 * The SDK's Application: forwards its lifecycle events to every registered ProxyActivityCallbacks.
 */
public class CoreApplication extends Application {
    /**
     * Static so it can be filled before any instance exists. It is never cleared, so a callback
     * stays registered for the life of the process.
     */
    private static final List<ProxyActivityCallbacks> proxyCallbacks = new ArrayList<ProxyActivityCallbacks>();

    /**
     * Register before the Application attaches, for example from a static block of a subclass.
     */
    public static void registerProxyCallbacks(ProxyActivityCallbacks callbacks) {
        // Adding the same object twice makes it hear every event twice.
        proxyCallbacks.add(callbacks);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A callback registered after this runs misses the attach call but still hears the later
        // events.
        for (ProxyActivityCallbacks callbacks : proxyCallbacks) {
            callbacks.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (ProxyActivityCallbacks callbacks : proxyCallbacks) {
            callbacks.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ProxyActivityCallbacks callbacks : proxyCallbacks) {
            callbacks.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ProxyActivityCallbacks callbacks : proxyCallbacks) {
            callbacks.onProxyLowMemory();
        }
    }
}
