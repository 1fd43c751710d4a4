/*
 * Overlays a red-to-blue radial gradient on an image: the bitmap is drawn unchanged, then the
 * gradient covers the full area at reduced opacity. The paint is configured once and gets a new
 * gradient sized to the image on each applyFilter call.
 */
package com.seldedor.openfilter.filters.gradients;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.seldedor.openfilter.filters.Filter;

public class CircledGradient extends Filter {

    private Paint paint;
    private Path path;
    private Matrix matrix = new Matrix();
    private Paint bmpPaint;
    private Paint outer;
    Bitmap mask;

    public CircledGradient(Context ctx) {
        super(ctx);
        label = "Radial";

        bmpPaint = new Paint();
        // Alpha 100 of 255 scales the shader output, leaving roughly 39% gradient over the
        // original.
        bmpPaint.setAlpha(100);
        bmpPaint.setAntiAlias(true);
        bmpPaint.setFilterBitmap(true);
        bmpPaint.setDither(true);
    }


    private static Shader createShader(Bitmap bitmap) {
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    private static Bitmap convertToAlphaMask(Bitmap b) {
        Bitmap a = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ALPHA_8);
        Canvas c = new Canvas(a);
        c.drawBitmap(b, 0.0f, 0.0f, null);
        return a;
    }

    public void applyFilter(Canvas c, Bitmap originalImage) {
        // CLAMP holds the end color beyond the radius, so farther than width/3 from the center
        // (300 px on a 900 px wide image) the tint is solid blue.
        RadialGradient gradient = new RadialGradient(originalImage.getWidth()/2, originalImage.getHeight()/2, originalImage.getWidth()/3, Color.RED, Color.BLUE, Shader.TileMode.CLAMP);
        bmpPaint.setShader(gradient);

        c.drawBitmap(originalImage, 0, 0, null);

        c.drawRect(0, 0, originalImage.getWidth(), originalImage.getHeight(), bmpPaint);
    }


}
