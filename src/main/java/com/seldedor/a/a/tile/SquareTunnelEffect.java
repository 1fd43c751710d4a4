/*
 * Draws nested squares filled with the mirror-tiled source over a copy of the source. The largest
 * is drawn first and each is scaled about the center, so together they read as a tunnel.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

public class SquareTunnelEffect extends TileEffect {

    public SquareTunnelEffect(Context context) {
        super(context);
        this.name = "SquareTunnel";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {
        canvas.drawBitmap(src, 0, 0, null);
        Shader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(shaderMatrix);
        canvas.save();
        path.reset();

        // Integer division happens before the float conversion; e.g. width 400 gives an inset of
        // 20.
        float pad = src.getWidth()/20;
        path.addRect(pad, pad, src.getWidth()-pad, src.getHeight()-pad, Path.Direction.CCW);
        shaderPaint.setShader(shader);
        for (float i = 2; i < 9; i++) {
            canvas.save();
            // The scale is 4/i for i = 2..8: 2, 1.33, 1, 0.8 down to 0.5, so the first two squares
            // are enlarged and reach past the bitmap.
            canvas.scale(1f / (i / 4), 1f / (i / 4), src.getWidth() / 2, src.getHeight() / 2);
            canvas.drawPath(path, shaderPaint);
            canvas.restore();
        }
        canvas.save();
        canvas.restore();
    }
}
