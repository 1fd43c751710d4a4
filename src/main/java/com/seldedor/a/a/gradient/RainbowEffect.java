/*
 * Multiplies a five-color band over a bitmap in two steps: draw copies the source, then fills a
 * rectangle of the same size with a shader paint set to MULTIPLY. rainbowType picks one of six
 * layouts on each call. The color list is fixed at red, blue, green, cyan and magenta.
 */
package com.seldedor.a.a.gradient;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.seldedor.filters.ImageFilter;

public class RainbowEffect extends ImageFilter {

    private static int TYPE_LINEAR = 0;
    private static int TYPE_RADIAL_CLAMP = 1;
    private static int TYPE_LINEAR_MIRROR = 2;
    private static int TYPE_RADIAL_REPEAT = 3;

    int primaryColor = Color.YELLOW;
    int secondaryColor = Color.DKGRAY;
    /**
     * Values 0 to 5 select a layout in draw; other values leave the paint's previous shader in
     * place, or none on the first call.
     */
    int rainbowType = 0;

    private Paint shaderPaint;
    private Paint bitmapPaint;
    Shader.TileMode tileMode = Shader.TileMode.REPEAT;

    public RainbowEffect(Context context) {
        super(context);
        this.name = "RainBow";

        bitmapPaint = new Paint();
        shaderPaint = new Paint();
        // MULTIPLY darkens each pixel by the band color over it, e.g. a white pixel under blue
        // becomes blue.
        shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        shaderPaint.setAntiAlias(true);
        shaderPaint.setFilterBitmap(true);
        shaderPaint.setDither(true);
    }

    public void setRainbowType(int rainbowType) {
        this.rainbowType = rainbowType;
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {

        if (rainbowType == TYPE_LINEAR) {
            // A null positions array spreads the five colors evenly, a quarter of the span apart,
            // from top to bottom.
            LinearGradient gradient = new LinearGradient(0, 0, 0, src.getHeight(),
                    new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA}, null, tileMode);
            shaderPaint.setShader(gradient);
        } else if (rainbowType == TYPE_LINEAR_MIRROR) {
            // Spans half the height and mirrors, so the sequence runs down the top half and
            // reverses over the bottom half.
            LinearGradient gradient = new LinearGradient(0, 0, 0, src.getHeight() / 2,
                    new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA}, null, Shader.TileMode.MIRROR);
            shaderPaint.setShader(gradient);
        } else if (rainbowType == TYPE_RADIAL_CLAMP) {
            // Rings centered on the bitmap with radius width/3 in integer pixels, e.g. 100 for
            // width 300; CLAMP keeps magenta outside the circle.
            RadialGradient gradient = new RadialGradient(src.getWidth() / 2, src.getHeight() / 2, src.getWidth() / 3,
                    new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA}, null, Shader.TileMode.CLAMP);
            shaderPaint.setShader(gradient);
        } else if (rainbowType == TYPE_RADIAL_REPEAT) {
            // REPEAT restarts the sequence at every radius step, giving concentric rainbow rings.
            RadialGradient gradient = new RadialGradient(src.getWidth() / 2, src.getHeight() / 2, src.getWidth() / 3,
                    new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA}, null, Shader.TileMode.REPEAT);
            shaderPaint.setShader(gradient);
        } else if (rainbowType == 4) {
            // Runs from left to right across the width.
            LinearGradient gradient = new LinearGradient(0, 0, src.getWidth(), 0,
                    new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA}, null, tileMode);
            shaderPaint.setShader(gradient);
        } else if (rainbowType == 5) {
            // Runs along the diagonal from top-left to bottom-right.
            LinearGradient gradient = new LinearGradient(0, 0, src.getWidth(), src.getHeight(),
                    new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA}, null, tileMode);
            shaderPaint.setShader(gradient);
        }


        // The copy must come first because the MULTIPLY fill blends with it.
        canvas.drawBitmap(src, 0, 0, bitmapPaint);
        canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), shaderPaint);

    }
}
