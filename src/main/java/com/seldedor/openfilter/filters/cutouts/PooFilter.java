/*
 * Draws the source bitmap full size and covers it with the outer paint. It then draws one text
 * glyph through the same image shader, so the picture shows through a glyph-shaped cutout sized
 * from the bitmap width.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

public class PooFilter extends CutOutFilter {
    public PooFilter(Context c)
    {
        super(c);
        this.label = "Poo";
        // Centre alignment makes the x given to drawText the middle of the glyph, not its left
        // edge.
        bmpPaint.setTextAlign(Paint.Align.CENTER);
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

        // For a 400x400 bitmap the size is 200, the doubled scaleX stretches the glyph to twice
        // its width, and the baseline lands at 300.
        int textSize = bmp.getWidth()/2;
        bmpPaint.setTextSize(textSize);
        bmpPaint.setTextScaleX(2);

        Rect bounds = new Rect();
        String text = "\uD83D\uDCA9";
        bmpPaint.getTextBounds(text, 0, text.length(), bounds);
        float textHeight = bounds.height();
        float textWidth = bounds.width();


        canvas.drawText("\uD83D\uDCA9", bmp.getWidth()/2,
                bmp.getHeight() * 2.25f/3  ,
                bmpPaint);

    }


}
