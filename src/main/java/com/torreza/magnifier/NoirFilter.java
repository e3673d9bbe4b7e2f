/*
 * Builds a high-contrast, inverted grayscale effect by appending gray, contrast and invert
 * matrices, in that order, to the caller's ColorMatrix. Each apply rebuilds the gray and contrast
 * arrays. It keeps the latest arrays and ColorMatrix objects in fields, so those fields reflect
 * only the most recent call.
 */
package com.torreza.magnifier;

import android.graphics.ColorMatrix;

public class NoirFilter implements ColorMatrixFilter {
    private float[] grayMatrix;
    private float contrastScale;
    private float contrastOffset;
    private float[] contrastMatrix;
    private ColorMatrix grayFilter;
    private ColorMatrix contrastFilter;
    private ColorMatrix invertFilter;
    private float[] contrastValues;

    float[] invertMatrix = new float[]{
            -1,0,0,0,0xff,
            0,-1,0,0,0xff,
            0,0,-1,0,0xff,
            0,0,0,1,0};

    public float[] getGrayMatrix() {
        return buildGrayMatrix();
    }

    private float[] buildGrayMatrix() {
        float r = 0.499f;
        float g = 0.499f;
        float b = 0.499f;

        grayMatrix = new float[]{
                r, g, b, 0, 0,
                r, g, b, 0, 0,
                r, g, b, 0, 0,
                0, 0, 0, 1, 0
        };

        return grayMatrix;
    }

    @Override
    public void apply(ColorMatrix colorMatrix) {
        applyFilters(colorMatrix);
    }

    /**
     * Order matters because the invert runs last. White (255,255,255) grays to 381.7, and contrast
     * 0.66 (scale 1.66, offset -84.15) lifts it to 549.5. Inverting then gives -294.5, clamped to
     * 0. Black ends at 339.15, clamped to 255.
     */
    private void applyFilters(ColorMatrix colorMatrix) {
        // Apply gray matrix
        grayFilter = new ColorMatrix(getGrayMatrix());
        colorMatrix.postConcat(grayFilter);

        // Apply contrast matrix
        contrastFilter = new ColorMatrix(getContrastMatrix(0.66f));
        colorMatrix.postConcat(contrastFilter);

        // Apply invert matrix
        invertFilter = new ColorMatrix(getInvertMatrix());
        colorMatrix.postConcat(invertFilter);
    }

    public float[] getInvertMatrix() {
        return invertMatrix;
    }

    public float[] getContrastMatrix(float contrast) {
        contrastValues = buildContrastMatrix(contrast);
        return contrastValues;
    }

    private float[] buildContrastMatrix(float contrast) {
        contrastScale = contrast + 1.f;
        // Uses the same 127.5 pivot as GrayContrastFilter. buildContrastArray reads these two
        // fields, so they must be set before it runs.
        contrastOffset = (0.5f * (1.f - contrastScale)) * 255.f;
        return buildContrastArray();
    }

    private float[] buildContrastArray() {
        contrastMatrix = new float[]{
                contrastScale,0,0,0,contrastOffset,
                0,contrastScale,0,0,contrastOffset,
                0,0,contrastScale,0,contrastOffset,
                0,0,	0,			1,0};

        return contrastMatrix;
    }
}
