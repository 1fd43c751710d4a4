/*
 * Shrinks the bitmap to a quarter and tiles it. Two unmirrored copies are stacked on the left
 * half. Two horizontally mirrored copies fill the right half, so the halves reflect each other
 * across x = w/2. The shader matrix m is not used.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class QuadFilter extends MirrorFilter {
    public QuadFilter(Context ctx) {
        super(ctx);
        label = "QuadMirror";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        //fill left half
        {
            c.drawBitmap(bm, null, new Rect(0, 0, bm.getWidth() / 2, bm.getHeight() / 2), p);
            c.drawBitmap(bm, null, new Rect(0, bm.getHeight() / 2, bm.getWidth() / 2, bm.getHeight()), p);
        }


        //fill right half, mirrored
        {
            c.save();
            // Negating x means the rect -w..-w/2 lands on screen w/2..w, drawn mirrored; restore
            // then returns the canvas to normal.
            c.scale(-1, 1);

            c.drawBitmap(bm, null, new Rect(-bm.getWidth(), 0, -bm.getWidth() / 2, bm.getHeight() / 2), p);
            c.drawBitmap(bm, null, new Rect(-bm.getWidth(), (bm.getHeight() / 2), -bm.getWidth() / 2, bm.getHeight()), p);

            c.restore();
        }
    }
}
