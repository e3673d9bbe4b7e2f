// Stand-in for the ad SDK's set-up: keeps the application and its AppConfig.
package com.lib;

import android.app.Application;

public class SdkManager {
    private static final SdkManager instance = new SdkManager();
    private Application application;
    private AppConfig config;

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Application application, AppConfig config) {
        this.application = application;
        this.config = config;
    }

    public Application getApplication() {
        return application;
    }

    public AppConfig getConfig() {
        return config;
    }
}
