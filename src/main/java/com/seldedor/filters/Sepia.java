/*
 * Draws the bitmap at the origin through a colour filter that first removes all saturation and
 * then scales green by 0.95 and blue by 0.82, giving a warm brown tone.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Sepia extends ImageFilter
{
	private Paint paint;
	private Paint overlayPaint;
	private Matrix matrix = new Matrix();
	private Path path;
	
	public Sepia( Context context )
	{
		super(context);
		name = "Sepia";
		
		paint = new Paint();
		
		{
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			
			ColorMatrix tint = new ColorMatrix();
			tint.setScale(1, 0.95f, 0.82f, 1.0f);
			
			// setConcat(tint, matrix) applies matrix first, so the grey is worked out before the
			// tint: a grey of 200 becomes 200, 190, 164. This local matrix hides the Matrix field.
			matrix.setConcat(tint, matrix);
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		}
		
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		
		path = new Path();
		
		overlayPaint = new Paint();
	}
	
	@Override
	public void draw(Canvas canvas, Bitmap bmp)
	{
		canvas.drawBitmap(bmp, 0, 0, paint);
	}
}
