/*
 * Draws the image and covers it with the outer paint, then redraws it inside a cross rotated 45
 * degrees into an X. The shader's local matrix rotates by -45 degrees about the centre, cancelling
 * the canvas rotation so the image inside the X lines up with the background.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Shader;

public class XFilter extends CutOutFilter {

    private Matrix m;

    public XFilter(Context c)
    {
        super(c);
        this.label = "XPad";
        m = new Matrix();
    }


    @Override
    public void applyFilter(Canvas canvas, Bitmap bmp) {
        canvas.save();
        BitmapShader b = new BitmapShader(bmp, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

        bmpPaint.setShader(b);

        path.reset();
        path.addRect(0, 0, bmp.getWidth(), bmp.getHeight(), Path.Direction.CW);
        // This draw happens before any local matrix is set on the new shader, so the background is
        // the image unrotated.
        canvas.drawPath(path, bmpPaint);



        m.reset();
        m.setRotate(-45, bmp.getWidth()/2, bmp.getHeight()/2);
        b.setLocalMatrix(m);

        canvas.drawRect(0,0, bmp.getWidth(), bmp.getHeight(), outer);



        // Both bands wind the same way, so the default winding fill keeps their overlap filled.
        // For a 500x500 bitmap they span y 150 to 350 and x 150 to 350.
        path.reset();

        // Draw horizontal stripe.
        path.addRect(
                bmp.getWidth()/2 - bmp.getWidth() / 2,
                (bmp.getHeight()/2 - bmp.getHeight()/5),
                bmp.getWidth()/2 + bmp.getWidth()/2,
                (bmp.getHeight()/2 + bmp.getHeight()/5),
                Path.Direction.CCW);

        // Draw vertical stripe
        path.addRect(
                bmp.getWidth()/2 - bmp.getWidth() / 5,
                (bmp.getHeight()/2 - bmp.getHeight()/2),

                bmp.getWidth()/5 + bmp.getWidth()/2,
                (bmp.getHeight()/2 + bmp.getHeight()/2),
                Path.Direction.CCW);


        canvas.rotate(45, bmp.getWidth()/2, bmp.getHeight()/2);

        canvas.drawPath(path, bmpPaint);

        // Restoring undoes the 45-degree canvas rotation for whatever draws next.
        canvas.restore();
    }
}
