/*
 * Draws the photo, then fills its whole area with startColor using a MULTIPLY blend, which darkens
 * every pixel. The accessors store the colors and type; applyFilter reads only startColor.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class Stencil extends Filter
{

    private Paint fillPaint;
    private Paint bmpPaint;
    private Paint outer;
    private Path path;
    int startColor = Color.DKGRAY;
    int endColor = Color.BLACK;
    private static int LINEAR = 0;
    private static int CIRCLE = 1;
    private static int LINEAR_REPEAT = 2;

    int type = LINEAR;
    private static int CIRCLE_WEIRD = 3;
    Shader.TileMode mode = Shader.TileMode.REPEAT;
    Bitmap mask;

    public Stencil(Context ctx)
    {
        super(ctx);
        label = "Sunglass";

        fillPaint = new Paint();

        bmpPaint = new Paint();

        bmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }


    public int getStartColor()
    {
        return startColor;
    }

    public void setStartColor(int startColor)
    {
        this.startColor = startColor;
    }

    public int getEndColor()
    {
        return endColor;
    }

    public void setEndColor(int endColor)
    {
        this.endColor = endColor;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        // Stores any int with no range check.
        this.type = type;
    }


    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        c.drawBitmap(bm, 0, 0, fillPaint);
        // The color is set on every call, so a new setStartColor value takes effect on the next
        // draw. With the default DKGRAY (0x44 per channel), a white channel of 255 becomes 68.
        bmpPaint.setColor(startColor);
        c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), bmpPaint);
    }
}
