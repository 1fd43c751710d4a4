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
 * shaped hole with horizontal direction.
 */
public class OvalFilter extends CutOutFilter {
	private RectF mOval;
	
	public OvalFilter(Context ctx) {
		super(ctx);
		label = "Oval";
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
		
		// Both half-axes come from height: height 480 gives dw 208 and dh 150 in integer math.
		float dw = (bm.getHeight()*13/30);
		float dh = (bm.getHeight()*5/16);
		
		// Adding (1-scale)*dw pulls each edge inward, leaving a half-axis of scale*dw; scale 0.5
		// halves the oval.
		float l = bm.getWidth()/2 - dw + (1-scale)*dw;
		float r = bm.getWidth()/2 + dw - (1-scale)*dw;
		float t = bm.getHeight()/2 - dh + (1-scale)*dh;
		float b = bm.getHeight()/2 + dh - (1-scale)*dh;
		
		// dw is the longer half-axis, so the oval lies on its side
		mOval.set(l, t, r, b);
		
		path.addOval(mOval, Path.Direction.CW);
		
		c.drawPath(path, bmpPaint);
	}
}
