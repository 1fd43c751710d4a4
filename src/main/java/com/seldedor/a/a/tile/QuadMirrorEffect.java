/*
 * Shrinks the whole bitmap into each quadrant and mirrors the copies so they meet symmetrically.
 * The top-left copy is as is and the top-right is flipped horizontally. The bottom-left is flipped
 * vertically and the bottom-right both ways.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

public class QuadMirrorEffect extends TileEffect {

    private Matrix matrix;

    public QuadMirrorEffect(Context context) {
        super(context);
        matrix = new Matrix();
        this.name = "QuadMirror'";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {
        // A null source rectangle takes the whole bitmap, scaled to half width and half height.
        canvas.drawBitmap(src, null,
                new Rect(0, 0, src.getWidth() / 2, src.getHeight() / 2), fillPaint);
        canvas.save();
        canvas.scale(-1, 1);
        // Under scale(-1, 1) the destination -w..-w/2 lands on screen at w/2..w.
        canvas.drawBitmap(src, null,
                new Rect(-src.getWidth(), 0, -src.getWidth() / 2, src.getHeight() / 2), fillPaint);
        canvas.restore();
        canvas.save();
        canvas.scale(1, -1);
        canvas.drawBitmap(src, null,
                new Rect(0, -src.getHeight(), src.getWidth() / 2, -src.getHeight() / 2), fillPaint);
        // Stacked on the vertical flip, so this copy is mirrored both ways; the two restores below
        // unwind this save and the one before the vertical flip.
        canvas.save();
        canvas.scale(-1, 1);
        canvas.drawBitmap(src, null,
                new Rect(-src.getWidth(), -src.getHeight(), -src.getWidth() / 2, -src.getHeight() / 2), fillPaint);
        canvas.restore();
        canvas.restore();
    }

}
