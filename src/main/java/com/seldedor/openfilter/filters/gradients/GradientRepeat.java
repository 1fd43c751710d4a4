/*
 * Lays a mirrored red-to-blue vertical gradient over an image at reduced opacity: the bitmap is
 * drawn unchanged, then the gradient fills the whole area through a paint set up once in the
 * constructor.
 */
package com.seldedor.openfilter.filters.gradients;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.seldedor.openfilter.filters.Filter;

public class GradientRepeat extends Filter {

    private Paint paint;
    private Path path;
    private Matrix matrix = new Matrix();
    private Paint bmpPaint;
    private Paint outer;
    Bitmap mask;

    public GradientRepeat(Context ctx) {
        super(ctx);
        label = "Gradient";

        bmpPaint = new Paint();
        // Alpha 100 of 255 scales the shader's colors so the picture shows through.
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
        // The gradient spans only the top half and MIRROR reflects it below, so a 600 px tall
        // image goes red at 0, blue at 300 and red again at 600.
        LinearGradient gradient = new LinearGradient(0, 0, 0, originalImage.getHeight() / 2, Color.RED, Color.BLUE, Shader.TileMode.MIRROR);

        bmpPaint.setShader(gradient);

        c.drawBitmap(originalImage, 0, 0, null);

        c.drawRect(0, 0, originalImage.getWidth(), originalImage.getHeight(), bmpPaint);
    }


}
