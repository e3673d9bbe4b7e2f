// Stand-in for the ad SDK's banner callbacks.
package com.facebook.ads.interl;

public interface BannerAdLoadListener {
    void onError(AdError adError);

    void onAdClicked();

    void onAdLoaded(BannerAd bannerAd);
}
