/*
 * Draws the source image and then the name once in the solid start colour, centred horizontally
 * and shifted by an offset the caller sets. It reuses the paints inherited from TextFilter.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

public class OffsetTextFilter extends TextFilter {
	float offsetX = 0;
	float offsetY = 0;
	public OffsetTextFilter(Context context, String name) {
		super(context, name);
	}
	
	public void setOffset(float x, float y) {
		offsetX = x;
		offsetY = y;
	}
	
	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		
		path.reset();
		int nlength = name.length();
		// An empty name counts as one character.
		int textsize = bitmap.getWidth() / Math.max(nlength, 1) + 4;
		textPaint.setTextSize(textsize);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextScaleX(1.5f);
		textPaint.setColor(startColor);
		
		Rect boundsRect = new Rect();
		textPaint.getTextBounds(name, 0, name.length(), boundsRect); 
		int textHeight = boundsRect.height(); 
		int textWidth = boundsRect.width();
		
		// The baseline sits one text height below the top plus offsetY, and the centre alignment
		// set in TextFilter makes x the middle of the text. Example: width 400 with offset (10,
		// 30) centres the text at x 210.
		canvas.drawText(name, bitmap.getWidth()/2 + offsetX, textHeight + offsetY, textPaint);
	}

	public float getOffsetX() {
		return offsetX;
	}
	
	public float getOffsetY() {
		return offsetY;
	}

}
