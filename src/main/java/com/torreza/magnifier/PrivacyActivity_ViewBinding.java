/*
 * Connects PrivacyActivity's WebView and progress bar fields to their views and adds no listeners.
 * unbind nulls both fields and can run only once.
 */
package com.torreza.magnifier;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.glass.magnifier.flashlight.app.R;
import butterknife.internal.Utils;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View view) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebview'", WebView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) {
      // A null target means unbind has already run, so a second call throws instead of quietly
      // doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mWebview = null;
    target.mProgressbar = null;
  }
}
