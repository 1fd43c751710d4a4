/*
 * Draws the bitmap, then seven centred triangles filled with a mirror-tiled shader of the bitmap,
 * shifted by the base class matrix m. Each triangle is scaled by 4/i for i from 2 to 8, so the
 * shrinking copies nest inside each other.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;

public class BoringTriangleTunnelFilter extends MirrorFilter {
    public BoringTriangleTunnelFilter(Context ctx) {
        super(ctx);
        label = "TriangleTunnel";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        c.drawBitmap(bm, 0, 0, null);

        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);

        c.save();

        float offsetFraction = bm.getWidth() / 20;

        path.reset();

        // The triangle spans the full bitmap, with its base along the bottom edge and its apex at
        // the top centre.
        path.moveTo(0, bm.getHeight());
        path.lineTo(bm.getWidth()/2, 0);
        path.lineTo(bm.getWidth(), bm.getHeight());
        path.close();

        bmpPaint.setShader(shader);

        for (float i=2; i<9; i+=1) {
            c.save();
            // Scaling about the centre keeps every copy centred, and save/restore stops each scale
            // from compounding into the next one.
            c.scale(1f/(i/4f), 1f/(i/4f), bm.getWidth()/2, bm.getHeight()/2);
            c.drawPath(path, bmpPaint);
            c.restore();
        }

        c.save();
        c.restore();
    }
}
