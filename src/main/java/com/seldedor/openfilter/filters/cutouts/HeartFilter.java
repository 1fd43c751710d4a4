/*
 * Shows the image through a heart: a square with a half-circle on its top edge and a half-ellipse
 * on its left edge, drawn on a canvas rotated 45 degrees so the two bumps become the lobes. The
 * full image and the outer cover are drawn first. Save and restore keep the rotation off later
 * drawing.
 */
package com.seldedor.openfilter.filters.cutouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * This {@link Filter} shows the image through
 * a heart shaped hole.
 */
public class HeartFilter extends CutOutFilter {
	/**
	 * Shadows the inherited m, so setTranslate does not reach this matrix; translateX and
	 * translateY are read instead.
	 */
	Matrix m;
	public HeartFilter(Context ctx) {
		super(ctx);
		label = "Heart";
		m = new Matrix();
	}

	@Override
	public void applyFilter(Canvas c, Bitmap bm) {
		c.save();
		BitmapShader bms = new BitmapShader(bm, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		bmpPaint.setShader(bms);
		m.setTranslate(translateX, translateY);
		bms.setLocalMatrix(m);
	    path.reset();
	    path.addRect(0, 0, bm.getWidth(), bm.getHeight(), Path.Direction.CW);
	    c.drawPath(path, bmpPaint);
	    c.drawRect(0,0, bm.getWidth(), bm.getHeight(), outer);
	    path.reset();
	    // counter the canvas rotation so the image stays upright
	    m.reset();
	    // Undoes the canvas rotate and h/30 shift applied below, so the shader lines up with the
	    // first pass.
	    m.setRotate(-45, bm.getWidth()/2, bm.getHeight()/2);
	    m.postTranslate(-bm.getHeight()/30+translateX, -bm.getHeight()/30+translateY);
	    bms.setLocalMatrix(m);
	    float dx = bm.getWidth()/4 - (1-scale)*bm.getWidth()/4;
	    float dy = bm.getHeight()/4 - (1-scale)*bm.getHeight()/4;
	    float l = bm.getWidth()/2-dx;
	    float t = bm.getHeight()/2-dy;
	    float r = bm.getWidth()/2+dx;
	    float b = bm.getHeight()/2+dy;
	    path.addRect(l, t, r, b,  Path.Direction.CCW) ;
	    path.addArc(new RectF(l, t-dx, r, t+dx), 180, 180);
	    path.addArc(new RectF(l-dx, t, l+dx, b), 90, 180);
	    c.rotate(45, bm.getWidth()/2, bm.getHeight()/2);
	    c.translate(bm.getHeight()/30, bm.getHeight()/30);
	    c.drawPath(path, bmpPaint);
	    c.restore();
	}
}
