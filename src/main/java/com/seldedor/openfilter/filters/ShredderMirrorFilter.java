/*
 * Cuts the image into five equal strips and draws them in reverse order. The strips are columns
 * when type is 0 and rows for any other type. The content of each strip keeps its own orientation;
 * only the order of the strips is reversed.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.seldedor.openfilter.filters.mirrors.MirrorFilter;

public class ShredderMirrorFilter extends MirrorFilter
{
    private Matrix matrix = new Matrix();
    int type = 0;

    /**
     * type 0 = vertical
     * type 1 = horizontal
     */
    public ShredderMirrorFilter(Context ctx, int type)
    {
        super(ctx);

        if (type == 0)
        {
            label = "Shredder";
        }
        else
        {
            label = "Shredder'";
        }

        this.type = type;
    }


    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        // Both rectangles are reused across iterations because every field is reset on each pass.
        Rect source = new Rect();
        Rect end = new Rect();

        if (type == 0)
        {
            // Integer division leaves any remainder undrawn by this loop. With width 403, each
            // chunk is 80 wide, the strips cover 0..400, and the last 3 columns get nothing from
            // this loop.
            int chunks = bm.getWidth() / 5;
            for (int i = 0; i < 5; i++)
            {
                source.left = i * chunks;
                source.top = 0;
                source.bottom = bm.getHeight();
                source.right = i * chunks + chunks;

                // Strip i goes to slot 4 - i. For example, the first strip (0..80) is drawn at
                // 320..400.
                end.left = (4 - i) * chunks;
                end.top = 0;
                end.bottom = bm.getHeight();
                end.right = (4 - i) * chunks + chunks;

                c.drawBitmap(bm, source, end, null);
            }
        }
        else
        {
            // Same scheme, applied to rows: integer division by five, and each row goes to slot 4
            // - i.
            int chunks = bm.getHeight() / 5;
            for (int i = 0; i < 5; i++)
            {
                source.left = 0;
                source.top = i * chunks;
                source.bottom = i * chunks + chunks;
                source.right = bm.getWidth();

                end.left = 0;
                end.top = (4 - i) * chunks;
                end.bottom = (4 - i) * chunks + chunks;
                end.right = bm.getWidth();

                c.drawBitmap(bm, source, end, null);
            }
        }
    }
}
