/*
 * Drives MainActivity and its magnifier view end to end under Robolectric. start grants both
 * permissions, builds the activity, and calls each registered surfaceCreated callback itself so
 * the view opens the camera. It then feeds one blank 640x480 frame through the shadow camera. The
 * tests check the camera through its shadow, and the screen through toasts, dialogs, the drawn
 * bitmap's description and files written.
 */
package com.torreza.magnifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.View;

import com.glass.magnifier.flashlight.app.R;
import com.lib.SdkManager;
import com.lib.ServiceInitializer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MagnifierAppTest {
    /**
     * Order matters: the permission test compares the requested array element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private MagnifySurfaceView visor;

    /** Starts MainActivity, with CAMERA granted, and creates its surface as Android would. */
    private void start() {
        // Granted before the activity is built, so surfaceCreated's permission check passes.
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        visor = activity.mVisorSurfaceView;
        for (SurfaceHolder.Callback callback : shadowOf(visor).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(visor.getHolder());
        }
        // 640 * 480 * 3 / 2 = 460800 bytes, one NV21 frame at the 640x480 preview size the later
        // asserts expect.
        shadowOf(visor.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
    }

    private void click(View view) {
        view.performClick();
        // Runs work the click posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shownFrame() {
        // A Robolectric bitmap's description records the draws made into it, ending with the
        // source Rect drawBitmap took.
        return shadowOf(visor.getBitmap()).getDescription();
    }

    @Test
    public void appStartsWithViewsBoundAndLivePreview() {
        start();
        assertTrue(app instanceof MyApp);
        assertEquals(MainActivity.class, SdkManager.getInstance().getConfig().mainActivity);
        assertEquals("YOUR_API_KEY", ServiceInitializer.getApiKey());
        assertNotNull(activity.mSkBar);
        assertNotNull(activity.mLlBottom);
        assertTrue(shadowOf(visor.camera).isPreviewing());
        assertEquals(View.GONE, activity.mPhotoView.getVisibility());
        // The ad-loaded callback must have logged under this tag.
        assertTrue(ShadowLog.getLogsForTag("***").stream().anyMatch(log -> log.msg.equals("onAdLoaded")));
    }

    @Test
    public void permissionDialogRequestsCameraAndGrantOpensIt() {
        // No grant here, so starting shows the permission dialog.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(321, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Grants first so the view's permission check agrees with the result passed in.
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(321, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(shadowOf(activity.mVisorSurfaceView.camera).isPreviewing());
    }

    @Test
    public void permissionDenialToastsAndCancelFinishes() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both denied: a toast explains why and no camera is opened.
        activity.onRequestPermissionsResult(321, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_desc), ShadowToast.getTextOfLatestToast());
        assertNull(activity.mVisorSurfaceView.camera);
        // Every button runs with a null camera; the test passes only if none of them throws.
        for (View button : Arrays.asList(activity.mButtonFlash, activity.mButtonPause, activity.mButtonColor, activity.mButtonSetting)) {
            click(button);
        }

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the permission dialog closes the app.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewFrameReachesGetBitmapAndSurfaceGoingReleasesCamera() {
        start();
        assertEquals(640, visor.getBitmap().getWidth());
        assertEquals(480, visor.getBitmap().getHeight());
        Camera camera = visor.camera;
        // The camera is kept first because surfaceDestroyed sets the view's field to null.
        visor.surfaceDestroyed(visor.getHolder());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void zoomDrawsTheCentreAndIsRestoredOnNextStart() {
        start();
        // Level 0 gives zoom 1, so the whole 640x480 frame is drawn.
        assertTrue(shownFrame().endsWith("taken from Rect(0, 0 - 640, 480)"));
        activity.mSkBar.setProgress(activity.mSkBar.getMax());
        // The top level gives zoom 4: round(640 * 0.75 / 2) = 240 and round(480 * 0.75 / 2) = 180,
        // leaving the centre 160x120.
        assertTrue(shownFrame().endsWith("taken from Rect(240, 180 - 400, 300)"));

        // A second activity reads the level saved by the first, so bar and crop come back at the
        // top level.
        start();
        assertEquals(activity.mSkBar.getMax(), activity.mSkBar.getProgress());
        assertTrue(shownFrame().endsWith("taken from Rect(240, 180 - 400, 300)"));
    }

    @Test
    public void flashTogglesTorchAndButtonOrSaysThereIsNone() {
        start();
        click(activity.mButtonFlash);
        // Without the flash feature only a toast appears, and the mode stays at the shadow
        // camera's auto.
        assertEquals(app.getString(R.string.no_flash), ShadowToast.getTextOfLatestToast());
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, visor.camera.getParameters().getFlashMode());

        // With the feature present, clicks alternate torch and off, and the button icon follows.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        click(activity.mButtonFlash);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, visor.camera.getParameters().getFlashMode());
        assertEquals(R.mipmap.flash_on, shadowOf(activity.mButtonFlash.getDrawable()).getCreatedFromResId());
        click(activity.mButtonFlash);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, visor.camera.getParameters().getFlashMode());
        assertEquals(R.mipmap.flash_off, shadowOf(activity.mButtonFlash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pauseFreezesOnTheStillAndGoesLiveAgain() {
        start();
        // Pausing stops the preview and shows the held still, at full preview width, in the photo
        // view.
        click(activity.mButtonPause);
        assertFalse(shadowOf(visor.camera).isPreviewing());
        assertEquals(View.VISIBLE, activity.mPhotoView.getVisibility());
        assertEquals(640, ((BitmapDrawable) activity.mPhotoView.getDrawable()).getBitmap().getWidth());

        click(activity.mButtonPause);
        assertTrue(shadowOf(visor.camera).isPreviewing());
        assertEquals(View.GONE, activity.mPhotoView.getVisibility());
    }

    @Test
    public void colourButtonStepsThroughTheFiltersAndWrapsRound() {
        start();
        // The order expected after successive clicks; the fifth click wraps back to no filter.
        List<ColorMatrixFilter> order = Arrays.asList(MagnifySurfaceView.GRAY_CONTRAST_FILTER, MagnifySurfaceView.NOIR_FILTER,
                MagnifySurfaceView.WARM_TINT_FILTER, MagnifySurfaceView.COLOR_TINT_FILTER, MagnifySurfaceView.NO_FILTER);
        for (ColorMatrixFilter filter : order) {
            click(activity.mButtonColor);
            // Both sides start from an identity matrix, so equal arrays mean the paint holds
            // exactly this filter.
            ColorMatrix expected = new ColorMatrix();
            filter.apply(expected);
            ColorMatrix used = new ColorMatrix();
            ((ColorMatrixColorFilter) visor.paint.getColorFilter()).getColorMatrix(used);
            assertArrayEquals(expected.getArray(), used.getArray(), 0f);
        }
    }

    @Test
    public void saveWritesAJpegToPictures() {
        start();
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // Created beforehand so listFiles returns an array, and exactly one saved file is expected
        // in it.
        pictures.mkdirs();
        click(activity.findViewById(R.id.button_carema));
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals("Image stored in the 'Pictures' folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapFocusesOnceUntilTheCallbackFreesIt() {
        start();
        // A tap requests autofocus and marks the view busy until the callback returns it to 0.
        click(visor);
        assertTrue(shadowOf(visor.camera).hasRequestedAutoFocus());
        assertEquals(1, visor.state);
        shadowOf(visor.camera).invokeAutoFocusCallback(true, visor.camera);
        assertEquals(0, visor.state);

        click(visor);
        // The shadow forgets this request; the view's focus still runs, so the next tap is ignored.
        visor.camera.cancelAutoFocus();
        click(visor);
        assertFalse(shadowOf(visor.camera).hasRequestedAutoFocus());
    }
}
