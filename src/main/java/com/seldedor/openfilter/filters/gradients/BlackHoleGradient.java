/*
 * Tints an image with a faint radial overlay: the bitmap is drawn unchanged, then a
 * yellow-to-black gradient centered on it is painted over the full area. The overlay paint is set
 * up once, and each applyFilter call gives it a new gradient sized to that image.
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

public class BlackHoleGradient extends Filter {

    private Paint paint;
    private Path path;
    private Matrix matrix = new Matrix();
    private Paint bmpPaint;
    private Paint outer;
    Bitmap mask;

    public BlackHoleGradient(Context ctx) {
        super(ctx);
        label = "Sunspot";

        bmpPaint = new Paint();
        // Alpha 100 of 255 scales the shader's colors, so about 39% of the gradient shows over the
        // picture.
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
        // REPEAT with a radius of width/3 produces rings: on a 900 px wide image the colors cycle
        // every 300 px out from the center.
        RadialGradient gradient = new RadialGradient(originalImage.getWidth()/2, originalImage.getHeight()/2, originalImage.getWidth()/3, Color.YELLOW, Color.BLACK, Shader.TileMode.REPEAT);
        bmpPaint.setShader(gradient);

        c.drawBitmap(originalImage, 0, 0, null);

        c.drawRect(0, 0, originalImage.getWidth(), originalImage.getHeight(), bmpPaint);
    }


}
