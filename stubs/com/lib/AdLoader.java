// Stand-in for the ad SDK's loader: no ad network is reached, and every load answers at once
// with a plain ad.
package com.lib;

import android.content.Context;

import com.facebook.ads.interl.BannerAd;
import com.facebook.ads.interl.BannerAdLoadListener;
import com.facebook.ads.interl.InterstitialAd;
import com.facebook.ads.interl.NativeAd;
import com.facebook.ads.interl.NativeAdLoadListener;

public class AdLoader {
    private static final AdLoader instance = new AdLoader();

    public interface InterstitialListener {
        void onAdLoaded(InterstitialAd interstitialAd);

        void onAdClicked();

        void onAdClosed();
    }

    public static AdLoader getInstance() {
        return instance;
    }

    public void loadInterstitial(Context context, String placementId, InterstitialListener listener) {
        listener.onAdLoaded(new InterstitialAd(listener));
    }

    public void loadBanner(Context context, String placementId, BannerAdLoadListener listener) {
        listener.onAdLoaded(new BannerAd());
    }

    public void loadNative(Context context, String placementId, int layoutId, NativeAdLoadListener listener) {
        listener.onAdLoaded(new NativeAd(layoutId));
    }
}
