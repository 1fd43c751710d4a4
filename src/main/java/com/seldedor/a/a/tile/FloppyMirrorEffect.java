/*
 * Fills the square whose side is the bitmap height with the source's right half twice. One copy is
 * shifted into the left half as it is. The other is turned 180 degrees in the right half, so the
 * square is symmetric through its center.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class FloppyMirrorEffect extends TileEffect {

    public FloppyMirrorEffect(Context context) {
        super(context);
        this.name = "Floppy'";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {
        Shader shader = new BitmapShader(src, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        shader.setLocalMatrix(shaderMatrix);
        canvas.save();
        shaderPaint.setShader(shader);
        path.reset();
        final int d = src.getHeight();
        path.reset();
        final int half = d / 2;
        // Rectangle covering columns half..d over the full height; the shader samples the same
        // local points.
        path.moveTo(half, 0);

        path.lineTo(d, 0);
        path.lineTo(d, d);
        path.lineTo(half, d);

        path.close();

        fillPaint.setShader(shader);
        fillPaint.setStyle(Paint.Style.FILL);

        canvas.translate(-half, 0);
        canvas.drawPath(path, fillPaint);
        // Cancels the earlier shift before the second copy is positioned.
        canvas.translate(half, 0);
        canvas.translate((d + half), d);


        // The net transform maps (x, y) to (d + half - x, d - y); with d = 100, (50,0) lands at
        // (100,100) and (100,100) at (50,0).
        canvas.scale(-1, -1);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }
}
