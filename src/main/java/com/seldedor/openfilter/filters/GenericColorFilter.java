/*
 * Draws the bitmap through a paint holding whatever ColorMatrixColorFilter was set; buildFilter
 * uses this for every non-gradient filter description.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GenericColorFilter extends Filter {
	
	private Paint paint = new Paint();

	public GenericColorFilter(Context ctx) {
		super(ctx);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		
	}
	
	/**
	 * Replaces any earlier filter. Until this is called, the bitmap is drawn with unchanged
	 * colors.
	 */
	public void setColorFilter(ColorMatrixColorFilter cmcf) {
		paint.setColorFilter(cmcf);
	}


	/*
	 * Draw the input bitmap using the configured color filter.
	 */
	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		c.drawBitmap(bm, 0, 0, paint);
	}

}
