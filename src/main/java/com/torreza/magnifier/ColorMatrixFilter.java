/*
 * Implementations mutate the given ColorMatrix, appending their color transform after whatever it
 * already holds.
 */
package com.torreza.magnifier;

import android.graphics.ColorMatrix;

public interface ColorMatrixFilter {
    void apply(ColorMatrix colorMatrix);
}
