/*
 * Paints the bitmap, then multiplies a full-size rectangle over it shaded by a radial gradient, so
 * the centre keeps its colours and the edges darken toward edgeColor. The gradient is built on
 * each draw from the current edgeColor.
 */
package com.seldedor.effect.gradient;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader.TileMode;

import com.seldedor.filters.ImageFilter;

public class HoleyEffect extends ImageFilter {

	private static int LEVEL_0 = 0;
	private static int LEVEL_1 = 1;
	private static int LEVEL_2 = 2;
	private static int LEVEL_3 = 3;

	int edgeColor = Color.DKGRAY;
	int centerColor = Color.WHITE;

	int offset = 0;
	TileMode tileMode=TileMode.REPEAT;
	
	private Paint bitmapPaint;
	private Paint overlayPaint;

	public HoleyEffect(Context context) {
		super(context);
		this.name ="Holey";
		bitmapPaint = new Paint();
		overlayPaint = new Paint();
		// Multiply leaves pixels under white unchanged and darkens the rest by the gradient
		// colour.
		overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);
		overlayPaint.setAntiAlias(true);
		overlayPaint.setFilterBitmap(true);
		overlayPaint.setDither(true);
	}

	public void setEdgeColor(int edgeColor) {
		this.edgeColor = edgeColor;
	}
	
	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		// The centre is (width/2, height/2) in integer math and the radius is width/3: width 900
		// gives 300, and CLAMP keeps every pixel beyond that at edgeColor.
		RadialGradient radialGradient=new RadialGradient(bitmap.getWidth()/2, bitmap.getHeight()/2, 
				bitmap.getWidth()/3f, centerColor,edgeColor, TileMode.CLAMP);
		overlayPaint.setShader(radialGradient);

		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		canvas.drawRect(0,0, bitmap.getWidth(), bitmap.getHeight(), overlayPaint);
	}

}
