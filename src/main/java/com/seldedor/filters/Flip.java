/*
 * Rotates the bitmap a quarter turn either way, or mirrors it horizontally or vertically,
 * according to a direction code from 0 to 3. It draws at the canvas origin inside save and
 * restore.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Flip extends ImageFilter 
{
	private int direction = 0;
	private Paint paint;

	public Flip()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
	}
	
	public Flip( Context context, int dir )
	{
		super(context);
		
		if ( dir == 0 ) name = "<--";
		else if ( dir == 1 ) name = "-->";
		else if ( dir == 2 ) name = "<->";
		else if ( dir == 3 ) name = "^^^";
		direction = dir;
	}
	
	@Override
	public void draw(Canvas canvas, Bitmap bitmap)
	{		
		canvas.save();
		
		switch ( direction )
		{
		case 0:
			// After rotate(90), a bitmap drawn at y from -h to 0 lands at x 0 to h and y 0 to w,
			// so the turned image starts at the origin. Codes outside 0 to 3 draw nothing.
			canvas.rotate(90);
			canvas.drawBitmap(bitmap, 0, -bitmap.getHeight(), paint);
			break;
			
		case 1:
			canvas.rotate(-90);
			canvas.drawBitmap(bitmap, -bitmap.getWidth(), 0, paint);
			break;
		
		case 2:
			canvas.scale(-1, 1);
			canvas.drawBitmap(bitmap, -bitmap.getWidth(), 0, paint);
			break;
			
		case 3:
			canvas.scale(1, -1);
			canvas.drawBitmap(bitmap, 0, -bitmap.getHeight(), paint);
			break;
			
		default:
			break;
		}
		
		canvas.restore();
	}
}
