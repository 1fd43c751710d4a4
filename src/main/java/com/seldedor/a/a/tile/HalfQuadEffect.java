/*
 * Builds a four-way mirror from the top-left quarter of the bitmap. The quarter is copied in
 * place, then drawn into each other quadrant through negative scales: flipped horizontally,
 * vertically, or both.
 */
package com.seldedor.a.a.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

public class HalfQuadEffect extends TileEffect {

    private Matrix matrix;

    public HalfQuadEffect(Context context) {
        super(context);
        matrix = new Matrix();
        this.name = "HalfQuad";
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {

        Rect quarter = new Rect(0, 0, src.getWidth() / 2, src.getHeight() / 2);
        // Source and destination are the same rectangle, so the quarter is copied unscaled.
        canvas.drawBitmap(src, quarter, quarter, null);
        canvas.save();

        // Under scale(-1, 1) the destination x range -w..-w/2 lands on screen at w/2..w, the
        // top-right quadrant, mirrored.
        canvas.scale(-1, 1);
        canvas.drawBitmap(src, quarter,
                new Rect(-src.getWidth(), 0, -src.getWidth() / 2, src.getHeight() / 2), fillPaint);
        canvas.restore();

        canvas.save();
        canvas.scale(1, -1);
        canvas.drawBitmap(src, quarter,
                new Rect(0, -src.getHeight(), src.getWidth() / 2, -src.getHeight() / 2), fillPaint);
        // Nested inside the vertical flip, so this copy is flipped both ways into the bottom-right
        // quadrant. With an odd width such as 101, a mirrored destination like -101..-50 is 51
        // pixels wide for a 50-pixel source, so it stretches by one column.
        canvas.save();
        canvas.scale(-1, 1);
        canvas.drawBitmap(src, quarter,
                new Rect(-src.getWidth(), -src.getHeight(), -src.getWidth() / 2, -src.getHeight() / 2), fillPaint);
        canvas.restore();
        canvas.restore();

    }

}
