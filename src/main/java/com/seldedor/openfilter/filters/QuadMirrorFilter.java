/*
 * Tiles the whole image four times at half size in a two-by-two grid, with no flipping.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.seldedor.openfilter.filters.mirrors.MirrorFilter;

public class QuadMirrorFilter extends MirrorFilter
{
    private Matrix matrix = new Matrix();

    public QuadMirrorFilter(Context ctx)
    {
        super(ctx);
        label = "Quad";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        // A null source rectangle scales the full bitmap into each quadrant. Halving uses integer
        // division, so for width 401 the left quadrants span 0..200 and the right ones span
        // 200..401.
        c.drawBitmap(bm, null,
                     new Rect(0, 0, bm.getWidth() / 2, bm.getHeight() / 2),
                     null);
        c.drawBitmap(bm, null,
                     new Rect(0, bm.getHeight() / 2, bm.getWidth() / 2,
                              bm.getHeight()), null);
        c.drawBitmap(bm, null, new Rect(bm.getWidth() / 2, 0, bm.getWidth(),
                                        bm.getHeight() / 2), null);
        c.drawBitmap(bm, null, new Rect(bm.getWidth() / 2, bm.getHeight() / 2,
                                        bm.getWidth(), bm.getHeight()), null);
    }
}
