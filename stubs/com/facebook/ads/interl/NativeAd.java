// Stand-in for the ad SDK's native ad: shows the layout it was loaded with, inflated as it is.
package com.facebook.ads.interl;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class NativeAd {
    private final int layoutId;

    public NativeAd(int layoutId) {
        this.layoutId = layoutId;
    }

    public void showAd(ViewGroup viewGroup) {
        LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, true);
    }
}
