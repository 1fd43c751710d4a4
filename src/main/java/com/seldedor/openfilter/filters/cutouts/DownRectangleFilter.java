package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * This {@link Filter} simulates a vertical rectangle shaped hole.
 */
public class DownRectangleFilter extends CutOutFilter {
	public DownRectangleFilter(Context ctx) {
		super(ctx);
		label = "Stripe";
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		BitmapShader bms = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		bms.setLocalMatrix(m);
		bmpPaint.setShader(bms);

		path.reset();
		path.addRect(0, 0, bm.getWidth(), bm.getHeight(), Path.Direction.CW);
		c.drawPath(path, bmpPaint);

		c.drawRect(0,0, bm.getWidth(), bm.getHeight(), outer);
		bmpPaint.setShader(bms);
		path.reset();

		// At scale 1 the stripe covers the middle 2/5 of the width; width 500 gives x 150 to 350.
		// Lowering scale slides it left, as the Bar's band slides down: scale 0.5 gives x 0 to 200.
		float dx = bm.getWidth()/2 - bm.getWidth()/5 - (1-scale)*(bm.getWidth()/5)*3;
		float dx2 = bm.getWidth()/5 + bm.getWidth()/2 - (1-scale)*(bm.getWidth()/5)*3;
		// The integer halves make this 0 to height for even heights; an odd height drops the last
		// row.
		path.addRect(dx, bm.getHeight()/2-bm.getHeight()/2, dx2, bm.getHeight()/2+bm.getHeight()/2, Path.Direction.CCW);
		c.drawPath(path, bmpPaint);
	}
}
