/*
 * Draws the bitmap, then seven copies of an inset rectangle on top of it. Each copy is filled with
 * a mirror-tiled shader of the same bitmap, shifted by the base class matrix m. Each is scaled
 * about the centre by 4/i, so smaller frames sit inside larger ones.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class BoringSquareTunnelFilter extends MirrorFilter {
    public BoringSquareTunnelFilter(Context ctx) {
        super(ctx);
        label = "SquareTunnel";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        c.drawBitmap(bm, 0, 0, null);

        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);

        c.save();

        path.reset();
        // A twentieth of the width, cut to a whole number before it becomes a float; at width 400
        // the rectangle spans x 20 to 380.
        float offsetFraction = bm.getWidth() / 20;
        path.addRect(offsetFraction, offsetFraction, bm.getWidth() - offsetFraction, bm.getHeight() - offsetFraction, Path.Direction.CCW);
        bmpPaint.setShader(shader);

        // i runs from 2 to 8, giving scales 2, 1.33, 1, 0.8, 0.67, 0.57 and 0.5; later, smaller
        // draws land on top of earlier ones.
        for (float i=2; i<9; i+=1) {
            c.save();
            c.scale(1f/(i/4f), 1f/(i/4f), bm.getWidth()/2, bm.getHeight()/2);
            c.drawPath(path, bmpPaint);
            c.restore();
        }

        c.save();
        c.restore();
    }
}
