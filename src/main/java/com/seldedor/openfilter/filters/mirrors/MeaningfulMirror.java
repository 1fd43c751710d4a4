/*
 * Fills an h-square, where h is the bitmap height, with four triangles of the mirror-tiled shader.
 * There is one triangle per side, and all four meet at the centre. A single 90-degree canvas
 * rotation applies to all four draws. Each draw adds its own transform between save and restore,
 * so the pieces do not affect each other.
 */
package com.seldedor.openfilter.filters.mirrors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class MeaningfulMirror extends MirrorFilter {
    public MeaningfulMirror(Context ctx) {
        super(ctx);
        label = "MMirror";
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm) {
        Shader shader = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(m);

        c.save();
        bmpPaint.setShader(shader);

        path.reset();

        int thisPoint[] = {0, 0};


        path.reset();

        // The triangle's corners are (0,h), (h/2,h/2) and (h,h): its base lies on the bottom edge
        // and its apex is at the centre.
        thisPoint[0] = 0;
        thisPoint[1] = bm.getHeight();

        path.moveTo(thisPoint[0], thisPoint[1]);

        thisPoint[0] = bm.getHeight()/2;
        thisPoint[1] = bm.getHeight()/2;

        path.lineTo(thisPoint[0], thisPoint[1]);

        thisPoint[0] = bm.getHeight();
        thisPoint[1] = bm.getHeight();

        path.lineTo(thisPoint[0], thisPoint[1]);

        path.close();


        p.setShader(shader);
        p.setStyle(Paint.Style.FILL);

        c.rotate(90);

        c.save();
        // With the outer rotation this maps (x, y) to (h - y, x), placing the triangle on the left
        // edge with the image turned a quarter.
        c.translate(0, -bm.getHeight());
        c.drawPath(path, p);
        c.restore();

        c.save();
        // The net map is (x, y) to (h - x, y): the triangle stays on the bottom edge, mirrored
        // left to right.
        c.translate(0, -bm.getHeight());
        c.rotate(90);
        c.translate(0, 0);
        c.scale(1, -1);
        c.drawPath(path, p);
        c.restore();

        c.save();
        // The net map is (x, y) to (y, h - x): the triangle sits on the right edge, turned the
        // opposite way from the left one.
        c.translate(0, -bm.getHeight());
        c.rotate(180);

        c.translate(-bm.getHeight(), -bm.getHeight());
        c.drawPath(path, p);
        c.restore();

        c.save();
        // The net map is (x, y) to (x, h - y): the triangle sits on the top edge, mirrored top to
        // bottom from the bottom one.
        c.rotate(-90);

        c.translate(0, bm.getHeight());
        c.scale(1, -1);
        c.drawPath(path, p);
        c.restore();

    }
}
