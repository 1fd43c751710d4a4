/*
 * Draws the image and covers it with the outer paint. It then redraws the image inside a
 * right-pointing triangle whose base lies on the left edge and whose tip is at the middle of the
 * right edge.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class TriangleRightFilter extends CutOutFilter {
    public TriangleRightFilter(Context c)
    {
        super(c);
        this.label = "Right";
    }

    @Override
    public void applyFilter(Canvas canvas, Bitmap bmp) {
        BitmapShader b = new BitmapShader(bmp, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

        b.setLocalMatrix(m);
        bmpPaint.setShader(b);

        path.reset();
        path.addRect(0, 0, bmp.getWidth(), bmp.getHeight(), Path.Direction.CW);
        canvas.drawPath(path, bmpPaint);



        canvas.drawRect(0,0, bmp.getWidth(), bmp.getHeight(), outer);



        bmpPaint.setShader(b);

        path.reset();

        float width = bmp.getWidth() * (1.0f - scale);
        // grad comes from the width but is applied vertically, trimming both ends of the base.
        // Width 300 at scale 0.85 gives grad 30, so the base runs from y 30 to h-30.
        float grad = width/1.5f;

        path.moveTo(0, 0 + grad);
        path.lineTo(bmp.getWidth(), bmp.getHeight()/2);
        path.lineTo(0, bmp.getHeight()- grad);

        path.close(); // Back to top left

        canvas.drawPath(path, bmpPaint);


    }
}
