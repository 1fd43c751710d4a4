/*
 * Draws the whole image four times at half size in a two-by-two grid. The left column is drawn as
 * is, and the right column is drawn flipped horizontally, so each row shows a mirrored pair.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.seldedor.openfilter.filters.mirrors.MirrorFilter;

public class QuadFilter extends MirrorFilter
{
    private Matrix matrix = new Matrix();

    public QuadFilter(Context ctx)
    {
        super(ctx);
        label = "QuadMirror";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        c.drawBitmap(bm, null, new Rect(0, 0, bm.getWidth() / 2, bm.getHeight() / 2), null);

        c.drawBitmap(bm, null, new Rect(0, bm.getHeight() / 2, bm.getWidth() / 2, bm.getHeight()), null);

        c.save();

        // Negating x flips the image. A rectangle from -w to -w/2 lands on screen at w/2 to w; for
        // example, with w = 400 the span -400..-200 maps to 200..400.
        c.scale(-1, 1);
        c.drawBitmap(bm, null,
                new Rect(-bm.getWidth(), 0, -bm.getWidth() / 2, bm.getHeight() / 2), null);

        c.drawBitmap(bm, null,
                new Rect(-bm.getWidth(), bm.getHeight() / 2, -bm.getWidth() / 2, bm.getHeight()), null);

        // Undoes the flip so that later drawing on this canvas is not mirrored.
        c.restore();
    }
}
