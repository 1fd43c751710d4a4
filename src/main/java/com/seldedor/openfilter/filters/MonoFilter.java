/*
 * Draws the image in grayscale through a paint whose color matrix has its saturation set to zero.
 */
package com.seldedor.openfilter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class MonoFilter extends Filter {

	private Paint outer;

	public MonoFilter(Context ctx) {
		super(ctx);
		this.label = "Mono";
		outer = new Paint();
		
		ColorMatrix cm = new ColorMatrix();
		// Zero saturation replaces each pixel's color with its luminance-weighted gray.
		cm.setSaturation(0);
		
		ColorFilter colorFilter = new ColorMatrixColorFilter(cm);
		outer.setColorFilter(colorFilter);
		outer.setAntiAlias(true);
		outer.setFilterBitmap(true);
		outer.setDither(true);
		
		
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		c.drawBitmap(bm, 0,0,outer);

	}

}
