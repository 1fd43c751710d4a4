/*
 * Draws the source image and then the name four times in the solid start colour. Between copies
 * the canvas turns a quarter turn clockwise about the centre, so the text runs around the frame.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

public class RotatedTextFilter extends TextFilter {
	public RotatedTextFilter(Context context, String name) {
		super(context, name);
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		
		path.reset();
		int nlength = name.length();
		// An empty name counts as one character. Example: width 400, name of 5 chars gives 80 + 4 =
		// 84.
		int textsize = bitmap.getWidth() / Math.max(nlength, 1) + 4;
		textPaint.setTextSize(textsize);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextScaleX(1.5f);
		textPaint.setColor(startColor);
		
		Rect boundsRect = new Rect();
		textPaint.getTextBounds(name, 0, name.length(), boundsRect); 
		int textHeight = boundsRect.height(); 
		int textWidth = boundsRect.width();
		
		// draw the text along each of the four edges, rotating around the center
		canvas.save();
		canvas.drawText(name, bitmap.getWidth()/2, textHeight, textPaint);
		// Each turn moves the top copy to the next side. The top baseline at y = textHeight lands
		// at x = width/2 + height/2 − textHeight, which is the right edge only for a square
		// bitmap. The turns total 270 degrees, and restore undoes them.
		canvas.rotate(90, bitmap.getWidth()/2, bitmap.getHeight()/2);
		canvas.drawText(name, bitmap.getWidth()/2, textHeight, textPaint);
		canvas.rotate(90, bitmap.getWidth()/2, bitmap.getHeight()/2);
		canvas.drawText(name, bitmap.getWidth()/2, textHeight, textPaint);
		canvas.rotate(90, bitmap.getWidth()/2, bitmap.getHeight()/2);
		canvas.drawText(name, bitmap.getWidth()/2, textHeight,  textPaint);

		canvas.restore();
	}
}
