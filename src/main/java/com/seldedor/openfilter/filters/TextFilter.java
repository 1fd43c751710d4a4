/*
 * Draws the photo through a mirror-tiled shader, using the inherited matrix m, over the whole
 * area. It then draws the inherited outer paint across that area and writes the label six times,
 * centered horizontally. The text is painted with the same shader paint, so it shows the photo's
 * contents.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.seldedor.openfilter.filters.cutouts.CutOutFilter;

public class TextFilter extends CutOutFilter
{
    public TextFilter(Context ctx, String label)
    {
        super(ctx);
        this.label = label;
        // Center alignment makes the x passed to drawText the midpoint of the text.
        bmpPaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        // MIRROR reflects the image at its borders, so the area stays filled when m shifts or
        // scales the shader.
        BitmapShader bms =
            new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

        bms.setLocalMatrix(m);

        bmpPaint.setShader(bms);


        path.reset();

        path.addRect(0, 0, bm.getWidth(), bm.getHeight(), Path.Direction.CW);

        // Drawing this rectangle path fills the whole bitmap area with the shaded photo.
        c.drawPath(path, bmpPaint);

        c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), outer);


        path.reset();


        // size the text from the number of characters in the label

        int numChar = label.length();

        // The label must be non-null; an empty one counts as one character. For width 400 and 8
        // characters, the size is 54.
        int size = bm.getWidth() / Math.max(numChar, 1) + 4;

        bmpPaint.setTextSize(size);

        bmpPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Widens each glyph by half again, on top of the size computed above.
        bmpPaint.setTextScaleX(1.5f);

        Rect bounds = new Rect();
        bmpPaint.getTextBounds(label, 0, numChar, bounds);


        // The baselines are relative to h/1.5. For height 300, the six lines sit at 200, 260, 230,
        // about 109.1, 140 and 170. The h/5 and h/10 terms use integer division.
        c.drawText(label, bm.getWidth() / 2, bm.getHeight() / 1.5f, bmpPaint);

        c.drawText(label, bm.getWidth() / 2, bm.getHeight() / 1.5f +
                                             bm.getHeight() / 5, bmpPaint);

        c.drawText(label, bm.getWidth() / 2, bm.getHeight() / 1.5f +
                                             bm.getHeight() / 10, bmpPaint);

        c.drawText(label, bm.getWidth() / 2, bm.getHeight() / 1.5f -
                                             bm.getHeight() / 3.30f, bmpPaint);

        c.drawText(label, bm.getWidth() / 2, bm.getHeight() / 1.5f -
                                             bm.getHeight() / 5, bmpPaint);

        c.drawText(label, bm.getWidth() / 2, bm.getHeight() / 1.5f -
                                             bm.getHeight() / 10, bmpPaint);
    }


}
