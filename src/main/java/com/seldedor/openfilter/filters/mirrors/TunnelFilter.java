/*
 * Draws the bitmap, then eight centred circles filled with the mirror-tiled shader. The circles
 * are scaled by 4/i for i from 1 to 8, so each smaller circle lies on top of the larger one before
 * it.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class TunnelFilter extends MirrorFilter {
    public TunnelFilter(Context ctx) {
        super(ctx);
        label = "CircleTunnel";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        c.drawBitmap(bm, 0, 0, null);

        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);

        c.save();

        path.reset();
        bmpPaint.setShader(shader);

        // An integer twentieth of the width; at width 400 it is 20, and the radius is (400 - 20) /
        // 2 = 190.
        int offsetFraction = bm.getWidth() / 20;
        path.addCircle(bm.getWidth()/2, bm.getHeight()/2, (bm.getWidth()-offsetFraction)/2, Path.Direction.CCW);

        // Scales run 4, 2, 1.33, 1, 0.8, 0.67, 0.57 and 0.5, so at width 400 the circle is drawn
        // from radius 760 down to 95.
        for (float i=1; i<9; i+=1) {
            c.save();
            c.scale(1f/(i/4f), 1f/(i/4f), bm.getWidth()/2, bm.getHeight()/2);
            c.drawPath(path, bmpPaint);
            c.restore();
        }

        c.save();
        c.restore();
    }
}
