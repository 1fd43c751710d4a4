/*
 * Covers the canvas with the outer paint, then draws the image only inside a full-height vertical
 * band centred horizontally. No full image is drawn first.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class StripesFilter extends CutOutFilter {

    public StripesFilter(Context c)
    {
        super(c);
        this.label = "Stripes";
    }


    @Override
    public void applyFilter(Canvas canvas, Bitmap bmp) {
        // CLAMP is used and no local matrix is set, so band pixels keep their positions. On a
        // 500-wide bitmap the band spans x 150 to 350.
        BitmapShader b = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);


        canvas.drawRect(0,0, bmp.getWidth(), bmp.getHeight(), outer);




        bmpPaint.setShader(b);

        path.reset();
        path.addRect(
                bmp.getWidth()/2 - bmp.getWidth() / 5,
                (bmp.getHeight()/2 - bmp.getHeight()/2),
                bmp.getWidth()/5 + bmp.getWidth()/2,
                (bmp.getHeight()/2 + bmp.getHeight()/2),
                Path.Direction.CCW);
        canvas.drawPath(path, bmpPaint);


    }
}
