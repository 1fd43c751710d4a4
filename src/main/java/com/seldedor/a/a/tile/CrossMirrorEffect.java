/*
 * Makes the square whose side is the bitmap height symmetric about its anti-diagonal. The triangle
 * above that line is filled with the source through a mirror-tiled shader, then drawn again
 * reflected into the triangle below.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CrossMirrorEffect extends TileEffect {

    public CrossMirrorEffect(Context context) {
        super(context);
        this.name = "Cross'";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {

        Shader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(shaderMatrix);
        canvas.save();
        shaderPaint.setShader(shader);
        int d = src.getHeight();
        path.reset();
        // Triangle (0,0), (0,d), (d,0), the part above the line x + y = d.
        path.lineTo(0, d);
        path.lineTo(d, 0);
        path.close();

        fillPaint.setShader(shader);
        fillPaint.setStyle(Paint.Style.FILL);

        //draw the triangle
        canvas.translate(0, 0);
        canvas.drawPath(path, fillPaint);
        canvas.scale(1, -1);
        canvas.rotate(90);
        // Together the three steps map (x, y) to (d - y, d - x); with d = 100, (0,0) lands at
        // (100,100) while (0,100) and (100,0) stay put.
        canvas.translate(-d, -d);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }
}
