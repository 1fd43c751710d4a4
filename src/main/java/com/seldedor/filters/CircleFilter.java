/*
 * Draws the source image unchanged and then overlays twenty random circles, all added to one path
 * and painted in one colour with SCREEN blending, so they lighten what lies beneath. The random
 * generator is reset to a stored seed before every layout, which keeps the circles fixed across
 * redraws. setSpacing replaces that seed with the current clock time, so the next draw gives a new
 * layout.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Random;

public class CircleFilter extends ImageFilter {

	private Paint bitmapPaint;
	private Paint circlePaint;
    private Paint whitePaint;
	private Path circlePath;
	private Random random;
	/**
	 * Seed for the circle layout, taken from the clock at construction and again in setSpacing.
	 */
	private long seed;
	private boolean ready;
	
	private int color;

	private int spacing = 20;
	
	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		// The paint must change too, because draw reads the colour from circlePaint and not from
		// the field.
		circlePaint.setColor(color);
	}

	public CircleFilter(Context context) {
        super(context);
        name = "Circlez";
        bitmapPaint = new Paint();
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        circlePath = new Path();
        circlePaint = new Paint();
        circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        color = Color.BLUE;
        circlePaint.setColor(color);
        ready = false;
        seed = System.currentTimeMillis();
        random = new Random(seed);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        circlePaint.setAntiAlias(true);
        circlePaint.setFilterBitmap(true);
        circlePaint.setDither(true);
    }
	
	// Reseeding keeps the circles in the same place on every redraw until the seed changes.
	private void addCircles(Bitmap bitmap, int numcircles) {
		random.setSeed(seed);
		for(int i = 0; i < 20;  i++) {
			float x = random.nextFloat() * bitmap.getWidth();
			float y = random.nextFloat() * bitmap.getHeight();
			// Radius lies in [0, width/10), with the division done on ints first: a 95-pixel-wide
			// bitmap gives a radius under 9.
			float radius = random.nextFloat() * (bitmap.getWidth() / 10);
			
			
			// Shifts the center back by one radius when the circle crosses an edge. Example: x 5 with
			// radius 12 moves to 17, so the left side lands at 5.
			if(x + radius > bitmap.getWidth()) {
				x -= radius;
			}
			if(x - radius < 0) {
				x += radius;
			}
			if(y + radius > bitmap.getHeight()) {
				y -= radius;
			}
			if(y - radius < 0) {
				y += radius;
			}
			circlePath.addCircle(x, y, radius, Path.Direction.CW);
		}
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		
		// The path must be cleared first because addCircles only appends to it; otherwise circles
		// from every earlier draw would pile up.
		circlePath.reset();
		addCircles(bitmap, spacing);

		canvas.drawPath(circlePath, circlePaint);
	}

	public int getSpacing() {
		return spacing;
	}

	
	public void setSpacing(int spacing) {
		this.spacing = spacing;
		seed = System.currentTimeMillis();
	}
}
