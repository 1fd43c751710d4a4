/*
 * Base class for the mirror filters. The Context constructor prepares the paints, a path and a
 * matrix that subclasses reuse inside applyFilter. setTranslate stores an offset in that matrix,
 * which the shader-based subclasses pass to their BitmapShader as its local matrix.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.seldedor.openfilter.filters.Filter;

public abstract class MirrorFilter extends Filter {

    protected Paint p;
    protected Paint outer;
    protected Path path;
    protected Paint bmpPaint;
    protected Matrix m;

    protected float translateX = 0, translateY = 0;

    /**
     * Leaves the paints, path and matrix null; only the Context constructor creates them.
     */
    public MirrorFilter() {
    }

    public MirrorFilter(Context ctx) {
        super(ctx);

        p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        p.setDither(true);

        outer = new Paint();
        outer.setColor(Color.WHITE);

        // There is one path per filter; subclasses reset it before building their shape on each
        // call.
        path = new Path();

        bmpPaint = new Paint();
        bmpPaint.setAntiAlias(true);
        bmpPaint.setFilterBitmap(true);
        bmpPaint.setDither(true);

        m = new Matrix();
    }

    /**
     * Replaces any earlier offset. For example, setTranslate(50, 0) shifts the sampled image 50
     * pixels right inside shader-filled shapes, and the getters then report 50 and 0.
     */
    public void setTranslate(float x, float y) {
        m.reset();
        m.setTranslate(x, y);
        translateX = x;
        translateY = y;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }
}
