/*
 * Draws the image and covers it with the outer paint. It then redraws the image inside a centred
 * square whose half-side is scale times the bitmap width divided by 2.25.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.Log;

public class SquareBorderFilter extends CutOutFilter {

    public SquareBorderFilter(Context c)
    {
        super(c);
        this.label = "squareborder";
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
        // The half-side comes from the width alone. On a 450x600 bitmap at scale 0.9 it is 180, so
        // the square spans x 45 to 405 and y 120 to 480.
        float width = scale * bmp.getWidth() / 2.25f;
        Log.i("A", "wdith " + width);
        path.addRect(
                bmp.getWidth()/2 - width,
                bmp.getHeight()/2 - width,
                bmp.getWidth()/2 + width,
                bmp.getHeight()/2 + width,

                Path.Direction.CW);

        canvas.drawPath(path, bmpPaint);


    }
}
