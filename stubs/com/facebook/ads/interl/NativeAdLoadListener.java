// Stand-in for the ad SDK's native ad callbacks.
package com.facebook.ads.interl;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd nativeAd);

    void onAdClicked();

    void onError(AdError adError);
}
