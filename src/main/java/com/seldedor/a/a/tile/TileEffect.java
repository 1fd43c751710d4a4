/*
 * Base for the tile effects. The Context constructor creates the paints, path and matrix that the
 * subclasses' draw methods share. setTranslation stores a shift in shaderMatrix. Subclasses
 * install that matrix as the local matrix of each bitmap shader they build, which moves the image
 * inside their shapes.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.seldedor.filters.ImageFilter;

public abstract class TileEffect extends ImageFilter {

    /**
     * Paints shaded shapes in the triangle and band effects, and serves as the bitmap paint in the
     * quad effects.
     */
    protected Paint fillPaint;
    protected Paint backgroundPaint;
    protected Paint shaderPaint;
    protected Matrix shaderMatrix;

    /**
     * Reset and rebuilt by each draw call, so its contents do not carry over between calls.
     */
    protected Path path;
    protected float translateX = 0f;
    protected float translateY = 0f;

    /**
     * Creates none of the paints, the path or the matrix; only the Context constructor does.
     */
    public TileEffect() {
    }

    public TileEffect(Context context) {
        super(context);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);
        fillPaint.setDither(true);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        path = new Path();
        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setFilterBitmap(true);
        shaderPaint.setDither(true);
        shaderMatrix = new Matrix();
    }


    public float getTranslateX() {
        return translateX;
    }

    // Offsets the bitmap shader used by the tile effects.
    public void setTranslation(float translateX, float translateY) {
        // Replaces any earlier offset rather than adding to it; the new value applies to shaders
        // built on later draw calls.
        shaderMatrix.reset();
        shaderMatrix.setTranslate(translateX, translateY);
        this.translateX = translateX;
        this.translateY = translateY;
    }

    public float getTranslateY() {
        return translateY;
    }

}
