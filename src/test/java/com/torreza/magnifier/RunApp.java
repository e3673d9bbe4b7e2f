/*
 * Runs the app as the manifest would launch it and prints what appears. The launcher class comes
 * from the package manager's launch intent and is loaded by name. After surfaceCreated and one
 * frame, the application and activity class names are printed, then the visible view tree under
 * the content view. The last line gives the size of the frame getBitmap returns and whether the
 * camera is previewing.
 */
package com.torreza.magnifier;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.glass.magnifier.flashlight.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (mvn test -Dtest=RunApp): Robolectric hosts MyApp and the manifest's launcher
 * activity as a user who granted the camera, creates the magnifier's surface, feeds it one camera
 * frame and prints what the main screen shows. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        MagnifySurfaceView visor = activity.findViewById(R.id.visor_surface_view);
        SurfaceHolder holder = visor.getHolder();
        // The fake holder leaves the callbacks uncalled, so they are fired here to open the
        // camera.
        for (SurfaceHolder.Callback callback : shadowOf(visor).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // 460800 bytes, one NV21 frame at 640x480.
        shadowOf(visor.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        // Lets posted main-looper work finish before the screen is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        print(activity.findViewById(android.R.id.content), "  ");
        Bitmap shown = visor.getBitmap();
        System.out.println("Live view: frame " + shown.getWidth() + "x" + shown.getHeight()
                + (shadowOf(visor.camera).isPreviewing() ? ", camera previewing" : ""));
    }

    /**
     * Prints every visible view that has an id, with its text if it is a TextView, such as a
     * Button. A view without an id prints nothing and hands its indent on unchanged, so its
     * children line up with it. An invisible or gone view hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + text);
            // Children of a printed view go two spaces deeper.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
