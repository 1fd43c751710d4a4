/*
 * Copies the source bitmap to the canvas origin through one paint whose colour filter is supplied
 * from outside, so the whole effect comes from the ColorMatrixColorFilter passed to
 * setColorFilter; until then the image is drawn without a filter.
 */
package com.seldedor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ColorFilterEffect extends ImageFilter {

	private Paint paint;

	public ColorFilterEffect(Context context) {
		super(context);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
	}

	@Override
	public void draw(Canvas canvas, Bitmap bitmap) {
		canvas.drawBitmap(bitmap, 0, 0, paint);
		
	}

	public void setColorFilter(ColorMatrixColorFilter cmcf) {
		paint.setColorFilter(cmcf);
	}

}
