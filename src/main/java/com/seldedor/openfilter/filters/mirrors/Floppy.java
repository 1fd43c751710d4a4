/*
 * Takes the right half of an h-square from the mirror-tiled shader, where h is the bitmap height,
 * and draws it shifted onto the left half. It then draws the same strip again on the right half,
 * turned 180 degrees.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class Floppy extends MirrorFilter {
    public Floppy(Context ctx) {
        super(ctx);
        label = "Floppy'";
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


        // The strip covers x from h/2 to h and the full height; h/2 is integer division.
        path.moveTo(height/2, 0);
        path.lineTo(height, 0);
        path.lineTo(height, height);
        path.lineTo(height/2, height);
        path.close();


        p.setShader(shader);
        p.setStyle(Paint.Style.FILL);

        // Moves the strip left by h/2, so shader x h/2..h appears at screen x 0..h/2; the next
        // translate cancels this shift.
        c.translate(0-height/2, 0);

        c.drawPath(path, p);

        c.translate(height/2, 0);

          // Maps (x, y) to (3h/2 - x, h - y); with h = 600 the strip's x range 300..600 comes back
          // as 600..300, flipped both ways.
          c.translate(height+height/2, height);
          c.scale(-1f, -1f);
          c.drawPath(path, p);


        c.restore();
    }


}
