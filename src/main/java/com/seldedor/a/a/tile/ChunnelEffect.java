/*
 * Draws a circular tunnel over a copy of the source. A circle whose radius equals the bitmap width
 * is filled with the mirror-tiled source fifteen times, each time scaled about the center by 1/i
 * for i = 1, 1.55, 2.1 and so on up to 8.7. Later circles are smaller and land on top, each
 * holding a smaller copy of the image.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class ChunnelEffect extends TileEffect {

    public ChunnelEffect(Context context) {
        super(context);
        this.name = "Chunnel";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {
        canvas.drawBitmap(src, 0, 0, null);
        Shader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        // Applies the offset stored by setTranslation.
        shader.setLocalMatrix(shaderMatrix);
        canvas.save();
        path.reset();
        shaderPaint.setShader(shader);
        path.addCircle(src.getWidth() / 2, src.getHeight() / 2, src.getWidth(), Path.Direction.CCW);
        for (float i = 1; i < 9; i += .55) {
            canvas.save();
            canvas.scale(1 / i, 1 / i, src.getWidth() / 2, src.getHeight() / 2);
            canvas.drawPath(path, shaderPaint);
            canvas.restore();
        }
        canvas.save();
        canvas.restore();
    }
}
