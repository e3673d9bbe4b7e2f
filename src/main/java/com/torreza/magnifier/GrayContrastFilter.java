/*
 * Turns colors gray and then raises contrast around mid-gray, appending both steps to the caller's
 * ColorMatrix. The contrast step stores its scale and offset in fields and then builds the array
 * from them, so the two private builders must run in that order.
 */
package com.torreza.magnifier;

import android.graphics.ColorMatrix;

public class GrayContrastFilter implements ColorMatrixFilter {
    /**
     * Each output channel is 0.499 × (R+G+B), so (100,100,100) becomes about 149.7, and bright
     * colors exceed 255 until clamped at draw time.
     */
    float[] grayMatrix = new float[]{
            0.499f, 0.499f, 0.499f, 0, 0,
            0.499f, 0.499f, 0.499f, 0, 0,
            0.499f, 0.499f, 0.499f, 0, 0,
            0, 0, 0, 1, 0
    };
    private float contrastScale;
    private float contrastOffset;

    public float[] getContrastMatrix(float contrast) {
        return buildContrastMatrix(contrast);
    }

    private float[] buildContrastArray() {
        return new float[]{
                contrastScale,0,0,0,contrastOffset,
                0,contrastScale,0,0,contrastOffset,
                0,0,contrastScale,0,contrastOffset,
                0,0,	0,			1,0};
    }

    @Override
    public void apply(ColorMatrix colorMatrix) {
        colorMatrix.postConcat(new ColorMatrix(getGrayMatrix()));
        colorMatrix.postConcat(new ColorMatrix(getContrastMatrix(0.64f)));
    }

    public float[] getGrayMatrix() {
        return grayMatrix;
    }

    private float[] buildContrastMatrix(float contrast) {
        contrastScale = contrast + 1.f;
        // The offset keeps 127.5 fixed: with contrast 0.64 the scale is 1.64 and the offset is
        // -81.6, and 127.5 × 1.64 − 81.6 = 127.5.
        contrastOffset = (0.5f * (1.f - contrastScale)) * 255.f;
        return buildContrastArray();
    }
}
