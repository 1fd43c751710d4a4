/*
 * Shrinks the whole bitmap to a quarter and draws four copies, one per quadrant. The copies are
 * flipped so each one mirrors its horizontal and vertical neighbours. The shader matrix m is not
 * used here.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

public class HalfQuadSuperFilter extends MirrorFilter {
    private Matrix localMatrix = new Matrix();

    public HalfQuadSuperFilter(Context ctx) {
        super(ctx);
        label = "QuadMirror'";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        //fill upper-left quadrant
        {
            // A null source rect draws the whole bitmap scaled into w/2 by h/2, and p smooths the
            // scaling.
            c.drawBitmap(bm, null, new Rect(0, 0, bm.getWidth() / 2, bm.getHeight() / 2), p);
        }


        //fill upper-right quadrant
        {
            c.save();
            // Under scale(-1, 1) the rect x -w..-w/2 lands on screen x w/2..w, drawn mirrored.
            c.scale(-1, 1);

            c.drawBitmap(bm, null, new Rect(-bm.getWidth(), 0, -bm.getWidth() / 2, bm.getHeight() / 2), p);
            c.restore();
        }

        //fill lower quadrants
        {
            c.save();
            c.scale(1, -1);
            c.drawBitmap(bm, null, new Rect(0, -bm.getHeight(), bm.getWidth() / 2, (-bm.getHeight() / 2)), p);
            // Nested inside the vertical flip, this second flip mirrors both axes for the
            // lower-right copy; the two restores then unwind in order.
            c.save();
            c.scale(-1, 1);
            c.drawBitmap(bm, null, new Rect(-bm.getWidth(), -bm.getHeight(),  (-bm.getWidth() / 2), (-bm.getHeight() / 2)), p);
            c.restore();
            c.restore();
        }
    }
}
