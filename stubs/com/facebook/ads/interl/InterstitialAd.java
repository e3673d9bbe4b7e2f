// Stand-in for the ad SDK's interstitial: showing it closes it at once, so its caller goes on.
package com.facebook.ads.interl;

import com.lib.AdLoader;

public class InterstitialAd {
    private final AdLoader.InterstitialListener listener;

    public InterstitialAd(AdLoader.InterstitialListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onAdClosed();
    }
}
