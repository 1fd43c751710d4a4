/*
 * Makes the square whose side is the bitmap height symmetric about its main diagonal. It fills the
 * triangle below the diagonal with the source through a mirror-tiled shader, then redraws that
 * triangle reflected across the diagonal.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CrossEffect extends TileEffect {

    public CrossEffect(Context context) {
        super(context);
        this.name = "Cross";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {
        Shader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(shaderMatrix);
        canvas.save();
        shaderPaint.setShader(shader);
        path.reset();
        path.reset();
        // After reset the path starts at the origin, so the triangle is (0,0), (0,h), (h,h).
        path.lineTo(0, src.getHeight());
        path.lineTo(src.getHeight(), src.getHeight());
        path.close();

        fillPaint.setShader(shader);
        fillPaint.setStyle(Paint.Style.FILL);

        //draw the triangle
        canvas.translate(0, 0);
        canvas.drawPath(path, fillPaint);
        //flip to the second triangle
        canvas.scale(-1, 1);
        // Scale applied after rotate maps (x, y) to (y, x); with h = 100, corner (0,100) lands at
        // (100,0).
        canvas.rotate(90);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }
}
