/*
 * Draws the image and covers it with the outer paint. It then redraws the image inside a centred
 * rounded square whose side grows with scale and whose corner radius shrinks as scale rises.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

public class RoundSquareBorderFilter extends CutOutFilter {


    private RectF mRect;
    public RoundSquareBorderFilter(Context c)
    {
        super(c);
        this.label = "roundborder";
        mRect = new RectF();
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

        // Half the side length is taken from the width alone so the shape stays square. At width
        // 450 and scale 1 it is 200, and the square spans x 25 to 425; the value is logged on each
        // call.
        float width = scale * bmp.getWidth() / 2.25f;
        Log.i("A", "wdith " + width);
        mRect.left = bmp.getWidth()/2 - width;
        mRect.top = bmp.getHeight()/2 - width;
        mRect.right = bmp.getWidth()/2 + width;
        mRect.bottom = bmp.getHeight()/2 + width;


        // At width 450 and scale 1 the radius is 45. A scale of zero gives an empty rect and an
        // infinite radius.
        float radius = bmp.getWidth()/(10.0f * scale);
        path.addRoundRect(mRect, radius, radius, Path.Direction.CW);

        canvas.drawPath(path, bmpPaint);



    }
}
