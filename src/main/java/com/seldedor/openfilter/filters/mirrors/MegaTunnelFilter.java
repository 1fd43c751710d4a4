/*
 * Draws the bitmap, then eleven concentric circles filled with the mirror-tiled shader. Each
 * circle is scaled about the centre by 1/i, so smaller circles stack over larger ones.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class MegaTunnelFilter extends MirrorFilter {
    public MegaTunnelFilter(Context ctx) {
        super(ctx);
        label = "Qunnel";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        c.drawBitmap(bm, 0, 0, null);


        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);

        c.save();

        // Serves as both the radius divisor and the loop step.
        float offsetLimit = .75f;

        path.reset();
        // The radius is width / 0.75, for example 533.3 at width 400.
        path.addCircle(bm.getWidth()/2, bm.getHeight()/2, bm.getWidth()/offsetLimit, Path.Direction.CCW);


        // i takes 1, 1.75 and so on up to 8.5, eleven values; the scales run from 1 down to about
        // 0.118.
        for (float i=1; i<9; i+=offsetLimit) {
            c.save();

            bmpPaint.setShader(shader);

            c.scale(1f/i, 1f/i, bm.getWidth()/2, bm.getHeight()/2);
            c.drawPath(path, bmpPaint);
            c.restore();
       }

        c.save();
        c.restore();
    }
}
