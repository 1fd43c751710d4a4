/*
 * Shows the image through an upright oval. The full image is drawn through a translated shader and
 * covered by the outer color, then redrawn inside an oval held in mOval, which every call reuses.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * This {@link Filter} simulates an oval 
 * shaped hole with vertical direction.
 */
public class OvalUpFilter extends CutOutFilter {
	private RectF mOval;
	
	public OvalUpFilter(Context ctx) {
		super(ctx);
		label = "OvalUp";
		mOval = new RectF();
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
		
		// Both half-axes come from height in integer math: height 480 gives dw 150 and dh 208.
		// Each side moves in by (1-scale) of its half-axis, so a 640 wide bitmap at scale 1 spans
		// x 170 to 470 and y 32 to 448.
		float dw = (bm.getHeight()*5/16);
		float dh = (bm.getHeight()*13/30);
		
		float l = bm.getWidth()/2 - dw + (1-scale)*dw;
		float r = bm.getWidth()/2 + dw - (1-scale)*dw;
		float t = bm.getHeight()/2 - dh + (1-scale)*dh;
		float b = bm.getHeight()/2 + dh - (1-scale)*dh;
		
		mOval.set(l, t, r, b);
		
		path.addOval(mOval, Path.Direction.CW);
		
		c.drawPath(path, bmpPaint);
	}
}
