/*
 * Draws the image, then six copies of the label stacked vertically and centered horizontally. The
 * text is filled with a radial gradient from startColor at the image center to endColor, blended
 * with SCREEN. Subclasses reuse the protected outer, path, bmpPaint and startColor with their own
 * layouts.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

public class CrayTextFilter extends Filter {

	/**
	 * Protected so subclasses can use it as a plain fill color.
	 */
	protected int startColor = Color.GREEN;
	private int endColor = Color.argb(255, 255, 102, 0);
	protected Paint outer;
	protected Path path;

	protected Paint bmpPaint;

	public CrayTextFilter(Context ctx, String label) {
		super(ctx);
		this.label = label;
		outer = new Paint();
		outer.setColor(Color.WHITE);
		outer.setAntiAlias(true);
		outer.setFilterBitmap(true);
		outer.setDither(true);

		path = new Path();
		bmpPaint = new Paint();
		// With CENTER alignment, the x passed to drawText is the middle of each line, so width/2
		// centers the text.
		bmpPaint.setTextAlign(Paint.Align.CENTER);
		bmpPaint.setAntiAlias(true);
		bmpPaint.setFilterBitmap(true);
		bmpPaint.setDither(true);
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		c.drawBitmap(bm, 0, 0, outer);

		// The gradient reaches endColor at a radius of width/3, and CLAMP keeps endColor beyond
		// it. It is rebuilt on each call, so color setters take effect on the next draw.
		RadialGradient lg = new RadialGradient(bm.getWidth() / 2,
				bm.getHeight() / 2, (bm.getWidth() / 3), startColor, endColor,
				Shader.TileMode.CLAMP);
		bmpPaint.setShader(lg);
		bmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));

		path.reset();

		int length = label.length();
		// An empty label counts as one character. A 600px width and 6 characters give a size of 104.
		int size = (bm.getWidth() / Math.max(length, 1)) + 4;
		bmpPaint.setTextSize(size);

		bmpPaint.setTypeface(Typeface.DEFAULT_BOLD);
		bmpPaint.setTextScaleX(1.5f);

		Rect bounds = new Rect();
		bmpPaint.getTextBounds(this.label, 0, length, bounds);

		int bh = bounds.height();
		int bw = bounds.width();

		// The baselines sit around height/1.5. For a 600px-tall image they fall at about 218, 280,
		// 340, 400, 460 and 520; the /5 and /10 steps use integer division.
		c.drawText(label, bm.getWidth() / 2, bm.getHeight() / 1.5f, bmpPaint);

		c.drawText(label, bm.getWidth() / 2, bm.getHeight()/1.5f + bm.getHeight()/5, bmpPaint);
		c.drawText(label, bm.getWidth() / 2, bm.getHeight()/1.5f + bm.getHeight()/10, bmpPaint);

		// This is the highest line: 600/1.5 - 600/3.3 is about 218.
		c.drawText(label, bm.getWidth() / 2, (bm.getHeight()/1.5f) - ((bm.getHeight()/3.3f)), bmpPaint);
		c.drawText(label, bm.getWidth() / 2, (bm.getHeight()/1.5f) - bm.getHeight()/5, bmpPaint);
		c.drawText(label, bm.getWidth() / 2, (bm.getHeight()/1.5f) - bm.getHeight()/10, bmpPaint);

	}

	public int getStartColor() {
		return startColor;
	}

	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}

	public int getEndColor() {
		return endColor;
	}

	public void setEndColor(int endColor) {
		this.endColor = endColor;
	}

}
