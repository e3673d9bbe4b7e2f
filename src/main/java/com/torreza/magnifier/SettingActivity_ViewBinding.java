/*
 * Connects SettingActivity's four fields to their views. Only the privacy text gets a click
 * listener, which calls the no-argument onViewClicked through a debouncing listener. unbind nulls
 * the fields, removes that listener and marks the binding used, so a second call throws.
 */
package com.torreza.magnifier;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.glass.magnifier.flashlight.app.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so that unbind can remove the listener from the privacy view.
   */
  private View privacyView;

  public SettingActivity_ViewBinding(SettingActivity target, View view) {
    this.target = target;

    View view1;
    // If the view is missing or is not a TextView, the lookup and cast throw with this description
    // in the message.
    view1 = Utils.findRequiredView(view, R.id.tv_privacy, "field 'mTvPrivacy' and method 'onViewClicked'");
    target.mTvPrivacy = Utils.castView(view1, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    privacyView = view1;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so one double tap doesn't open PrivacyActivity twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // These three views have no click handler, so they are only looked up and cast.
    target.mTvSetting = Utils.findRequiredViewAsType(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    target.mFlNativeAdcontainer = Utils.findRequiredViewAsType(view, R.id.fl_native_adcontainer, "field 'mFlNativeAdcontainer'", FrameLayout.class);
    target.mFlBannerAdcontainer = Utils.findRequiredViewAsType(view, R.id.fl_banner_adcontainer, "field 'mFlBannerAdcontainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled first, so that any later unbind call throws.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvPrivacy = null;
    target.mTvSetting = null;
    target.mFlNativeAdcontainer = null;
    target.mFlBannerAdcontainer = null;

    // Removing the listener breaks the reference from the view back to the activity through the
    // anonymous listener.
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
