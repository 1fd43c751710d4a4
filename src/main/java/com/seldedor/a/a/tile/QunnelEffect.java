/*
 * Draws a circular tunnel of shrinking discs over a copy of the source. A centered circle is
 * filled with the mirror-tiled source eleven times, scaled about the center by 1/i for i = 1, 1.75
 * and so on up to 8.5.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class QunnelEffect extends TileEffect {

    public QunnelEffect(Context context) {
        super(context);
        this.name = "Qunnel";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {
        canvas.drawBitmap(src, 0, 0, null);
        Shader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(shaderMatrix);
        canvas.save();
        path.reset();
        // Dividing by .75 gives a radius of 4w/3, e.g. 400 for width 300, so the first disc
        // reaches past the edges; the last has radius about 47.
        path.addCircle(src.getWidth() / 2, src.getHeight() / 2, src.getWidth() / .75f, Path.Direction.CCW);
        for (float i = 1; i < 9; i += .75) {
            canvas.save();
            shaderPaint.setShader(shader);
            canvas.scale(1 / i, 1 / i, src.getWidth() / 2, src.getHeight() / 2);
            canvas.drawPath(path, shaderPaint);
            canvas.restore();
        }
        canvas.save();
        canvas.restore();
    }


}
