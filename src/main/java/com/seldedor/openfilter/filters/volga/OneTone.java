/*
 * Tints the whole image with one colour. The bitmap is drawn as it is, then a rectangle of the
 * same size is filled with the start colour through a multiply transfer mode, so each channel is
 * scaled by that colour's channel. The start colour is read on every call, so a setter change
 * shows on the next apply.
 */
package com.seldedor.openfilter.filters.volga;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.seldedor.openfilter.filters.Filter;

public class OneTone extends Filter{
	
	private Path path;
	
	private Paint paint;
	private Paint bmpPaint;
	private Paint outer;
	
	Bitmap mask;
	
	private static int LINEAR = 0;
	private static int CIRCLE = 1;
	private static int LINEAR_REPEAT = 2;
	private static int CIRCLE_WEIRD = 3;
	
	int startColor = Color.rgb(255, 102, 0);
	int endColor = Color.BLACK;
	int type = LINEAR;
	Shader.TileMode mode =  Shader.TileMode.REPEAT;
	
	public OneTone(Context ctx) {
		super(ctx);
		label = "Julius";
		// paint draws the source bitmap, and bmpPaint carries the multiply blend used for the
		// overlay. Both have anti-aliasing, bitmap filtering and dithering turned on.
		paint = new Paint();
		bmpPaint = new Paint();
		
		bmpPaint.setAlpha(100);
		bmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        
		bmpPaint.setAntiAlias(true);
		bmpPaint.setFilterBitmap(true);
        bmpPaint.setDither(true);
        
        
	}
	
	/**
	 * @return the startColor
	 */
	public int getStartColor() {
		return startColor;
	}

	/**
	 * @param startColor the startColor to set
	 */
	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}

	/**
	 * @return the endColor
	 */
	public int getEndColor() {
		return endColor;
	}

	/**
	 * @param endColor the endColor to set
	 */
	public void setEndColor(int endColor) {
		this.endColor = endColor;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		
		c.drawBitmap(bm, 0, 0, paint);
		// tint the whole image with the start colour
		bmpPaint.setColor(startColor);
		// With the default opaque orange (255,102,0), a pixel (200,100,50) becomes (200,40,0). Red
		// is kept, green is scaled by 102/255, and blue is removed.
		c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), bmpPaint);
		
	}
	
}
