/*
 * Draws the photo, then adds film-style perforations: a top and a bottom row, each of ten black
 * rounded rectangles with a white outline. A single paint is switched between black fill and white
 * stroke for every hole.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SprocketFilter extends Filter
{
    private Paint outer;
    private Paint bmpPaint;
    private Path path;


    public SprocketFilter(Context ctx)
    {
        super(ctx);
        label = "Sprockets";

        outer = new Paint();
        outer.setColor(Color.BLACK);


        outer.setAntiAlias(true);
        outer.setFilterBitmap(true);
        outer.setDither(true);


        path = new Path();

        bmpPaint = new Paint();
        bmpPaint.setTextAlign(Paint.Align.CENTER);

        bmpPaint.setAntiAlias(true);
        bmpPaint.setFilterBitmap(true);
        bmpPaint.setDither(true);
    }


    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        c.drawBitmap(bm, 0, 0, outer);

        // Each hole is one fifteenth of the width, with an equal gap after it, so the stride is
        // twice the hole width. For width 600, the holes start at 8, 88, 168 and so on, each 40
        // wide.
        int sprocket_width = bm.getWidth() / 15;
        int horizontal_spacing = sprocket_width;

        int sprocket_height = bm.getHeight() / 10;

        RectF r = new RectF();

        // Integer division: a hole width of 40 gives a stroke of 4. The stroke width matters only
        // in the STROKE passes.
        outer.setStrokeWidth(sprocket_width / 10);

        for (int i = 0; i < 10; i++)
        {
            // The fill settings must be restored on every iteration, because the previous
            // iteration ended with a white STROKE.
            outer.setColor(Color.BLACK);
            outer.setStyle(Paint.Style.FILL);

            r.left = (sprocket_width + horizontal_spacing) * i + 8;
            r.right = r.left + sprocket_width;

            // draw top sprockets
            r.top = 5;
            // Each hole is a tenth of the height tall and sits 5 px below the top edge.
            r.bottom = r.top + sprocket_height;
            c.drawRoundRect(r, 6f, 6f, outer);


            // The white outline is drawn over the same rectangle after the black fill.
            outer.setColor(Color.WHITE);
            outer.setStyle(Paint.Style.STROKE);
            c.drawRoundRect(r, 6f, 6f, outer);
        }

        for (int i = 0; i < 10; i++)
        {
            outer.setColor(Color.BLACK);
            outer.setStyle(Paint.Style.FILL);

            r.left = (sprocket_width + horizontal_spacing) * i + 8;
            r.right = r.left + sprocket_width;

            // draw bottom sprockets
            r.top = bm.getHeight() - sprocket_height - 5;
            r.bottom = bm.getHeight() - 5;
            c.drawRoundRect(r, 6f, 6f, outer);

            outer.setColor(Color.WHITE);
            outer.setStyle(Paint.Style.STROKE);
            c.drawRoundRect(r, 6f, 6f, outer);
        }
    }
}
