/*
 * Fills the lower half of an h-square with an h-by-h/2 strip of the mirror-tiled shader, where h
 * is the bitmap height. It then reflects that strip into the upper half, so the two halves mirror
 * each other across the line y = h/2.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class FlippyPrime extends MirrorFilter {
    public FlippyPrime(Context ctx) {
        super(ctx);
        label = "Flippy";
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

        // Integer halving; with an odd height such as 601 the strip is 300 tall.
        int offset2 = bm.getHeight()/2;
        float width = bm.getHeight();


        path.lineTo(width, 0);
        path.lineTo(width, offset2);
        path.lineTo(0, offset2);
        path.close();

        p.setShader(shader);
        p.setStyle(Paint.Style.FILL);

        c.translate(0, 0f+offset2);

        c.drawPath(path, p);

        // With the outer translate, (x, y) maps to (x, h/2 - y): the strip's edge at y = 0 lands
        // on y = h/2, the seam shared with the first copy.
        c.scale(1, -1f);
        c.translate(0f, 0f);


        c.drawPath(path, p);
        c.restore();
    }


}
