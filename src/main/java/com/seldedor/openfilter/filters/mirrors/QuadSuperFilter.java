/*
 * Takes only the upper-left quarter of the bitmap at its own size and reflects it into the other
 * three quadrants. The result is symmetric across both centre lines.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

public class QuadSuperFilter extends MirrorFilter {
    private Matrix localMatrix = new Matrix();

    public QuadSuperFilter(Context ctx) {
        super(ctx);
        label = "HalfQuad";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        //fill upper-left quadrant
        Rect rect = new Rect(0, 0, bm.getWidth() / 2, bm.getHeight() / 2);
        {
            // Source and target are the same rect, so the quarter is copied in place without
            // scaling.
            c.drawBitmap(bm, rect, rect, null);
        }


        //fill upper-right quadrant
        {
            c.save();
            // With x negated, the rect -w..-w/2 maps to w/2..w, so the quarter appears mirrored
            // left to right.
            c.scale(-1, 1);

            c.drawBitmap(bm, rect, new Rect(-bm.getWidth(), 0, -bm.getWidth() / 2, bm.getHeight() / 2), p);

            c.restore();
        }

        //fill lower quadrants
        {
            c.save();
            c.scale(1, -1);
            c.drawBitmap(bm, rect, new Rect(0, -bm.getHeight(), bm.getWidth() / 2, (-bm.getHeight() / 2)), p);
            // This flip stacks on the vertical one, mirroring both ways for the lower-right
            // quadrant.
            c.save();
            c.scale(-1, 1);
            c.drawBitmap(bm, rect, new Rect(-bm.getWidth(), -bm.getHeight(),  (-bm.getWidth() / 2), (-bm.getHeight() / 2)), p);
            c.restore();
            c.restore();
        }
    }
}
