/*
 * Draws the image, then the label once near the top in solid startColor, horizontally centered and
 * moved by an adjustable offset.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

public class NormalTextFilter extends CrayTextFilter {
	
	float translateX = 0;
	float translateY = 0;

	public NormalTextFilter(Context ctx, String label) {
		super(ctx, label);
	}

	public void setTranslate(float x, float y) {
		translateX = x;
		translateY = y;
	}

	public float getTranslateX() {
		return translateX;
	}

	public float getTranslateY() {
		return translateY;
	}


	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		c.drawBitmap(bm, 0, 0, outer);
		path.reset();
		// A 300px width and the label "Hi" give 300/2+4 = 154. An empty label counts as one
		// character.
		int size = (bm.getWidth() / Math.max(this.label.length(), 1)) + 4;
		bmpPaint.setTextSize(size);
		
		bmpPaint.setTypeface(Typeface.DEFAULT_BOLD);
		bmpPaint.setTextScaleX(1.5f);
		bmpPaint.setColor(startColor);
		
		Rect bounds = new Rect();
		bmpPaint.getTextBounds(this.label, 0, this.label.length(), bounds);
		
		int bh = bounds.height();
		int bw = bounds.width();

		// Using the text height as the baseline puts the top of the glyphs near y=0 when
		// translateY is 0. translateX moves the center of the line away from width/2.
		c.drawText(label, (bm.getWidth()/2) + translateX ,bh + translateY, bmpPaint);
	}

}
