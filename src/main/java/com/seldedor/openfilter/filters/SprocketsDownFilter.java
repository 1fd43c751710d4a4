/*
 * Draws the photo, then adds two vertical columns of ten black rounded holes, inset 10 px from the
 * left and right edges. The holes have no outline.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SprocketsDownFilter extends Filter
{
    private Paint outer;
    private Paint bmpPaint;
    private Path path;


    public SprocketsDownFilter(Context ctx)
    {
        super(ctx);
        label = "SprocketsDown";

        outer = new Paint();
        outer.setColor(Color.BLACK);

        path = new Path();

        bmpPaint = new Paint();
        bmpPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        c.drawBitmap(bm, 0, 0, outer);

        // The hole size comes from the bitmap dimensions: width/15 by height/10.
        int sprocket_width = bm.getWidth() / 15;
        int horizontal_spacing = sprocket_width;

        int sprocket_height = bm.getHeight() / 10;

        RectF r = new RectF();

        for (int i = 0; i < 10; i++)
        {
            // draw left sprockets
            r.left = 10;
            r.right = r.left + sprocket_width;

            // The vertical stride is the hole height plus width/15. For 600x400, the holes are
            // 40x40, the stride is 80, and the tops fall at 10, 90, 170 and so on.
            r.top = (sprocket_height + horizontal_spacing) * i + 10;
            r.bottom = r.top + sprocket_height;

            c.drawRoundRect(r, 6f, 6f, outer);
        }

        for (int i = 0; i < 10; i++)
        {
            // draw right sprockets
            r.left = bm.getWidth() - 10 - sprocket_width;
            r.right = r.left + sprocket_width;

            r.top = (sprocket_height + horizontal_spacing) * i + 10;
            r.bottom = r.top + sprocket_height;

            c.drawRoundRect(r, 6f, 6f, outer);
        }
    }
}
