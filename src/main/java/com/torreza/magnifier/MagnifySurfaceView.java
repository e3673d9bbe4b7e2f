/*
 * Opens the camera once the surface exists and the CAMERA permission is granted, has it preview
 * into an off-screen texture, and turns each NV21 preview frame into a Bitmap held in frame. A new
 * frame, a zoom or filter change and a surface resize all redraw through showFrame and drawFrame.
 * Those two read the same shared state: the zoom float and the Paint's colour filter. getBitmap
 * renders the same way into a fresh bitmap instead of the surface. The camera is released when the
 * surface is destroyed and reopened by the next surfaceCreated.
 */
package com.torreza.magnifier;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.Toast;

import com.glass.magnifier.flashlight.app.R;

import java.io.IOException;
import java.util.List;

/**
 * Shows the camera's preview frames magnified around their centre and through the current colour
 * filter. The zoom level is kept in the preferences that MainActivity restores the bar from.
 */
public class MagnifySurfaceView extends SurfaceView
        implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusCallback {
    /** Leaves the colours as they are. */
    public static final ColorMatrixFilter NO_FILTER = colorMatrix -> { };
    /**
     * Shared filter instances; each edits the identity ColorMatrix that applyFilter hands it.
     */
    public static final ColorMatrixFilter GRAY_CONTRAST_FILTER = new GrayContrastFilter();
    public static final ColorMatrixFilter NOIR_FILTER = new NoirFilter();
    public static final ColorMatrixFilter WARM_TINT_FILTER = new WarmTintFilter();
    public static final ColorMatrixFilter COLOR_TINT_FILTER = new ColorTintFilter();
    /**
     * Magnification at the top zoom level; level 0 is always 1x.
     */
    private static final float MAX_ZOOM = 4f;

    /** 0 while idle, 1 while an autofocus started by a tap runs. */
    public int state;
    /**
     * Null until initCamera and again after surfaceDestroyed, so every camera-using method checks
     * it first; package-private so tests can reach the shadowed camera.
     */
    Camera camera;
    /**
     * Read once when the camera opens; onPreviewFrame decodes every frame as this size.
     */
    private Camera.Size previewSize;
    /**
     * Mirrors whether startPreview is in effect, so togglePause knows which way to switch.
     */
    private boolean previewing;
    private ImageView flashButton;
    /**
     * Null until setCameraColorFilters; nextColorFilter returns early while it is null.
     */
    private List<ColorMatrixFilter> filters;
    private int filterIndex;
    /**
     * FILTER_BITMAP_FLAG smooths the scaled-up crop; the colour filter on this paint is the one
     * applied to every drawn frame.
     */
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float zoom;
    /** The last preview frame, as the camera gave it. */
    private Bitmap frame;

    public MagnifySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        // With no saved level the default 0 gives zoom 1, the whole frame.
        zoom = zoomFor(preferences().getInt(String.valueOf(R.string.magnifying_glass_pro_zoom_level), 0));
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences(String.valueOf(R.string.magnifying_glass_pro_sp), Context.MODE_PRIVATE);
    }

    private float zoomFor(int level) {
        // Float arithmetic, so levels map linearly: with 10 levels, level 5 gives 1 + 3 * 5 / 10 =
        // 2.5, and the top level gives MAX_ZOOM.
        return 1f + (MAX_ZOOM - 1f) * level / getResources().getInteger(R.integer.zoom_levels);
    }

    public void setCameraColorFilters(List<ColorMatrixFilter> filters) {
        this.filters = filters;
        // Starts from the list's first entry, so the list must not be empty or applyFilter's
        // get(0) throws.
        filterIndex = 0;
        applyFilter();
    }

    public void nextColorFilter() {
        if (filters == null) {
            return;
        }
        // Wraps round: with 5 filters, index 4 steps back to 0.
        filterIndex = (filterIndex + 1) % filters.size();
        applyFilter();
    }

    private void applyFilter() {
        // A fresh identity matrix each time, so filters never stack on top of the previous one.
        ColorMatrix colorMatrix = new ColorMatrix();
        filters.get(filterIndex).apply(colorMatrix);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Redraws the held frame, so the change shows even while the preview is paused.
        showFrame();
    }

    public void setFlashButton(ImageView flashButton) {
        this.flashButton = flashButton;
    }

    /** Saves the level for the next start and shows the frame at its new magnification. */
    public void setCameraZoomLevel(int level) {
        zoom = zoomFor(level);
        // apply() saves asynchronously; the zoom field already holds the new value for the redraw
        // below.
        preferences().edit().putInt(String.valueOf(R.string.magnifying_glass_pro_zoom_level), level).apply();
        showFrame();
    }

    public void initCamera() {
        // Repeated calls reuse the open camera instead of opening a second one.
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        previewSize = camera.getParameters().getPreviewSize();
        try {
            // Frames are drawn by this view, so the camera previews into a texture nobody shows.
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            // The failure is only logged; the callback is still set and the preview still started.
            Log.d("MagnifySurfaceView", "no preview texture", e);
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        previewing = true;
    }

    public void togglePause() {
        if (camera == null) {
            return;
        }
        if (previewing) {
            // With the preview stopped no more frames arrive, so frame and the surface keep the
            // last still.
            camera.stopPreview();
        } else {
            camera.startPreview();
        }
        previewing = !previewing;
    }

    public void toggleFlash(Context context) {
        // Checked before the camera, so a device without flash gets the toast even when no camera
        // is open.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(context, R.string.no_flash, Toast.LENGTH_SHORT).show();
            return;
        }
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Any mode other than torch, including auto or null, switches the torch on; torch switches
        // it off.
        boolean on = !Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        // setFlashButton must have been called first; the icon follows the mode just set.
        flashButton.setImageResource(on ? R.mipmap.flash_on : R.mipmap.flash_off);
    }

    /** Focuses once per tap; a tap while a focus runs is ignored. */
    public void onPreviewClicked() {
        if (camera == null || state != 0) {
            return;
        }
        // Stays 1 until onAutoFocus resets it, which it does whether focusing succeeded or not.
        state = 1;
        camera.autoFocus(this);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        state = 0;
    }

    /** The last frame as shown, zoom and filter applied, or null before the first frame. */
    public Bitmap getBitmap() {
        if (frame == null) {
            return null;
        }
        // Sized like the preview frame, not the view, so a 640x480 preview yields a 640x480
        // bitmap; each call allocates a new one.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Replaces the held frame before drawing, so getBitmap and later redraws use the newest
        // frame.
        frame = nv21ToBitmap(data, previewSize.width, previewSize.height);
        showFrame();
    }

    private void showFrame() {
        if (frame == null) {
            return;
        }
        // lockCanvas gives null when the surface is not ready, e.g. before creation or after
        // destruction; the frame is then kept but not drawn.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        drawFrame(canvas);
        getHolder().unlockCanvasAndPost(canvas);
    }

    /** Draws the centre 1/zoom of the frame over the whole canvas, through the filter. */
    private void drawFrame(Canvas canvas) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Trims (1 - 1/zoom)/2 of each side: at zoom 2 on 640x480, left = round(640 * 0.5 / 2) =
        // 160 and top = 120, giving the source Rect(160, 120, 480, 360).
        int left = Math.round(width * (1 - 1 / zoom) / 2);
        int top = Math.round(height * (1 - 1 / zoom) / 2);
        Rect source = new Rect(left, top, width - left, height - top);
        canvas.drawBitmap(frame, source, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
    }

    private static Bitmap nv21ToBitmap(byte[] data, int width, int height) {
        int[] colors = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Each 2x2 block of luma shares one V,U pair, stored after the luma plane.
            int chroma = width * height + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int luma = data[y * width + x] & 0xFF;
                // x & ~1 rounds down to an even column, so pixels 4 and 5 both read V at offset 4
                // and U at offset 5.
                int v = (data[chroma + (x & ~1)] & 0xFF) - 128;
                int u = (data[chroma + (x & ~1) + 1] & 0xFF) - 128;
                // Neutral chroma bytes of 128 make u and v 0, so luma 200 gives the grey pixel
                // (200, 200, 200).
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                colors[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        // Truncates toward zero, then keeps the result within 0..255 so shifting it into the
        // packed pixel cannot spill into the other channels.
        return Math.max(0, Math.min(255, (int) value));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without the permission the camera stays closed here.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            initCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Redraws the held frame at the new surface size.
        showFrame();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Cleared before stopping, so no late frame is delivered to a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Lets the next surfaceCreated open the camera again through initCamera.
            camera = null;
        }
    }
}
