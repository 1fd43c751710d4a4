/*
 * Draws the image shifted by translateX and translateY, then covers it with the outer paint. It
 * then redraws the same shifted image inside an upward five-pointed star of radius half the width
 * times scale, built around the origin and placed by transforming the canvas.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Shader;

public class StarFilter extends CutOutFilter {
    private Matrix m;

    public StarFilter(Context c)
    {
        super(c);
        this.label = "Star";
        m = new Matrix();
    }

    @Override
    public void applyFilter(Canvas canvas, Bitmap bmp)
    {
        canvas.save();
        BitmapShader b = new BitmapShader(bmp, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

        m.reset();
        m.setTranslate(translateX, translateY);


        b.setLocalMatrix(m);
        bmpPaint.setShader(b);

        path.reset();
        path.addRect(0, 0, bmp.getWidth(), bmp.getHeight(), Path.Direction.CW);
        canvas.drawPath(path, bmpPaint);



        canvas.drawRect(0,0, bmp.getWidth(), bmp.getHeight(), outer);



        path.reset();

        m.setRotate(180);
        // The canvas below maps a point p to centre minus p. This matrix maps q to -q plus centre
        // minus translate, so each image pixel lands at q plus translate and matches the
        // background draw.
        m.postTranslate(bmp.getWidth()/2 - translateX, bmp.getHeight()/2 - translateY);

        b.setLocalMatrix(m);

        float x = bmp.getWidth() / 3;
        float y = bmp.getHeight() / 3;

        int SEGMENTS = 5;
        int outlineX =  bmp.getWidth() * 3 / 4;
        int outlineY = bmp.getHeight() * 3 / 4;

        float width = bmp.getWidth();
        double radius = ((width / 2) * scale);

        // 4 * PI / 5: stepping by this angle visits every second pentagon vertex.
        double theta = 2.5132741228718345;

        // The first vertex is straight below the origin, and the 180-degree canvas rotation flips
        // it to the top. For a 400x400 bitmap at scale 1, the tip lands at (200, 0).
        path.moveTo(0, (float) radius);

        for (int i = 1; i < SEGMENTS; i++) {
            float px = (float) (Math.sin(i * theta) * radius);
            float py = (float) (Math.cos(i * theta) * radius);
            path.lineTo(px, py);
        }
        path.close();
        canvas.rotate(180, bmp.getWidth()/2,  bmp.getHeight()/2);
        canvas.translate(bmp.getWidth()/2,  bmp.getHeight()/2);
        canvas.drawPath(path, bmpPaint);


        // Restoring undoes the rotate and translate so later drawing on this canvas is unaffected.
        canvas.restore();

    }
}
