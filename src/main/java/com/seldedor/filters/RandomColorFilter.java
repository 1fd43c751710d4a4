/*
 * Recolours the image with a random 4×5 colour matrix chosen once, in the constructor, from an
 * unseeded generator. Each instance keeps its own mix across redraws, while different instances
 * differ. Every draw copies the bitmap to the canvas origin through that paint.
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

import java.util.Random;

public class RandomColorFilter extends ImageFilter {
	private Paint randomPaint;
	private Matrix matrix = new Matrix();
	private Paint secondPaint;
	private Path path;
	
	public RandomColorFilter(Context context) {
		super(context);
		name = "Random";
		randomPaint = new Paint();
		path = new Path();
		secondPaint = new Paint();
		randomPaint.setAntiAlias(true);
		randomPaint.setFilterBitmap(true);
		randomPaint.setDither(true);
		secondPaint.setAntiAlias(true);
		secondPaint.setFilterBitmap(true);
		secondPaint.setDither(true);
		randomizeColors();
	}
	
	private void randomizeColors() {
		Random r = new Random();
		ColorMatrix colorMatrix = new ColorMatrix();
		// Row-major 4×5. Coefficients and offsets fall in [0, 1), so offsets are under one level.
		// Output alpha is input alpha.
		float f[] = {
			r.nextFloat(), r.nextFloat(), r.nextFloat(), r.nextFloat(), r.nextFloat(), 
			r.nextFloat(), r.nextFloat(), r.nextFloat(), r.nextFloat(), r.nextFloat(), 
			r.nextFloat(), r.nextFloat(), r.nextFloat(), r.nextFloat(), r.nextFloat(), 0, 0, 0, 1, 0
		};
		// The fourth coefficient in each colour row multiplies input alpha, so on opaque pixels it
		// adds up to 255 to that channel. Sums above 255 are clamped to 255.
		colorMatrix.set(f);
		ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(colorMatrix);
		randomPaint.setColorFilter(cmcf);
	}

	boolean enabled = false;
	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		
		canvas.drawBitmap(bitmap, 0, 0, randomPaint);
	}

	
}
