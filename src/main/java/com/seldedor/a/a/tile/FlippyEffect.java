/*
 * Mirrors the top half of the bitmap about the middle row. A band as wide as the bitmap height and
 * half as tall is filled from the source's top rows. It is drawn once shifted down into the lower
 * half and once flipped into the upper half.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class FlippyEffect extends TileEffect {

    public FlippyEffect(Context context) {
        super(context);
        this.name = "Flippy";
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
        // Band from (0,0) to (d, half) in local coordinates; the shader samples those same local
        // points, so it shows the source's top rows.
        path.lineTo(d, 0);
        path.lineTo(d, half);
        path.lineTo(0, half);
        path.close();

        fillPaint.setShader(shader);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.translate(0, half);
        canvas.drawPath(path, fillPaint);
        // Combined with the earlier shift this maps y to half - y; with d = 100, local row 0 lands
        // on 50 and row 50 on 0.
        canvas.scale(1, -1);
        canvas.translate(0, 0);
        canvas.drawPath(path, fillPaint);
        canvas.restore();
    }


}
