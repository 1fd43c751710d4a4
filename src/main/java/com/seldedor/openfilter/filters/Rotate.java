/*
 * Redraws the image rotated 90 degrees either way, mirrored horizontally or flipped vertically,
 * chosen by the type given at construction. Each case applies a canvas transform and then offsets
 * the draw so the result lands back at the origin. The transform is saved and restored around the
 * draw.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Rotate extends Filter
{
    public static final int ROTATE_LEFT = 0;
    public static final int ROTATE_RIGHT = 1;
    public static final int MIRROR_LEFT = 2;
    public static final int UPSIDE_DOWN = 3;
    private int type = ROTATE_LEFT;
    private Paint outer;

    public Rotate()
    {
        outer = new Paint();

        outer.setAntiAlias(true);
        outer.setFilterBitmap(true);
        outer.setDither(true);
    }

    public Rotate(Context ctx, int type)
    {
        super(ctx);

        // A type outside 0..3 leaves the label unset, and applyFilter then draws nothing because
        // the switch has no default.
        if (type == ROTATE_LEFT)
        {
            label = "<--";
        }
        else if (type == ROTATE_RIGHT)
        {
            label = "-->";
        }
        else if (type == MIRROR_LEFT)
        {
            label = "<->";
        }
        else if (type == UPSIDE_DOWN)
        {
            label = "^^^";
        }

        this.type = type;
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        c.save();
        switch (type)
        {
            case ROTATE_LEFT:
                // A clockwise rotation maps (x, y) to (-y, x). The bitmap drawn over y in -h..0
                // lands at x 0..h and y 0..w, so the result is h wide and w tall.
                c.rotate(90);
                c.drawBitmap(bm, 0, -bm.getHeight(), outer);
                break;

            case ROTATE_RIGHT:
                // A counterclockwise rotation maps (x, y) to (y, -x). The bitmap drawn over x in
                // -w..0 lands at x 0..h and y 0..w.
                c.rotate(-90);
                c.drawBitmap(bm, -bm.getWidth(), 0, outer);
                break;

            case MIRROR_LEFT:
                // x becomes -x, so a draw spanning -w..0 ends up at 0..w, reversed left to right.
                c.scale(-1, 1);
                c.drawBitmap(bm, -bm.getWidth(), 0, outer);
                break;

            case UPSIDE_DOWN:
                // y becomes -y, so a draw spanning -h..0 ends up at 0..h, upside down.
                c.scale(1, -1);
                c.drawBitmap(bm, 0, -bm.getHeight(), outer);
                break;

        }
        c.restore();
    }
}
