/*
 * Draws the image and covers it with the outer paint. It then redraws the image inside a diamond
 * whose four points sit at the edge midpoints and move inward as scale drops below 1.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class SquareDiamondFilter extends CutOutFilter {
    public SquareDiamondFilter(Context c)
    {
        super(c);
        this.label = "squareup";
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



        path.reset();


        float width = bmp.getWidth() * (1.0f - scale);
        // grad is how far each point sits in from its edge. At 300x300 and scale 0.7, width is 90
        // and grad is 60, giving points (150,60), (240,150), (150,240) and (60,150).
        float grad = width/1.5f;


        path.moveTo(bmp.getWidth()/2, 0 + grad);
        path.lineTo(bmp.getWidth() - grad, bmp.getHeight()/2);
        path.lineTo(bmp.getWidth()/2, bmp.getHeight() - grad);
        path.lineTo(0 + grad, bmp.getHeight()/2);

        path.close();

        canvas.drawPath(path, bmpPaint);



    }
}
