// Stand-in for the ad SDK's set-up: keeps the AppConfig it is given.
package com.lib;

import android.app.Application;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private AppConfig config;

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Application application, AppConfig config) {
        this.config = config;
    }

    public AppConfig getConfig() {
        return config;
    }
}
