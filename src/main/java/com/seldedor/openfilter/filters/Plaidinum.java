/*
 * Darkens a photo with a tiled plaid pattern. The constructor decodes the pattern drawable once
 * and sets a MULTIPLY blend on bmpPaint. Each applyFilter call draws the photo, then paints a
 * rectangle the size of the photo with a repeating shader made from that pattern. setMode swaps
 * the blend mode on the same paint, so the change shows on the next applyFilter call.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.seldedor.onehundredfilters.R;

public class Plaidinum
        extends Filter
{
    private Matrix matrix = new Matrix();
    private Paint outer;
    private Paint bmpPaint;
    Bitmap mask;
    private Paint fillPaint;
    private Path path;

    public Plaidinum(Context ctx)
    {
        super(ctx);
        label = "Plaidinum";

        bmpPaint = new Paint();
        bmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        // Decoded once here and reused by every applyFilter call.
        mask = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.plaid);

        bmpPaint.setAntiAlias(true);
        bmpPaint.setFilterBitmap(true);
        bmpPaint.setDither(true);
    }

    public void setMode(PorterDuff.Mode mode)
    {
        // Replaces the MULTIPLY mode set in the constructor.
        bmpPaint.setXfermode(new PorterDuffXfermode(mode));
    }

    private static Shader createShader(Bitmap bitmap)
    {
        return new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    private static Bitmap convertToAlphaMask(Bitmap b)
    {
        Bitmap a = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ALPHA_8);
        Canvas c = new Canvas(a);
        c.drawBitmap(b, 0.0f, 0.0f, null);
        return a;
    }

    @Override
    public void applyFilter(Canvas c, Bitmap bm)
    {
        // REPEAT on both axes tiles the pattern from the canvas origin, so a photo of any size is
        // fully covered.
        Shader targetShader = createShader(mask);
        bmpPaint.setShader(targetShader);
        // The photo must be drawn first, because the rectangle's blend mode combines the pattern
        // with pixels already on the canvas.
        c.drawBitmap(bm, 0, 0, null);
        c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), bmpPaint);
    }
}
