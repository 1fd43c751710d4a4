/*
 * Renders the image in greyscale. The constructor builds a saturation-zero colour matrix once and
 * stores it on a paint, and every draw copies the bitmap to the canvas origin through that paint.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class MonoFilter extends ImageFilter {
	private Paint paint;

	public MonoFilter(Context context) {
		super(context);
		name = "Mono";
		paint = new Paint();
		ColorMatrix mat = new ColorMatrix();
		mat.setSaturation(0);
		ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(mat);
		paint.setColorFilter(cmcf);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, 0, 0, paint);
	}

}
