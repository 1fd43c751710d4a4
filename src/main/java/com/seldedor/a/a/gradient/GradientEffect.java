/*
 * Tints a bitmap with a two-color gradient. draw copies the bitmap onto the canvas, then fills a
 * rectangle of the same size over it with a shader paint whose MULTIPLY mode multiplies each
 * gradient color into the pixels beneath. gradientType picks the gradient's shape on each call.
 * startColor and endColor are also read at that moment, so setter changes show on the next draw.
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

public class GradientEffect extends ImageFilter {

    private static int TYPE_LINEAR = 0;
    private static int TYPE_RADIAL_CLAMP = 1;
    private static int TYPE_LINEAR_MIRROR = 2;
    private static int TYPE_RADIAL_REPEAT = 3;

    private int startColor = Color.RED;
    private int endColor = Color.BLUE;

    private Paint shaderPaint;
    private Paint bitmapPaint;
    /**
     * Values 0 to 5 select a shape in draw; any other value leaves whatever shader the paint
     * already holds.
     */
    int gradientType = 0;
    /**
     * Tiling used for shapes 0, 4 and 5; the mirrored and radial shapes use their own fixed modes.
     */
    Shader.TileMode tileMode = Shader.TileMode.REPEAT;

    public GradientEffect(Context context) {
        super(context);
        this.name = "Gradient";

        shaderPaint = new Paint();
        // With MULTIPLY each channel becomes the product of gradient and pixel, so a white pixel
        // under red turns red and a black pixel stays black.
        shaderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        shaderPaint.setAntiAlias(true);
        shaderPaint.setFilterBitmap(true);
        shaderPaint.setDither(true);
    }


    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    @Override
    public void draw(Canvas canvas, Bitmap src) {

        // This test is a separate if, not part of the chain below; type 0 matches none of the
        // later branches, so one shader is still built.
        if (gradientType == TYPE_LINEAR) {
            LinearGradient gradient = new LinearGradient(0, 0, 0, src.getHeight(), startColor, endColor, tileMode);
            shaderPaint.setShader(gradient);
        }
        if (gradientType == TYPE_LINEAR_MIRROR) {
            // Ends at half height and mirrors, so the colors run start to end over the top half
            // and back to start over the bottom half.
            LinearGradient gradient = new LinearGradient(0, 0, 0, src.getHeight() / 2, startColor, endColor, Shader.TileMode.MIRROR);
            shaderPaint.setShader(gradient);
        } else if (gradientType == TYPE_RADIAL_CLAMP) {
            // Centered circle with radius width/3 in integer pixels, e.g. 100 for a 300-wide
            // bitmap; CLAMP paints endColor everywhere beyond it.
            RadialGradient gradient = new RadialGradient(src.getWidth() / 2, src.getHeight() / 2, src.getWidth() / 3, startColor, endColor, Shader.TileMode.CLAMP);
            shaderPaint.setShader(gradient);
        } else if (gradientType == TYPE_RADIAL_REPEAT) {
            RadialGradient gradient = new RadialGradient(src.getWidth() / 2, src.getHeight() / 2, src.getWidth() / 3, startColor, endColor, Shader.TileMode.REPEAT);
            shaderPaint.setShader(gradient);
        } else if (gradientType == 4) {
            // Horizontal, from the left edge to the right edge.
            LinearGradient gradient = new LinearGradient(0, 0, src.getWidth(), 0, startColor, endColor, tileMode);
            shaderPaint.setShader(gradient);
        } else if (gradientType == 5) {
            // Diagonal, from the top-left corner to the bottom-right corner.
            LinearGradient gradient = new LinearGradient(0, 0, src.getWidth(), src.getHeight(), startColor, endColor, tileMode);
            shaderPaint.setShader(gradient);
        }


        canvas.drawBitmap(src, 0, 0, bitmapPaint);
        // Must follow drawBitmap, because MULTIPLY blends with what is already on the canvas.
        canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), shaderPaint);

    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }
}
