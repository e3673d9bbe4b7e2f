// Stand-in for the ad SDK's app description, kept as it is given.
package com.lib;

public class AppConfig {
    public final String appName;
    public final String title;
    public final int iconId;
    public final Class<?> mainActivity;
    public final int smallIconId;
    public final String description;

    public AppConfig(String appName, String title, int iconId, Class<?> mainActivity, int smallIconId,
            String description) {
        this.appName = appName;
        this.title = title;
        this.iconId = iconId;
        this.mainActivity = mainActivity;
        this.smallIconId = smallIconId;
        this.description = description;
    }
}
