/*
 * Shows the image through a plus shape. After the full image and the outer color cover are drawn,
 * two crossing rectangles redraw the image through the shared shader.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * This {@link Filter} simulates a nice plus/cross like window.
 */
public class CrossFilter extends CutOutFilter {
	public CrossFilter(Context ctx) {
		super(ctx);
		label = "DPad";
	}
	
	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		c.save();
		BitmapShader bms = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		bms.setLocalMatrix(m);
		bmpPaint.setShader(bms);
		path.reset();
		path.addRect(0, 0, bm.getWidth(), bm.getHeight(), Path.Direction.CW);
		c.drawPath(path, bmpPaint);

		c.drawRect(0,0, bm.getWidth(), bm.getHeight(), outer);
		bmpPaint.setShader(bms);
		path.reset();
		// One bar spans the full width and is 2/5 of the height tall; the other spans the full
		// height and is 2/5 of the width wide. Both run CCW, so their overlap keeps a nonzero
		// winding and stays filled. Their sizes do not depend on scale.
		path.addRect(bm.getWidth()/2-bm.getWidth()/2, bm.getHeight()/2-bm.getHeight()/5, bm.getWidth()/2+bm.getWidth()/2, bm.getHeight()/2+bm.getHeight()/5, Path.Direction.CCW);
		path.addRect(bm.getWidth()/2-bm.getWidth()/5, bm.getHeight()/2-bm.getHeight()/2, bm.getWidth()/5+bm.getWidth()/2, bm.getHeight()/2+bm.getHeight()/2, Path.Direction.CCW);
		c.drawPath(path, bmpPaint);
		c.restore();
	}
}
