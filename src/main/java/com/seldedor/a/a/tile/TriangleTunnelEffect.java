/*
 * Draws nested triangles filled with the mirror-tiled source over a copy of the source, shrinking
 * toward the center so they read as a tunnel.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;

public class TriangleTunnelEffect extends TileEffect {

    public TriangleTunnelEffect(Context context) {
        super(context);
        this.name = "TriangleTunnel";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {
        canvas.drawBitmap(src, 0, 0, null);
        Shader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(shaderMatrix);
        canvas.save();

        float pad = src.getWidth()/20;
        path.reset();
        // Triangle with its base along the bottom edge and its apex at the top middle.
        path.moveTo(0, src.getHeight());
        path.lineTo(src.getWidth()/2, 0);
        path.lineTo(src.getWidth(), src.getHeight());
        path.close();
        shaderPaint.setShader(shader);
        for (float i = 2; i < 9; i++) {
            canvas.save();
            // The factor 4/i for i = 2..8 runs 2, 1.33, 1, 0.8 down to 0.5. Scaling is about the
            // bitmap center, so with height 300 the smallest triangle spans rows 75 to 225.
            canvas.scale(1f / (i / 4), 1f / (i / 4), src.getWidth() / 2, src.getHeight() / 2);
            canvas.drawPath(path, shaderPaint);
            canvas.restore();
        }
        canvas.save();
        canvas.restore();
    }
}
