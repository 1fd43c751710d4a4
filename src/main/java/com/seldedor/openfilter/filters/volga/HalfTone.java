/*
 * Tints the image with a vertical three-stop gradient. The bitmap is drawn as it is, then a
 * same-size rectangle is painted over it with the gradient shader in multiply mode. White stops
 * leave pixels unchanged, and coloured stops darken pixels or filter out channels. The gradient is
 * rebuilt on every call from the current start and end colours, so setter changes show on the next
 * apply.
 */
package com.seldedor.openfilter.filters.volga;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.seldedor.openfilter.filters.Filter;

public class HalfTone extends Filter{

	private Path path;
	
	private Paint paint;
	private Paint bmpPaint;
	private Paint outer;
	
	Bitmap mask;
	
	private static int LINEAR = 0;
	private static int CIRCLE = 1;
	private static int LINEAR_REPEAT = 2;
	private static int CIRCLE_WEIRD = 3;
	
	int startColor = Color.YELLOW;
	int endColor = Color.DKGRAY;
	int type = LINEAR;
	Shader.TileMode mode =  Shader.TileMode.REPEAT;
	
	public HalfTone(Context ctx) {
		super(ctx);
		label = "HalfTone";
		paint = new Paint();
		bmpPaint = new Paint();
		// Multiply scales each destination channel by the overlay's channel, so the overlay can
		// only darken. Yellow keeps red and green and removes blue, so a pixel (200,100,50)
		// becomes (200,100,0).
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
		
		// With height 1000, the overlay is pure start colour down to row 235. It fades to white at
		// row 500 and to the end colour at row 700, which then holds to the bottom.
		LinearGradient lg = new LinearGradient(0, 0, 0, bm.getHeight(), new int[] { startColor, Color.WHITE, endColor}
			, new float[] {0.235f, 0.5f, 0.7f}, mode);
		
		bmpPaint.setShader(lg);
		c.drawBitmap(bm, 0, 0, paint);
		c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), bmpPaint);
		
	}
	
}
