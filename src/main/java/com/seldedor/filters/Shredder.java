/*
 * Cuts the bitmap into five equal strips and draws them in reverse order from the canvas origin.
 * Orientation 0 uses vertical strips swapped left to right, and any other value uses horizontal
 * bands swapped top to bottom. The two rects are refilled on each pass, since drawBitmap reads
 * them at the call.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.seldedor.a.a.tile.TileEffect;

public class Shredder extends TileEffect 
{
	int orientation = 0;
	private Matrix matrix = new Matrix();
	
	public Shredder( Context context, int orientation)
	{
		super(context);
		
		if ( orientation == 0 ) name = "Shredder";
		else name = "Shredder\'";
		
		this.orientation = orientation;
	}
	
	@Override
	public void draw( Canvas canvas, Bitmap bitmap)
	{
		Rect srcRect = new Rect();
		Rect dstRect = new Rect();
		
		if ( orientation == 0 )
		{
			// Integer division drops the remainder: a width of 503 gives strips of 100, so the
			// last 3 columns are never drawn. Strip i lands in slot 4 - i.
			int w = bitmap.getWidth() / 5;
			for ( int i=0; i<5; ++i )
			{
				srcRect.left = i * w;
				srcRect.top = 0;
				srcRect.bottom = bitmap.getHeight();
				srcRect.right = i * w + w;
				
				dstRect.left = ( 4 - i ) * w;
				dstRect.top = 0;
				dstRect.bottom = bitmap.getHeight();
				dstRect.right = ( 4 - i ) * w + w;
				
				canvas.drawBitmap(bitmap, srcRect, dstRect, null);
			}
		}
		else
		{
			int h = bitmap.getHeight() / 5;
			for ( int i=0; i<5; ++i )
			{
				srcRect.left = 0;
				srcRect.top = i * h;
				srcRect.bottom = i * h + h;
				srcRect.right = bitmap.getWidth();
				
				dstRect.left = 0;
				dstRect.top =( 4 - i ) * h;
				dstRect.bottom = ( 4 - i ) * h + h;
				dstRect.right = bitmap.getWidth();
				
				canvas.drawBitmap(bitmap, srcRect, dstRect, null);
			}
		}
	}
}
