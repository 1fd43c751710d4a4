/*
 * Fills an h-by-h square, where h is the bitmap height, with two shader-filled triangles. The
 * upper-left triangle is drawn as sampled, and the lower-right one is reflected across the
 * anti-diagonal x + y = h.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CrossMirrorFilterReverse extends MirrorFilter {
    public CrossMirrorFilterReverse(Context ctx) {
        super(ctx);
        label = "Cross'";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);

        c.save();
        bmpPaint.setShader(shader);

        int height = bm.getHeight();

        path.reset();
        // The path starts at the origin implicitly, giving corners (0,0), (0,h) and (h,0).
        path.lineTo(0, height);
        path.lineTo(height, 0);
        path.close();

        p.setShader(shader);
        p.setStyle(Paint.Style.FILL);

        c.translate(0, 0);

        c.drawPath(path, p);

        // These three steps together map (x, y) to (h - y, h - x); for example (0,0) goes to
        // (h,h), while (0,h) and (h,0) stay where they are.
        c.scale(1, -1);
        c.rotate(90);
        c.translate(-height, -height);

        c.drawPath(path, p);
    }


}
