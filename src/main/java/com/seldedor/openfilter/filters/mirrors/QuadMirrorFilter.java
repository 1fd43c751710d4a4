/*
 * Draws the whole bitmap, shrunk to a quarter, into each of the four quadrants. All copies are the
 * same way up, with no mirroring and no use of the shader matrix m.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

public class QuadMirrorFilter extends MirrorFilter {
    private Matrix localMatrix = new Matrix();

    public QuadMirrorFilter(Context ctx) {
        super(ctx);
        label = "Quad";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        //fill left half
        {
            // A null source rect scales the full bitmap into each w/2 by h/2 target; with w = 400
            // and h = 600 each copy is 200 by 300.
            c.drawBitmap(bm, null, new Rect(0, 0, bm.getWidth() / 2, bm.getHeight() / 2), p);
            c.drawBitmap(bm, null, new Rect(0, bm.getHeight() / 2, bm.getWidth() / 2, bm.getHeight()), p);
        }


        //fill right half
        {
            c.drawBitmap(bm, null, new Rect((bm.getWidth() / 2), 0, bm.getWidth(), bm.getHeight()/2), p);
            c.drawBitmap(bm, null, new Rect((bm.getWidth() / 2), (bm.getHeight() / 2), bm.getWidth(), bm.getHeight()), p);
        }
    }
}
