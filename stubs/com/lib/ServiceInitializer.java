// Stand-in for the ad SDK's service start: keeps the context and key; no service is reached.
package com.lib;

import android.content.Context;

public class ServiceInitializer {
    private static Context context;
    private static String apiKey;

    public static void init(Context context, String apiKey) {
        ServiceInitializer.context = context;
        ServiceInitializer.apiKey = apiKey;
    }

    public static Context getContext() {
        return context;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
