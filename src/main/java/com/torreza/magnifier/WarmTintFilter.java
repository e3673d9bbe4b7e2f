/*
 * Appends a single warm tint matrix to the caller's ColorMatrix, with no inversion step.
 */
package com.torreza.magnifier;

import android.graphics.ColorMatrix;

public class WarmTintFilter implements ColorMatrixFilter {
    private ColorMatrix tintFilter;

    /**
     * Results outside 0–255 are clamped only at draw time, so black maps to (-512,-512,128) and
     * shows as (0,0,128).
     */
    private float[] tintMatrix = new float[]{
            3, 3, 1, 0, -512,
            3, 3, 1, 0, -512,
            -0.75f,0,0.7f, 0, 128,
            0, 0, 0, 1, 0
    };

    @Override
    public void apply(ColorMatrix colorMatrix) {
        // Apply the tint matrix
        tintFilter = new ColorMatrix(getTintMatrix());
        colorMatrix.postConcat(tintFilter);
    }

    public float[] getTintMatrix() {
        return tintMatrix;
    }
}
