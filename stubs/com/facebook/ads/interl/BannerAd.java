// Stand-in for the ad SDK's banner: a plain view that says "Ad" takes its place in the container.
package com.facebook.ads.interl;

import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAd {
    public void showAd(ViewGroup viewGroup) {
        TextView banner = new TextView(viewGroup.getContext());
        banner.setText("Ad");
        viewGroup.addView(banner);
    }
}
