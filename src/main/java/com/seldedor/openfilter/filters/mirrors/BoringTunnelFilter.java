/*
 * Draws the bitmap, then fifteen concentric circles filled with a mirror-tiled shader of the
 * bitmap. Each circle is scaled about the centre by 1/i, so the later, smaller circles cover the
 * middle of the earlier ones.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class BoringTunnelFilter extends MirrorFilter {
    public BoringTunnelFilter(Context ctx) {
        super(ctx);
        label = "Chunnel";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        c.drawBitmap(bm, 0, 0, null);


        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);

        c.save();

        path.reset();
        bmpPaint.setShader(shader);

        // The radius equals the full width, so at scale 1 the circle reaches well past the sides.
        path.addCircle(bm.getWidth()/2, bm.getHeight()/2, bm.getWidth()/1, Path.Direction.CCW);

        // i takes 1, 1.55, 2.1 and so on up to 8.7, fifteen values, giving scales from 1 down to
        // about 0.115.
        for (float i=1; i<9; i+=.55) {
            c.save();
            c.scale(1f/i, 1f/i, bm.getWidth()/2, bm.getHeight()/2);
            c.drawPath(path, bmpPaint);
            c.restore();
        }

        c.save();
        c.restore();
    }
}
