/*
 * Draws two half-size copies of the image down the left half and two horizontally flipped copies
 * down the right half, giving a mirrored 2×2 grid.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.seldedor.a.a.tile.TileEffect;

public class QuadMirrorFilter extends TileEffect {
	private Matrix matrix = new Matrix();

	public QuadMirrorFilter(Context context) {
		super(context);
		name = "QuadMirror";
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth()/2, bitmap.getHeight()/2), null);
		canvas.drawBitmap(bitmap, null, new Rect(0, bitmap.getHeight()/2, bitmap.getWidth()/2, bitmap.getHeight()), null);
		// mirror horizontally for the right half
		canvas.save();
		canvas.scale(-1, 1);
		// After scale(-1, 1) a destination x maps to -x. With width 400, the rectangle from -400
		// to -200 lands between 400 and 200, flipped. restore then removes the flip.
		canvas.drawBitmap(bitmap, null, new Rect(-bitmap.getWidth(), 0, -bitmap.getWidth()/2, bitmap.getHeight()/2), null);
		canvas.drawBitmap(bitmap, null, new Rect(-bitmap.getWidth(), bitmap.getHeight()/2, -bitmap.getWidth()/2, bitmap.getHeight()), null);
		canvas.restore();
	}

}
