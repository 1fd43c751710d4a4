/*
 * Shades the image radially. The bitmap is drawn as it is, then a same-size rectangle is painted
 * over it in multiply mode with a radial gradient that runs from the start colour at the centre to
 * the end colour at the radius. With the default white and dark gray, the centre is left unchanged
 * and the image darkens towards the edges. The gradient is rebuilt on each call from the current
 * colours and bitmap size.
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
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.seldedor.openfilter.filters.Filter;

public class HalfToneCircl extends Filter{
	
	private Path path;
	
	private Paint paint;
	private Paint bmpPaint;
	private Paint outer;
	
	Bitmap mask;
	
	private static int LINEAR = 0;
	private static int CIRCLE = 1;
	private static int LINEAR_REPEAT = 2;
	private static int CIRCLE_WEIRD = 3;
	
	int endColor = Color.DKGRAY;
	int startColor =Color.WHITE;
	int type = LINEAR;
	
	Shader.TileMode mode =  Shader.TileMode.REPEAT;
	
	public HalfToneCircl(Context ctx) {
		super(ctx);
		
		label = "Holey";
		paint = new Paint();
		bmpPaint = new Paint();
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
		
			// The centre uses integer halves, and the radius is a third of the width. Clamp mode
			// holds the end colour beyond the radius. With a 300 by 200 bitmap, the centre is
			// (150,100) and the radius is 100, so the top-centre pixel and every corner get the
			// full end colour.
			RadialGradient lg = new RadialGradient(bm.getWidth()/2 , bm.getHeight()/2, (bm.getWidth()/3.0f), 
					startColor, endColor, Shader.TileMode.CLAMP);
			
			bmpPaint.setShader(lg);
			c.drawBitmap(bm, 0, 0, paint);
			c.drawRect(0, 0, bm.getWidth(), bm.getHeight(), bmpPaint);
		
	}
	
}
