// Stand-in for the ad SDK's service start: keeps the key; no service is reached.
package com.lib;

import android.content.Context;

public class ServiceInitializer {
    private static String apiKey;

    public static void init(Context context, String apiKey) {
        ServiceInitializer.apiKey = apiKey;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
