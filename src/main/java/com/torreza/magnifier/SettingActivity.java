/*
 * A settings screen that loads a banner ad and a native ad into its two containers when it is
 * created. Tapping the privacy entry requests an interstitial and opens PrivacyActivity.
 */
package com.torreza.magnifier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.glass.magnifier.flashlight.app.R;

public class SettingActivity extends AppCompatActivity {


    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.fl_native_adcontainer)
    FrameLayout mFlNativeAdcontainer;
    @BindView(R.id.fl_banner_adcontainer)
    FrameLayout mFlBannerAdcontainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        ButterKnife.bind(this);
        // The ads are loaded after ButterKnife.bind, because the container fields are set only by
        // the binding.
        AdManager.getInstance().loadBannerAd(this,mFlBannerAdcontainer);
        AdManager.getInstance().loadNativeAd(this,mFlNativeAdcontainer);

    }

    /**
     * Bound to tv_privacy alone. The interstitial is requested before PrivacyActivity starts.
     */
    @OnClick(R.id.tv_privacy)
    public void onViewClicked() {
        AdManager.getInstance().showInterstitialAd(this);
        startActivity(new Intent(this, PrivacyActivity.class));
    }
}
