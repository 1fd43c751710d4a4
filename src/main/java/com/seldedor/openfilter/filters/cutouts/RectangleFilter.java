/*
 * Shows the whole image under the outer paint, then redraws it at full strength only inside a
 * full-width horizontal band that scale slides downward.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class RectangleFilter extends CutOutFilter{
    public RectangleFilter(Context c)
    {
        super(c);
        this.label = "Bar";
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

        // The band is 2*(h/5) tall. At scale 1 it is centred, and lower scales push it down by
        // 3*(1-scale)*(h/5). For a 500-high bitmap at scale 0.8 that shift is 60, so the band runs
        // from y 210 to 410.
        path.addRect(
            bmp.getWidth()/2 - bmp.getWidth() / 2,
                (bmp.getHeight()/2 - bmp.getHeight()/5) + (bmp.getHeight()/5) * (1.0f - scale) * 3,
            bmp.getWidth()/2 + bmp.getWidth()/2,
                (bmp.getHeight()/2 + bmp.getHeight()/5) + (bmp.getHeight()/5) * (1.0f-scale) * 3,
                Path.Direction.CCW);

        canvas.drawPath(path, bmpPaint);


    }
}
