/*
 * Builds an h-by-h/2 strip from the mirror-tiled shader, where h is the bitmap height and the
 * width is also taken from the height. It draws the strip on the lower half of an h-square. It
 * then draws the strip again on the upper half, turned 180 degrees.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class Flippy extends MirrorFilter {
    public Flippy(Context ctx) {
        super(ctx);
        label = "Flippy'";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);


        c.save();
        bmpPaint.setShader(shader);

        path.reset();
        int height = bm.getHeight();

        path.reset();

        int offset2 = bm.getHeight()/2;
        float width = bm.getHeight();


        // The path starts at the origin implicitly, giving corners (0,0), (h,0), (h,h/2) and
        // (0,h/2).
        path.lineTo(width, 0);
        path.lineTo(width, offset2);
        path.lineTo(0, offset2);
        path.close();

        p.setShader(shader);
        p.setStyle(Paint.Style.FILL);

        c.translate(0, 0f+offset2);

        c.drawPath(path, p);

        // Combined with the earlier translate, this maps (x, y) to (h - x, h/2 - y), so the strip
        // stays within x 0..h and y 0..h/2.
        c.scale(-1f, -1f);
        c.translate(-width, 0f);


        c.drawPath(path, p);
        // Balances the save made before drawing.
        c.restore();
    }


}
