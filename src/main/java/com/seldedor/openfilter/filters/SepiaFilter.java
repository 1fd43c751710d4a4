/*
 * Redraws the photo once through a color-matrix filter that removes all saturation and then scales
 * the green and blue channels down. The matrix is built once in the constructor and held in the
 * outer paint.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SepiaFilter extends Filter
{
    private Matrix matrix = new Matrix();
    private Paint outer;
    private Paint bmpPaint;
    private Paint fillPaint;
    private Path path;

    public SepiaFilter(Context ctx)
    {
        super(ctx);
        label = "Sepia";

        outer = new Paint();

        // desaturate, then tint towards brown
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);

        ColorMatrix cm2 = new ColorMatrix();
        // Scales red by 1, green by 0.95, blue by 0.82, and leaves alpha unchanged.
        cm2.setScale(1, .95f, .82f, 1);

        // setConcat(cm2, cm) applies cm first and cm2 second. For example, a gray level of 200
        // becomes red 200, green 190 and blue 164.
        cm.setConcat(cm2, cm);

        ColorFilter filter = new ColorMatrixColorFilter(cm);

        outer.setColorFilter(filter);


        outer.setAntiAlias(true);
        outer.setFilterBitmap(true);
        outer.setDither(true);


        path = new Path();

        bmpPaint = new Paint();
    }


    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        c.drawBitmap(bm, 0, 0, outer);
    }


}
