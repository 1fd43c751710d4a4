/*
 * Draws the bitmap, then a series of shrinking centred circles filled with the mirror-tiled
 * shader. Each circle is rotated further about the centre than the last, giving a swirl. The
 * circle count, size step and twist all come from the constructor.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class VortexFilter extends MirrorFilter {

    /**
     * The constructor overwrites these defaults.
     */
    float chunks = 40f,
        increment = 0.5f,
        angle = 10;
    public VortexFilter(Context ctx, String name, float chunks, float increment, float angle) {
        super(ctx);
        label = name;

        this.chunks = chunks;
        this.increment = increment;
        this.angle = angle;
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        c.drawBitmap(bm, 0, 0, null);

        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);

        bmpPaint.setShader(shader);

        path.reset();

        c.save();

        // increment must be positive for the loop to end. With chunks 40, increment 0.5 and angle
        // 10 there are 78 circles, each of radius w/i and rotated 10*i degrees. With chunks of 1
        // or less, only the bitmap is drawn.
        for (float i=1; i<chunks; i+=increment) {
            c.save();
            path.addCircle(bm.getWidth()/2, bm.getHeight()/2, (bm.getWidth())/i, Path.Direction.CCW);
            c.rotate(angle * i, bm.getWidth()/2, bm.getHeight()/2);
            c.drawPath(path, bmpPaint);
            c.restore();
            // addCircle appends to the path, so clearing it here keeps each pass to a single
            // circle.
            path.reset();
        }

        c.save();
        c.restore();
    }
}
