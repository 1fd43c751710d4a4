/*
 * Fills the canvas with four half-size copies of the whole image, one in each quadrant.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.seldedor.a.a.tile.TileEffect;

public class QuadFilter extends TileEffect {
	private Matrix matrix = new Matrix();

	public QuadFilter(Context context) {
		super(context);
		name = "Quad";
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		// Quadrant edges use integer division: with a width of 101 the left copies span 0 to 50
		// and the right ones 50 to 101.
		canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth()/2, bitmap.getHeight()/2), null);
		canvas.drawBitmap(bitmap, null, new Rect(0, bitmap.getHeight()/2, bitmap.getWidth()/2, bitmap.getHeight()), null);
		canvas.drawBitmap(bitmap, null, new Rect(bitmap.getWidth()/2, 0, bitmap.getWidth(), bitmap.getHeight()/2), null);
		canvas.drawBitmap(bitmap, null, new Rect(bitmap.getWidth()/2, bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), null);
		
	}

}
