/*
 * Wraps the shared AdLoader singleton with one-call helpers for interstitial, banner and native
 * ads. Each helper starts a fresh load and acts on the result inside the listener callbacks.
 * AdManager itself is an eagerly created singleton with no state of its own. Every method can be
 * called repeatedly, and each call issues its own load request.
 */
package com.torreza.magnifier;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.interl.AdError;
import com.facebook.ads.interl.BannerAd;
import com.facebook.ads.interl.BannerAdLoadListener;
import com.facebook.ads.interl.InterstitialAd;
import com.facebook.ads.interl.NativeAd;
import com.facebook.ads.interl.NativeAdLoadListener;
import com.glass.magnifier.flashlight.app.R;
import com.lib.AdLoader;

public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    private AdManager() {
    }

    public void showInterstitialAd(Context context) {
        // The ad is shown as soon as it loads, so each call starts a new load and nothing is
        // cached between calls.
        AdLoader.getInstance().loadInterstitial(context, "710001", new AdLoader.InterstitialListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.show();
                Log.d("***", "onAdLoaded");
            }

            @Override
            public void onAdClicked() {
                Log.d("***", "onAdClicked");
            }

            @Override
            public void onAdClosed() {
                Log.d("***", "onAdClosed");
            }
        });
    }

    /**
     * Uses the same id string as showInterstitialAd but finishes the screen once the ad is closed.
     */
    public void showInterstitialAdThenFinish(Context context) {
        AdLoader.getInstance().loadInterstitial(context, "710001", new AdLoader.InterstitialListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.show();
                Log.d("***", "onAdLoaded");
            }

            @Override
            public void onAdClicked() {
                Log.d("***", "onAdClicked");
            }

            // The context must be an Activity, otherwise the cast below throws ClassCastException.
            // Finishing happens only here, so the activity stays open unless an ad was loaded,
            // shown and then closed.
            @Override
            public void onAdClosed() {
                ((Activity) context).finish();
            }
        });
    }

    public void loadBannerAd(Context context, final ViewGroup viewGroup) {
        AdLoader.getInstance().loadBanner(context, "730001", new BannerAdLoadListener() {
            @Override
            public void onError(AdError adError) {
                Log.d("***", "onBannerError" + adError.toString());
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoaded(BannerAd bannerAd) {
                // Clearing the container first keeps repeated loads from stacking banners inside
                // the same ViewGroup.
                viewGroup.removeAllViews();
                bannerAd.showAd(viewGroup);
                Log.d("***", "onBanneronAdLoaded");
            }
        });
    }

    public void loadNativeAd(Context context, final ViewGroup viewGroup) {
        // The layout resource is handed to the loader to render the native ad, which is then added
        // to viewGroup without clearing it first.
        AdLoader.getInstance().loadNative(context, "720001", R.layout.layout_native_ad_view_sample, new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                nativeAd.showAd(viewGroup);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onError(AdError adError) {
                Log.d("***", "onNativeError" + adError.toString());
            }
        });
    }
}
