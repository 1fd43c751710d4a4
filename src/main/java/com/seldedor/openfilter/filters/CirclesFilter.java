/*
 * Draws the image, then blends a set of random circles over it in one color with SCREEN mode. The
 * circle layout comes from a stored seed that is re-applied on every draw, so redraws repeat the
 * same circles until setNumber picks a new seed.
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

import java.util.Random;

public class CirclesFilter extends Filter {

	private Paint p;
	private Path path;
	private Paint bmpPaint;
	private Paint outer;
	private Random mR;
	private long mTimeSeed;
	/**
	 * Circles drawn per call unless setNumber changes it.
	 */
	private int number = 20;
	private int color;
	private boolean mGenerated;

	public CirclesFilter(Context ctx) {
		super(ctx);
		this.label = "Circlez";
		p = new Paint();
		outer = new Paint();
		outer.setColor(Color.WHITE);
		path = new Path();
		bmpPaint = new Paint();
		// SCREEN only lightens, so circles brighten the image under them and never darken it.
		bmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		color = Color.BLUE;
		bmpPaint.setColor(Color.BLUE);
		mGenerated = false;
		mTimeSeed = System.currentTimeMillis();
		mR = new Random(mTimeSeed);

		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setDither(true);
		
		bmpPaint.setAntiAlias(true);
		bmpPaint.setFilterBitmap(true);
		bmpPaint.setDither(true);
	}

	public void setStartColor(int color) {
		this.color = color;
		
		bmpPaint.setColor(color);
	}

	public void setNumber(int number) {
		this.number = number;
		// A new seed gives a new layout along with the new count.
		mTimeSeed = System.currentTimeMillis();
	}

	public void applyFilter(Canvas c, Bitmap bm) {

	
		c.drawBitmap(bm, 0, 0, p);
		path.reset();

		
		generateDots(bm, number);
		c.drawPath(path, bmpPaint);

	}

	// Reseeding makes the same circles come back on every redraw.
	private void generateDots(Bitmap bm, int number) {

		mR.setSeed(mTimeSeed);

		for (int i = 0; i < number; i++) {
			float x = mR.nextFloat() * bm.getWidth();
			float y = mR.nextFloat() * bm.getHeight();
			// The radius is below width/10, using integer division; a 400px width allows radii
			// under 40.
			float radius = mR.nextFloat() * (bm.getWidth() / 10);

			// Each overflowing side is pulled in by one radius. With width 400, x=390 and radius
			// 30, 420 > 400 moves x to 360, whose right edge 390 fits.
			if (x + radius > bm.getWidth()) {
				x -= radius;
			}
			if (x - radius < 0) {
				x += radius;
			}
			if (y + radius > bm.getHeight()) {
				y -= radius;
			}
			if (y - radius < 0) {
				y += radius;
			}
			path.addCircle(x, y, radius, Path.Direction.CW);
		}

	}

	public int getStartColor() {
		return color;
	}

	public int getNumber() {
		return number;
	}

}
