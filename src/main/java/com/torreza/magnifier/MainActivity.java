/*
 * Runs a camera magnifier screen. Setup waits on the camera permission, which may pass through a
 * rationale dialog, the system permission request and, after a denial, the app's settings page;
 * each path ends in setupMagnifier. setupMagnifier gives MagnifySurfaceView its colour filters,
 * the flash button and the saved zoom level, and passes seek bar moves on to it as zoom. Pause
 * swaps the live surface for a PhotoView holding a bitmap taken from the surface view, and
 * showingLive records which of the two is showing. Most button clicks ask AdManager for an
 * interstitial first, and the back key finishes through AdManager.
 */
package com.torreza.magnifier;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.glass.magnifier.flashlight.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MainActivity extends AppCompatActivity {
    private Unbinder unbinder;
    @BindView(R.id.camera_preview)
    FrameLayout mCameraPreview;
    @BindView(R.id.button_flash)
    ImageView mButtonFlash;
    @BindView(R.id.button_pause)
    ImageView mButtonPause;
    @BindView(R.id.button_color)
    ImageView mButtonColor;
    @BindView(R.id.button_setting)
    ImageView mButtonSetting;
    @BindView(R.id.visor_surface_view)
    MagnifySurfaceView mVisorSurfaceView;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.sk_bar)
    SeekBar mSkBar;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * True while the live camera surface is shown and false while the paused still is. It starts
     * false, so the first onResume switches to the live view.
     */
    private boolean showingLive;
    private Animation pressAnimation;
    private Animation longPressAnimation;
    /**
     * Holds the settings dialog so that onActivityResult can dismiss it once the permission has
     * been granted.
     */
    private AlertDialog permissionDialog;
    /**
     * Both permissions are requested together, but only index 0, the camera, is ever checked or
     * read from the results.
     */
    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        unbinder = ButterKnife.bind(this);
        // The buttons animate whether or not the camera is granted, so these load before the check.
        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.magnify_scale);
        longPressAnimation = AnimationUtils.loadAnimation(this, R.anim.on_long_pressed_scale);
        // Either sets up the magnifier now or leaves setup to onRequestPermissionsResult and
        // onActivityResult.
        checkCameraPermission();
        AdManager.getInstance().showInterstitialAd(this);
    }


    private void setupMagnifier() {

        // The filters reach the surface view in this order, with NO_FILTER first.
        List<ColorMatrixFilter> filters = new ArrayList<>();
        filters.add(MagnifySurfaceView.NO_FILTER);
        filters.add(MagnifySurfaceView.GRAY_CONTRAST_FILTER);
        filters.add(MagnifySurfaceView.NOIR_FILTER);
        filters.add(MagnifySurfaceView.WARM_TINT_FILTER);
        filters.add(MagnifySurfaceView.COLOR_TINT_FILTER);

        mVisorSurfaceView.setCameraColorFilters(filters);
        // And also a photo preview while the camera is paused

        mPhotoView.setAlpha(0);

        mVisorSurfaceView.setFlashButton(mButtonFlash);
        // Both the preference file name and the key are made from the resources' numeric ids
        // through String.valueOf, not from the string text. The zoom defaults to 0 when no value
        // has been saved.
        SharedPreferences sp = getSharedPreferences(String.valueOf(R.string.magnifying_glass_pro_sp), MODE_PRIVATE);
        int savedZoomLevel = sp.getInt(String.valueOf(R.string.magnifying_glass_pro_zoom_level), 0);
        // setProgress runs before the listener is attached, so restoring the saved level here does
        // not reach setCameraZoomLevel through onProgressChanged.
        mSkBar.setProgress(savedZoomLevel);
        mSkBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Every progress change, whether from a drag or from code, is sent to the surface
                // view as the zoom level.
                mVisorSurfaceView.setCameraZoomLevel(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Whatever state it was left in, resuming forces the live view. For example, after a
        // pause, a trip to settings and a return, showingLive is already true, so nothing changes;
        // on a first launch it is false, so the live view is set up.
        if (!this.showingLive) {
            this.showingLive = true;
            showLiveImage(mButtonPause);
        }
        Log.d("MainActivity", "onResume called!");
    }

    /**
     * Below Marshmallow there are no runtime permissions, so setup runs at once. On newer versions
     * only the camera permission decides which path runs.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            } else {
                Log.e("***", "来了");
                setupMagnifier();
            }
        } else {
            setupMagnifier();
        }
    }


    /**
     * The dialog can't be dismissed without a choice: Open triggers the system request and Cancel
     * finishes the activity.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_desc)
                .setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestCameraPermission();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void requestCameraPermission() {
        // Request code 321 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the camera result, decides the outcome. The storage result is
        // ignored here.
        if (requestCode ==321) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("****", "有权限了");
                    // After a grant, the surface view's state is reset and its camera is
                    // initialised before setupMagnifier wires up the filters and zoom.
                    mVisorSurfaceView.state = 0;
                    mVisorSurfaceView.initCamera();
                    setupMagnifier();
                } else {
                    // On denial the settings dialog offers the app's settings page, where the
                    // permission can still be granted.
                    Toast.makeText(this, R.string.permission_desc, Toast.LENGTH_SHORT).show();
                    showSettingsDialog();
                }
            }else {
                // Before Marshmallow this branch treats the callback as success and sets up
                // directly.
                setupMagnifier();
                Toast.makeText(this, R.string.permission_succ, Toast.LENGTH_SHORT).show();
            }
        }


    }


    /**
     * The dialog is kept in permissionDialog so it can be dismissed after a return from settings.
     * It can't be cancelled: Open goes to the settings page and Cancel finishes the activity.
     */
    private void showSettingsDialog() {
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_desc)
                .setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 must match the check in onActivityResult.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings page returns no useful result, so the permission is checked again directly.
        // If it is still missing, the dialog shows again, and this repeats until the user grants
        // the permission or taps Cancel.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    if (permissionDialog != null && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    setupMagnifier();
                    Toast.makeText(this, R.string.permission_succ, Toast.LENGTH_SHORT).show();
                } else {
                    showSettingsDialog();
                }
            }
        }
    }

    /**
     * Freezes the view: a bitmap from the surface view goes into the PhotoView. The surface is
     * hidden with alpha 0 rather than by visibility, and the PhotoView's int alpha overload, with
     * a range of 0–255, is set to fully opaque.
     */
    private void showPausedImage(ImageView pauseButton) {
        pauseButton.setImageResource(R.mipmap.new_pause_icon_selected);
        this.mPhotoView.setImageBitmap(this.mVisorSurfaceView.getBitmap());
        this.mVisorSurfaceView.setAlpha(0.0f);
        this.mPhotoView.setVisibility(View.VISIBLE);
        this.mPhotoView.setAlpha(255);
    }

    /**
     * Reverses showPausedImage: the surface becomes fully opaque again, and the PhotoView is
     * hidden and made transparent.
     */
    private void showLiveImage(ImageView pauseButton) {
        pauseButton.setImageResource(R.mipmap.new_pause_icon_unselected);
        this.mVisorSurfaceView.setAlpha(1.0f);
        this.mPhotoView.setVisibility(View.GONE);
        this.mPhotoView.setAlpha(0);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // The system can clear the immersive flags, for example after a dialog or a notification
        // shade, so they are applied again each time the window regains focus.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            // Before Jelly Bean only the navigation bar is hidden. From Jelly Bean on, the fuller
            // fullscreen set replaces it, and KitKat adds sticky immersive mode.
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against onCreate having failed before ButterKnife.bind assigned
        // the unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finishing the activity is left to AdManager.
        AdManager.getInstance().showInterstitialAdThenFinish(this);
    }


    /**
     * Writes the surface view's current bitmap as a JPEG at quality 90 to a Pictures path on
     * external storage. Any exception is caught and reported with a toast, such as a missing
     * directory, denied storage, or a null bitmap making compress throw.
     */
    private void saveScreenshot() {
        try {

            // image naming and path  to include sd card  appending name you choose for file
            String mPath = Environment.getExternalStorageDirectory().toString() + "/Pictures/2131427361" + System.currentTimeMillis() + ".jpg";

            // create bitmap screen capture
            Bitmap bitmap = mVisorSurfaceView.getBitmap();

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();


            Toast.makeText(this, "Image stored in the 'Pictures' folder", Toast.LENGTH_LONG).show();
            // The surface view's state is reset only after a successful write.
            mVisorSurfaceView.state = 0;
        } catch (Exception e) {
            // File handling may fail
            e.printStackTrace();
            Log.d("***:", e.getMessage());
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * ButterKnife sends the clicks of all these ids here. tv_1 and tv_4 match no case, so their
     * clicks do nothing, and clicks on photo_view are ignored on purpose.
     */
    @OnClick({R.id.visor_surface_view, R.id.button_carema, R.id.photo_view, R.id.button_flash, R.id.button_pause, R.id.button_color, R.id.button_setting, R.id.tv_1, R.id.tv_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.visor_surface_view:
                mVisorSurfaceView.onPreviewClicked();
                break;
            case R.id.photo_view:
                break;
            case R.id.button_flash:
                AdManager.getInstance().showInterstitialAd(this);
                view.startAnimation(pressAnimation);
                mVisorSurfaceView.toggleFlash(this);
                break;
            case R.id.button_pause:
                AdManager.getInstance().showInterstitialAd(this);
                view.startAnimation(pressAnimation);
                // The surface view toggles its own pause first. The UI then swaps views based on
                // the old value of showingLive and flips the flag last; for example, when
                // showingLive is true, the paused still is shown and the flag becomes false.
                mVisorSurfaceView.togglePause();
                if (this.showingLive) {
                    showPausedImage((ImageView) view);
                } else {
                    showLiveImage((ImageView) view);
                }
                this.showingLive = !this.showingLive;
                break;
            case R.id.button_color:
                AdManager.getInstance().showInterstitialAd(this);
                view.startAnimation(pressAnimation);
                mVisorSurfaceView.nextColorFilter();
                break;
            case R.id.button_setting:
                AdManager.getInstance().showInterstitialAd(this);
                view.startAnimation(pressAnimation);
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.button_carema:
                AdManager.getInstance().showInterstitialAd(this);
                saveScreenshot();
                break;
        }
    }
}
