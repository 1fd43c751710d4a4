/*
 * Fills the square whose side is the bitmap height with two copies of the source's top half. One
 * copy is shifted down into the lower half as it is. The other is turned 180 degrees in the upper
 * half, so the square is symmetric through its center.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class FlippyMirrorEffect extends TileEffect {

    public FlippyMirrorEffect(Context context) {
        super(context);
        this.name = "Flippy'";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {
        Shader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(shaderMatrix);
        canvas.save();
        shaderPaint.setShader(shader);
        path.reset();
        int d = src.getHeight();
        path.reset();

        int half = d / 2;
        // Band from (0,0) to (d, half); the shader reads the same local points, so each copy shows
        // the source's top rows.
        path.lineTo(d, 0);
        path.lineTo(d, half);
        path.lineTo(0, half);
        path.close();

        fillPaint.setShader(shader);
        fillPaint.setStyle(Paint.Style.FILL);
        // This downward shift stays in effect for the second copy, and the transforms that follow
        // build on it.
        canvas.translate(0, half);
        canvas.drawPath(path, fillPaint);
        // The combined transform maps (x, y) to (d-x, half-y). The band lands back in 0..half,
        // turned 180 degrees.
        canvas.scale(-1, -1);
        // Moves the flipped band back from negative x; with d = 100, local (0,0) ends at (100,50)
        // and (100,50) at (0,0).
        canvas.translate(-d, 0);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }


}
