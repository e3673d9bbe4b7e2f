/*
 * Callback interface that receives a single Bitmap result through onBitmap.
 */
package com.torreza.magnifier;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
