/*
 * Fills the square whose side is the bitmap height with four triangles that meet at its center.
 * Each is filled from the same bottom triangle of the source through a mirror-tiled shader. Every
 * block adds its own transforms to the outer rotate(90), which places the triangle on a different
 * side each time.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class MMirrorEffect extends TileEffect {

    public MMirrorEffect(Context context) {
        super(context);
        this.name = "MMirror";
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
        // Triangle with its base on the bottom edge, (0,d) to (d,d), and its apex at the center
        // (d/2,d/2).
        path.moveTo(0, d);
        path.lineTo(d / 2, d / 2);
        path.lineTo(d, d);
        path.close();

        fillPaint.setShader(shader);
        fillPaint.setStyle(Paint.Style.FILL);

        canvas.rotate(90);
        canvas.save();
        canvas.translate(0, -d);
        // Maps (x, y) to (d - y, x), so the base moves to the left edge; with d = 100, (100,100)
        // lands at (0,100).
        canvas.drawPath(path, fillPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(0, -d);
        canvas.rotate(90);
        canvas.translate(0, 0);
        canvas.scale(1, -1);
        // Maps (x, y) to (d - x, y): the bottom triangle, mirrored left to right.
        canvas.drawPath(path, fillPaint);
        canvas.restore();
        canvas.save();
        canvas.translate(0, -d);
        canvas.rotate(180);
        canvas.translate(-d, -d);
        // Maps (x, y) to (y, d - x), so the base moves to the right edge.
        canvas.drawPath(path, fillPaint);
        canvas.restore();
        canvas.save();
        canvas.rotate(-90);
        canvas.translate(0, d);
        canvas.scale(1, -1);
        // The two rotations cancel, leaving (x, y) to (x, d - y): the triangle flipped onto the
        // top edge.
        canvas.drawPath(path, fillPaint);
        canvas.restore();
        canvas.restore();
    }



}
