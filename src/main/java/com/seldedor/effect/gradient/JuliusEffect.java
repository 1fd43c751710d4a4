/*
 * Paints the bitmap, then multiplies a rectangle of one solid colour over its full area, tinting
 * the picture; the colour, orange by default, can be changed with setColor and is applied on each
 * draw.
 */
package com.seldedor.effect.gradient;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader.TileMode;

import com.seldedor.filters.ImageFilter;

public class JuliusEffect extends ImageFilter {

	private static int LEVEL_0 = 0;
	private static int LEVEL_1 = 1;
	private static int LEVEL_2 = 2;
	private static int LEVEL_3 = 3;

	int color = Color.rgb(255,102,0);
	int baseColor = Color.BLACK;
	int offset = 0;
	TileMode tileMode=TileMode.REPEAT;
	
	private Paint bitmapPaint;
	private Paint overlayPaint;

	public JuliusEffect(Context context) {
		super(context);
		this.name ="Julius";
		bitmapPaint = new Paint();
		overlayPaint = new Paint();
		overlayPaint.setAlpha(100);
		overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setFilterBitmap(true);
		overlayPaint.setDither(true);
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

		// With the default orange, multiply keeps red, scales green by 102/255 and drops blue, so
		// a grey pixel of 200, 200, 200 becomes 200, 80, 0.
		overlayPaint.setColor(color);
		canvas.drawRect(0,0, bitmap.getWidth(), bitmap.getHeight(), overlayPaint);
	}

}
