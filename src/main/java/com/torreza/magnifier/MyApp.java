/*
 * Starts the app's SDKs when the process starts. SdkManager runs in attachBaseContext with an
 * AppConfig naming the app, its launcher icon and MainActivity, and ServiceInitializer runs later
 * in onCreate.
 */
package com.torreza.magnifier;

import android.app.Application;
import android.content.Context;

import com.glass.magnifier.flashlight.app.R;
import com.lib.AppConfig;
import com.lib.SdkManager;
import com.lib.ServiceInitializer;

public class MyApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppConfig appConfig = new AppConfig("Magnifier Pro",
                "Magnifier Pro",
                R.mipmap.ic_launcher, MainActivity.class,
                R.mipmap.ic_launcher,
                "Magnifier Pro");
        // attachBaseContext runs before Application.onCreate and before any activity, so
        // SdkManager is set up first.
        SdkManager.getInstance().init(this,appConfig);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceInitializer.init(this,"YOUR_API_KEY");
    }
}
