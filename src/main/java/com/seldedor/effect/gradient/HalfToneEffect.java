/*
 * Paints the bitmap, then multiplies a full-size rectangle over it whose colour fades down the
 * height from startColor through white to endColor. The gradient is rebuilt on each draw, so
 * colours given to the setters apply on the next call.
 */
package com.seldedor.effect.gradient;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader.TileMode;

import com.seldedor.filters.ImageFilter;

public class HalfToneEffect extends ImageFilter {

	private static int LEVEL_0 = 0;
	private static int LEVEL_1 = 1;
	private static int LEVEL_2 = 2;
	private static int LEVEL_3 = 3;

	int startColor = Color.YELLOW;
	int endColor = Color.DKGRAY;
	int offset = 0;
	TileMode tileMode=TileMode.REPEAT;
	
	private Paint bitmapPaint;
	private Paint overlayPaint;

	public HalfToneEffect(Context context) {
		super(context);
		this.name ="HalfTone";
		bitmapPaint = new Paint();
		overlayPaint = new Paint();
		// Multiply leaves pixels under white as they are and darkens them under any other colour.
		overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setFilterBitmap(true);
		overlayPaint.setDither(true);
	}

	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		// Stops sit at fractions of the height: for height 1000, startColor holds down to row 235,
		// white is reached at 500, and endColor fills from 700 to the bottom.
		LinearGradient linearGradient=new LinearGradient(0f, 0f, 0f,bitmap.getHeight(), 
				new int[]{ startColor,Color.WHITE, endColor}, 
				new float[] { 0.235f, 0.5f, 0.7f},tileMode);
		overlayPaint.setShader(linearGradient);

		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		canvas.drawRect(0,0, bitmap.getWidth(), bitmap.getHeight(), overlayPaint);
	}

	public void setEndColor(int endColor) {
		this.endColor = endColor;
	}

}
