/*
 * Connects MainActivity's fields to the views under the given root and sends the clicks of nine
 * views to onViewClicked through debouncing listeners. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. unbind nulls every target field, removes
 * the listeners and marks the binding used, so calling it a second time throws.
 */
package com.torreza.magnifier;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.glass.magnifier.flashlight.app.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.senab.photoview.PhotoView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  private MainActivity target;

  private View flashView;
  private View pauseView;
  private View colorView;
  private View settingView;
  private View visorView;
  private View photoView;
  private View tv1View;
  private View tv4View;
  private View cameraView;

  /**
   * Each findRequired call throws if the id is missing from the layout, so a layout without one of
   * these views fails here rather than later.
   */
  public MainActivity_ViewBinding(MainActivity target, View view) {
    this.target = target;

    View view1;
    // Views with no click handler are looked up and cast in a single call.
    target.mCameraPreview = Utils.findRequiredViewAsType(view, R.id.camera_preview, "field 'mCameraPreview'", FrameLayout.class);
    // Clickable views are looked up once, then cast with a type check. The description string is
    // what appears in the error if the lookup or the cast fails.
    view1 = Utils.findRequiredView(view, R.id.button_flash, "field 'mButtonFlash' and method 'onViewClicked'");
    target.mButtonFlash = Utils.castView(view1, R.id.button_flash, "field 'mButtonFlash'", ImageView.class);
    flashView = view1;
    // The debouncing listener ignores a click that comes before the previous one has been
    // processed, so a quick double tap fires onViewClicked only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.button_pause, "field 'mButtonPause' and method 'onViewClicked'");
    target.mButtonPause = Utils.castView(view1, R.id.button_pause, "field 'mButtonPause'", ImageView.class);
    pauseView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.button_color, "field 'mButtonColor' and method 'onViewClicked'");
    target.mButtonColor = Utils.castView(view1, R.id.button_color, "field 'mButtonColor'", ImageView.class);
    colorView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.button_setting, "field 'mButtonSetting' and method 'onViewClicked'");
    target.mButtonSetting = Utils.castView(view1, R.id.button_setting, "field 'mButtonSetting'", ImageView.class);
    settingView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.visor_surface_view, "field 'mVisorSurfaceView' and method 'onViewClicked'");
    target.mVisorSurfaceView = Utils.castView(view1, R.id.visor_surface_view, "field 'mVisorSurfaceView'", MagnifySurfaceView.class);
    visorView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.photo_view, "field 'mPhotoView' and method 'onViewClicked'");
    target.mPhotoView = Utils.castView(view1, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    photoView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view1, R.id.tv_1, "field 'mTv1'", TextView.class);
    tv1View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_4, "field 'mTv4' and method 'onViewClicked'");
    target.mTv4 = Utils.castView(view1, R.id.tv_4, "field 'mTv4'", TextView.class);
    tv4View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSkBar = Utils.findRequiredViewAsType(view, R.id.sk_bar, "field 'mSkBar'", SeekBar.class);
    target.mLlBottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // button_carema has no field in MainActivity, so it gets only a listener, and its view is kept
    // only in cameraView.
    view1 = Utils.findRequiredView(view, R.id.button_carema, "method 'onViewClicked'");
    cameraView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled first, so that a second unbind hits the
    // IllegalStateException.
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.mCameraPreview = null;
    target.mButtonFlash = null;
    target.mButtonPause = null;
    target.mButtonColor = null;
    target.mButtonSetting = null;
    target.mVisorSurfaceView = null;
    target.mPhotoView = null;
    target.mTv1 = null;
    target.mTv4 = null;
    target.mSkBar = null;
    target.mLlBottom = null;

    // Removing each listener breaks the path from the view through the anonymous listener back to
    // the activity.
    flashView.setOnClickListener(null);
    flashView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    visorView.setOnClickListener(null);
    visorView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
