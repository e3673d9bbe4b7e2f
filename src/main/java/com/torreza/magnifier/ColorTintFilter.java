/*
 * Applies a strong tint matrix followed by a color inversion, appending both to the caller's
 * ColorMatrix.
 */
package com.torreza.magnifier;

import android.graphics.ColorMatrix;

public class ColorTintFilter implements ColorMatrixFilter {
    private ColorMatrix tintFilter;
    private float[] invertMatrix = new float[] {
            -1, 0, 0, 0, 0xff,
            0, -1, 0, 0, 0xff,
            0, 0, -1, 0, 0xff,
            0, 0, 0, 1, 0
    };

    /**
     * Returns the live array rather than a copy, so a caller's edits change every later apply.
     */
    public float[] getTintMatrix() {
        return tintMatrix;
    }

    float[] tintMatrix = new float[]{
            3, 3, 1, 0, -512,
            3, 3, 1, 0, -512,
            -0.74f,0,0.69f, 0, 127,
            0, 0, 0, 1, 0
    };

    @Override
    public void apply(ColorMatrix colorMatrix) {
        // Apply the tint matrix, then invert the colors
        tintFilter = new ColorMatrix(getTintMatrix());
        colorMatrix.postConcat(tintFilter);

        // Concatenation composes the matrices without clamping in between; clamping to 0–255
        // happens only when the result is drawn. So black (0,0,0) tints to (-512,-512,127),
        // inverts to (767,767,128) and shows as (255,255,128).
        colorMatrix.postConcat(createColorMatrix(getInvertMatrix()));
    }

    private ColorMatrix createColorMatrix(float[] matrix) {
        return new ColorMatrix(matrix);
    }

    public float[] getInvertMatrix() {
        return invertMatrix;
    }
}
