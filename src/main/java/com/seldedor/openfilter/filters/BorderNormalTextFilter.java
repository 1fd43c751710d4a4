package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Draws the label along all four edges of the image in solid startColor, on top of the source
 * bitmap.
 */
public class BorderNormalTextFilter extends CrayTextFilter {

	public BorderNormalTextFilter(Context ctx, String label) {
		super(ctx, label);
	}
	
	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		c.drawBitmap(bm, 0, 0, outer);
		path.reset();
		// Text size shrinks as the label gets longer. A 400px-wide image with an 8-character label
		// gives 400/8+4 = 54. An empty label counts as one character.
		int size = (bm.getWidth() / Math.max(label.length(), 1)) + 4;
		bmpPaint.setTextSize(size);
		
		bmpPaint.setTypeface(Typeface.DEFAULT_BOLD);
		bmpPaint.setTextScaleX(1.5f);
		bmpPaint.setColor(startColor);
		
		Rect bounds = new Rect();
		bmpPaint.getTextBounds(this.label, 0, this.label.length(), bounds);
		
		int bh = bounds.height();
		int bw = bounds.width();

		// Draw the label along each of the four edges by rotating the canvas.
		c.save();
		c.drawText(label, bm.getWidth()/2,bh, bmpPaint);
		// Each 90-degree turn about the image centre carries the same top-edge position to the
		// next edge. restore() then undoes all three turns.
		c.rotate(90,bm.getWidth()/2, bm.getHeight()/2);
		c.drawText(label, bm.getWidth()/2,bh, bmpPaint);
		c.rotate(90,bm.getWidth()/2, bm.getHeight()/2);
		c.drawText(label, bm.getWidth()/2,bh, bmpPaint);
		c.rotate(90,bm.getWidth()/2, bm.getHeight()/2);
		c.drawText(label, bm.getWidth()/2,bh, bmpPaint);
		c.restore();
	}


}
