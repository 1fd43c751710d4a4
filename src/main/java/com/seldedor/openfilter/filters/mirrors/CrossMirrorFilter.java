/*
 * Fills an h-by-h square, where h is the bitmap height, with the mirror-tiled shader on two
 * triangles. The lower-left triangle is drawn as sampled, and the upper-right one is reflected
 * across the diagonal y = x.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CrossMirrorFilter extends MirrorFilter {
    public CrossMirrorFilter(Context ctx) {
        super(ctx);
        label = "Cross";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);


        c.save();
        bmpPaint.setShader(shader);

        path.reset();
        path.reset();

        // With no moveTo the path starts at the origin, so the triangle is (0,0), (0,h), (h,h).
        path.lineTo(0, bm.getHeight());
        path.lineTo(bm.getHeight(), bm.getHeight());
        path.close();

        p.setShader(shader);
        p.setStyle(Paint.Style.FILL);

        c.translate(0, 0);

        c.drawPath(path, p);

        // Scaling x by -1 after rotating 90 degrees maps (x, y) to (y, x), so the corner (0,h)
        // lands at (h,0).
        c.scale(-1, 1);
        c.rotate(90);

        c.drawPath(path, p);

    }


}
